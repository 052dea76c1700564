// Stand-in for the channel's game SDK, not the real SDK: it logs each call; payments fail unless a test sets Game.paid.
package xinkuai.mobile.framework;

import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import xinkuai.mobile.framework.callback.Callback;
import xinkuai.mobile.framework.object.*;

public class KyGameSdk {
	private static Callback callback;

	private static void log(String message) {
		Log.i("KyGameSdk", message);
	}

	public static class Game {
		public static boolean paid;
		private static User user;

		public static void init(android.app.Activity activity, Callback cb) {
			log("init");
			callback = cb;
			cb.onInitSuccess();
		}
		public static void login() {
			user = new User();
			log("login " + user.getUserId());
			callback.onLoginSuccess();
		}
		public static User user() {
			return user;
		}
		public static void logout() {
			log("logout");
			callback.onLogout();
		}
		public static void pay(Pay pay) {
			log("pay " + pay);
			if (paid) {
				callback.onPaySuccess();
			} else {
				callback.onPayFailed();
			}
		}
		public static void submit(Extra extra) {
			log("submit " + extra);
		}
	}

	public static class Activity {
		public static void onCreate() {
			log("onCreate");
		}
		public static void onBackPressed() {
			log("onBackPressed");
			callback.onExitSuccess();
		}
		public static void onResume() {
			log("onResume");
		}
		public static void onRestart() {
			log("onRestart");
		}
		public static void onStart() {
			log("onStart");
		}
		public static void onPause() {
			log("onPause");
		}
		public static void onStop() {
			log("onStop");
		}
		public static void onDestroy() {
			log("onDestroy");
		}
		public static void onActivityResult(int requestCode, int resultCode, Intent data) {
			log("onActivityResult " + requestCode + " " + resultCode + " " + data);
		}
		public static void onConfigurationChanged(Configuration newConfig) {
			log("onConfigurationChanged " + newConfig);
		}
		public static void onNewIntent(Intent intent) {
			log("onNewIntent " + intent);
		}
	}
}
