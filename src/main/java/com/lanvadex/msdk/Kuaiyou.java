/*
 * Adapts the platform base class to the KyGameSdk game SDK. Init reads an appId from a bundled
 * properties asset and registers one Callback that turns SDK events into listener callbacks. Login
 * takes two steps: loginPaltform stores its arguments in fields and starts the SDK login, then
 * onLoginSuccess reuses those fields to run the server login in loginToMy, which also stores the
 * returned uid. That uid is sent with each later role report. Payment converts the amount to cents
 * for a Pay object, exit confirmation clears the token and reports exit, and every Activity
 * lifecycle event is forwarded to the SDK.
 */
package com.lanvadex.msdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lanvadex.core.RequestCallBack;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.TgQQvipListener;
import com.lanvadex.msdk.api.sdk.ZsPlatform;
import com.lanvadex.msdk.http.RequestParams;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

import xinkuai.mobile.framework.KyGameSdk;
import xinkuai.mobile.framework.callback.Callback;
import xinkuai.mobile.framework.object.Extra;
import xinkuai.mobile.framework.object.Pay;
import xinkuai.mobile.framework.object.User;

public class Kuaiyou extends ZsPlatform {

	/**
	 * loginParams, loginInfo and loginType keep the arguments of the latest loginPaltform call so
	 * the asynchronous SDK login callbacks can reuse them; they stay null or zero until that call
	 * runs.
	 */
	private RequestParams loginParams;
	private TgPlatFormListener tgPlatFormListener;
	private LoginInfomayi loginInfo;
	/**
	 * 1 means a normal login; any other value sends failures to ChangeAccountCallback, and the SDK
	 * logout path uses 2.
	 */
	private int loginType;
	/**
	 * Empty when the key is absent from the asset, and null if the asset cannot be read.
	 */
	private String appId;
	/**
	 * Taken from the server login response, so role reports submitted before a successful login
	 * carry null.
	 */
	private String uid;
	/**
	 * 初始化
	 */
	public Kuaiyou(Context cxt, InitBeanmayi bean, TgPlatFormListener initListener) {
		super(cxt, bean, initListener);
	}

	@Override
	protected void initPaltform(TgPlatFormListener listener, final boolean isExit) {
		tgPlatFormListener = listener;
		Properties properties = new Properties();
		// A missing asset or read error is only printed; init still goes on, with appId left null.
		try (InputStream in = context.getAssets().open("ZSmultil")) {
			properties.load(in);
			appId = properties.getProperty("appId", "");
		} catch (IOException e1) {
			e1.printStackTrace();
		} 
		// The context must be an Activity, or this cast throws ClassCastException.
		KyGameSdk.Game.init((Activity) context, new Callback() {

			@Override
			public void onPaySuccess() {
				// Code 1 is success; failure and cancel both report code 2.
				tgPlatFormListener.payCallback(1, new Bundle());
			}

			@Override
			public void onPayFailed() {
				tgPlatFormListener.payCallback(2, new Bundle());
			}

			@Override
			public void onPayCanceled() {
				tgPlatFormListener.payCallback(2, new Bundle());
			}

			@Override
			public void onLogout() {
				// After an SDK logout, login restarts with fresh params and type 2, so its outcome
				// goes to ChangeAccountCallback.
				loginPaltform(new RequestParams(), loginInfo(), 2);
			}

			@Override
			public void onLoginSuccess() {
				User user = KyGameSdk.Game.user();
				String uid = user.getUserId();
				String userToken = user.getAccessToken();
				String name = user.getUserName();
				// Relies on loginPaltform having run first, since loginToMy calls put on
				// loginParams.
				loginToMy(loginParams, loginInfo, uid, userToken, name, loginType);
			}

			@Override
			public void onLoginCanceled() {
				// A cancelled login reopens the login with type 1 instead of reporting a failure.
				loginPaltform(loginParams, loginInfo, 1);
			}

			@Override
			public void onInitSuccess() {
				Bundle bundle = new Bundle();
				bundle.putBoolean("isexit", isExit);
				tgPlatFormListener.InitCallback(1, bundle);
			}

			@Override
			public void onInitFailed() {
				tgPlatFormListener.InitCallback(2, new Bundle());
			}

			@Override
			public void onExitSuccess() {
				// The player confirmed exit, so the token is revoked and exit is reported.
				logoutget(tgPlatFormListener);
			}

			@Override
			public void onExitCanceled() {
			}
		});
		// Forwards creation here; the lifecycle overrides at the end forward the remaining events.
		KyGameSdk.Activity.onCreate();

	}

