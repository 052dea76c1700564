// Stand-in part of the channel game SDK, not the real SDK: what an order and a role report share.
package xinkuai.mobile.framework.object;

import java.util.LinkedHashMap;

class Role<T> extends LinkedHashMap<String, Object> {
	T set(String key, Object value) {
		put(key, value);
		return (T) this;
	}
	public T setServerName(String v) {
		return set("serverName", v);
	}
	public T setServerID(String v) {
		return set("serverID", v);
	}
	public T setRoleName(String v) {
		return set("roleName", v);
	}
	public T setRoleID(String v) {
		return set("roleID", v);
	}
	public T setRoleLevel(String v) {
		return set("roleLevel", v);
	}
	public T setVip(String v) {
		return set("vip", v);
	}
}
