// Stand-in for the channel game SDK's signed-in user, not the real SDK: a new account each time.
package xinkuai.mobile.framework.object;

import java.util.UUID;

public class User {
	private String userId;
	private String accessToken;

	public User() {
		userId = UUID.randomUUID().toString();
		accessToken = UUID.randomUUID().toString();
	}
	public String getUserId() {
		return userId;
	}
	public String getAccessToken() {
		return accessToken;
	}
	public String getUserName() {
		return "player" + userId.substring(0, 8);
	}
}