	@Override
	protected void loginPaltform(RequestParams params, LoginInfomayi info, int type) {
		loginParams = params;
		loginInfo = info;
		loginType = type;
		KyGameSdk.Game.login();
	}

	@Override
	protected void payPaltform(RequestParams params, Context context,
			HashMap<String, String> info, JSONObject data) {
		try {
			// A missing "order" key throws JSONException, which is caught below, so no payment
			// starts and no payCallback is sent.
			String goodCost = info.get("money");
			String order = data.getString("order");
			// Turns the amount into cents, for example "12" becomes 1200; null or a decimal such
			// as "6.5" throws NumberFormatException, which this catch does not handle.
			int goodCosts = Integer.parseInt(goodCost) * 100;

			// 订单信息赋值给Pay对象
			Pay pay = new Pay()
					.setOrderId(order)// 订单号
					.setProductName(info.get("goodName")) // 商品名称
					.setProductId(info.get("goodsId")) // 游戏内的商品ID
					.setProductDesc(info.get("gooddescribe")) // 商品描述
					.setPrice(goodCosts + "") // 人民币：单位分
					.setBuyNum(1) // 购买商品的数量
					.setServerName(info.get("serverName")) // 游戏服区名称
					.setServerID(info.get("server")) // 游戏服区ID
					.setRoleName(info.get("rolename")) // 玩家角色名称
					.setRoleID(info.get("roleid")) // 玩家角色ID
					.setRoleLevel(info.get("roleLevel")) // 玩家角色等级
					.setVip(info.get("vipLevel")) // 玩家充值vip等级
					.setCoinNum(info.get("money")); // 游戏币数量
			
			// 调用支付接口
			KyGameSdk.Game.pay(pay);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void sendInfoAboutGame(String jiekoumingzi, HashMap<String, String> infos) {
		super.sendInfoAboutGame(jiekoumingzi, infos);
		// loginServer and createRoleInfo go only to the base class; nothing is submitted to the
		// SDK.
		if ("loginServer".equals(jiekoumingzi) || "createRoleInfo".equals(jiekoumingzi)) {

		} else if ("postRoleLevel".equals(jiekoumingzi)) {
			// Data type 2 marks a level change; enterGameView below uses type 1.
			Extra extra = new Extra()
			.setDataType(2)
			.setUid(uid)
			.setServerID(infos.get("serverId"))
			.setServerName(infos.get("serverName"))
			.setRoleID(infos.get("roleid"))
			.setRoleLevel(infos.get("roleLevel"))
			.setRoleName(infos.get("rolename"))
			.setVip(infos.get("vip"));
			KyGameSdk.Game.submit(extra);
		} else if ("enterGameView".equals(jiekoumingzi)) {
			Extra extra = new Extra()
			.setDataType(1)
			.setUid(uid)
			.setServerID(infos.get("serverId"))
			.setServerName(infos.get("serverName"))
			.setRoleID(infos.get("roleid"))
			.setRoleLevel(infos.get("roleLevel"))
			.setRoleName(infos.get("rolename"))
			.setVip(infos.get("vip"));
			KyGameSdk.Game.submit(extra);
		}
	}
	@Override
	public void changeAccount1(Context context) {
		upingData25g = false;
		// The SDK then fires onLogout, which starts a type 2 login.
		KyGameSdk.Game.logout();
	}
	
	@Override
	public void exitGame(Context context) {
		// The outcome arrives through onExitSuccess or onExitCanceled; a cancel does nothing.
		KyGameSdk.Activity.onBackPressed();
	}

	/**
	 * 调用方法登录api使用
	 */
	private void loginToMy(RequestParams parms, LoginInfomayi info,String puid,String token, String account, int type) {
		// Puts appId into the same object that loginParams refers to, so the key stays set for
		// later logins with that object.
		parms.put("appId", appId);
		requestManager.loginPlatformRequst(parms, puid, token, account, info, new RequestCallBack() {
			@Override
			public void onRequestTimeout(String timeoutMsg) {
				// On timeout and on error alike, type 1 reports LoginCallback code 2 and other
				// types report ChangeAccountCallback code 2.
				if (type == 1) {
					tgPlatFormListener.LoginCallback(2, new Bundle());
				} else {
					tgPlatFormListener.ChangeAccountCallback(2, new Bundle());
				}
			}

			@Override
			public void onRequestSuccess(String content) {
				try {
					// The "info" field is itself a JSON string that holds uid; if parsing fails
					// the error is only printed and uid keeps its previous value.
					JSONObject jsonObject = new JSONObject(content);
					String jsonmessage = jsonObject.getString("info");
					JSONObject jObject = new JSONObject(jsonmessage);
					uid = (String) jObject.get("uid");
				} catch (JSONException e) {
				
					e.printStackTrace();
				}
				// Runs even when uid parsing failed, passing the raw response on with the login
				// type.
				loginGetCallBack(content, type);
			}

			@Override
			public void onRequestError(String errorMsg) {
				if (type == 1) {
					tgPlatFormListener.LoginCallback(2, new Bundle());
				} else {
					tgPlatFormListener.ChangeAccountCallback(2, new Bundle());
				}
			}
		}, init, false);
	}

	public void logoutget(final TgPlatFormListener listener) {
		// Both requests are fire-and-forget, and their results are ignored apart from one log
		// line.
		requestManager.logout(LoginInfomayi.zhognshangToken, new RequestCallBack() {

			@Override
			public void onRequestTimeout(String timeoutMsg) {
			}
			@Override
			public void onRequestSuccess(String content) {
				System.out.println("注销Token成功");
			}
			@Override
			public void onRequestError(String errorMsg) {
				
			}
		}, false);
		requestManager.statisticsOnline(false, context, init ,new RequestCallBack() {
			@Override
			public void onRequestTimeout(String timeoutMsg) {
			}

			@Override
			public void onRequestSuccess(String content) {
			}

			@Override
			public void onRequestError(String errorMsg) {
			}
		});
		// The token is cleared and exit reported at once, without waiting for either request; the
		// callback goes through the field, not the listener parameter.
		LoginInfomayi.zhognshangToken ="";
		tgPlatFormListener.ExitCallback(1, new Bundle());
	}

	/**
	 * This SDK adds nothing for timeout handling, QQ membership, real-name checks or polling, so
	 * these overrides are empty.
	 */
	@Override
	protected void overTimePlatfromDeal() {

	}

	@Override
	public void tgpla_qq_members(HashMap<String, String> params, TgQQvipListener listener) {

	}


	@Override
	protected void game_more_realname() {

	}

	@Override
	protected void game_more_realname_login(Bundle data, int loginType) {
		
	}

	@Override
	protected void polling_judge() {
		
	}
	@Override
	public void onResume() {
		// Each lifecycle override calls super first and then passes the same arguments on to
		// KyGameSdk.Activity.
		super.onResume();
		KyGameSdk.Activity.onResume();
	}
	@Override
	public void onRestart() {
		super.onRestart();
		KyGameSdk.Activity.onRestart();
	}
	@Override
	public void onStart() {
		super.onStart();
		KyGameSdk.Activity.onStart();
	}
	@Override
	public void onPause() {
		super.onPause();
		KyGameSdk.Activity.onPause();
	}
	@Override
	public void onStop() {
		super.onStop();
		KyGameSdk.Activity.onStop();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		KyGameSdk.Activity.onDestroy();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		KyGameSdk.Activity.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		KyGameSdk.Activity.onConfigurationChanged(newConfig);
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		KyGameSdk.Activity.onNewIntent(intent);
	}
}
