// Stand-in for the channel game SDK's callback, not the real SDK.
package xinkuai.mobile.framework.callback;

public interface Callback {

	void onPaySuccess();
	void onPayFailed();
	void onPayCanceled();
	void onLogout();
	void onLoginSuccess();
	void onLoginCanceled();
	void onInitSuccess();
	void onInitFailed();
	void onExitSuccess();
	void onExitCanceled();
}
