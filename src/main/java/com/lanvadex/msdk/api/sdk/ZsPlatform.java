/*
 * Base for a platform adapter that reports results to the game's TgPlatFormListener. The
 * constructor builds the RequestManager and then calls initPaltform, which by Java rules runs
 * before any subclass field initializer or constructor body. loginGetCallBack turns a server login
 * reply into LoginCallback or ChangeAccountCallback. pay posts an order and hands only a code-1
 * reply to payPaltform.
 */
package com.lanvadex.msdk.api.sdk;

import android.content.*;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lanvadex.core.RequestCallBack;
import com.lanvadex.msdk.api.*;
import com.lanvadex.msdk.api.listener.*;
import com.lanvadex.msdk.http.*;

import java.util.HashMap;

import org.json.*;

public abstract class ZsPlatform {

	protected Context context;
	protected InitBeanmayi init;
	protected RequestManager requestManager;
	protected boolean upingData25g;
	private TgPlatFormListener listener;

	public ZsPlatform(Context cxt, InitBeanmayi bean, TgPlatFormListener listener) {
		context = cxt;
		init = bean;
		this.listener = listener;
		// Created before initPaltform so a subclass can already post during init.
		requestManager = new RequestManager(bean.serverUrl);
		initPaltform(listener, false);
	}

	protected LoginInfomayi loginInfo() {
		return new LoginInfomayi();
	}

	public void login() {
		// Type 1 later reports via LoginCallback; any other type via ChangeAccountCallback.
		loginPaltform(new RequestParams(), loginInfo(), 1);
	}

	/**
	 * Expects {"code":1,"info":"<JSON string with uid and token>"}, with info parsed a second
	 * time. Code stays 2 for any other code or bad JSON, and a missing token can leave uid in a
	 * Bundle that is still sent with code 2.
	 */
	protected void loginGetCallBack(String content, int type) {
		Bundle bundle = new Bundle();
		int code = 2;
		try {
			JSONObject json = new JSONObject(content);
			if (json.optInt("code") == 1) {
				JSONObject info = new JSONObject(json.getString("info"));
				bundle.putString("uid", info.getString("uid"));
				bundle.putString("token", info.getString("token"));
				LoginInfomayi.zhognshangToken = bundle.getString("token");
				code = 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (type == 1) {
			listener.LoginCallback(code, bundle);
		} else {
			listener.ChangeAccountCallback(code, bundle);
		}
	}

	/**
	 * Timeouts, I/O errors, other codes and unparsable replies all report payCallback 2 with an
	 * empty Bundle.
	 */
	public void pay(final Context context, final HashMap<String, String> info) {
		final RequestParams params = new RequestParams();
		params.putAll(info);
		requestManager.post("order", params, new RequestCallBack() {
			@Override
			public void onRequestTimeout(String timeoutMsg) {
				onRequestError(timeoutMsg);
			}
			@Override
			public void onRequestSuccess(String content) {
				try {
					JSONObject data = new JSONObject(content);
					if (data.optInt("code") == 1) {
						payPaltform(params, context, info, data);
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				onRequestError(content);
			}
			@Override
			public void onRequestError(String errorMsg) {
				listener.payCallback(2, new Bundle());
			}
		});
	}

	public void sendInfoAboutGame(String jiekoumingzi, HashMap<String, String> infos) {
		RequestParams params = new RequestParams();
		params.putAll(infos);
		// A null callback means the reply and any failure are dropped; jiekoumingzi is the
		// endpoint path appended to serverUrl.
		requestManager.post(jiekoumingzi, params, null);
	}

	protected abstract void initPaltform(TgPlatFormListener listener, boolean isExit);
	protected abstract void loginPaltform(RequestParams params, LoginInfomayi info, int type);
	protected abstract void payPaltform(RequestParams params, Context context, HashMap<String, String> info,
			JSONObject data);
	public abstract void changeAccount1(Context context);
	public abstract void exitGame(Context context);
	protected abstract void overTimePlatfromDeal();
	public abstract void tgpla_qq_members(HashMap<String, String> params, TgQQvipListener listener);
	protected abstract void game_more_realname();
	protected abstract void game_more_realname_login(Bundle data, int loginType);
	protected abstract void polling_judge();

	/**
	 * Lifecycle hooks do nothing here; subclasses override those they need.
	 */
	public void onResume() {
	}
	public void onRestart() {
	}
	public void onStart() {
	}
	public void onPause() {
	}
	public void onStop() {
	}
	public void onDestroy() {
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	public void onConfigurationChanged(Configuration newConfig) {
	}
	public void onNewIntent(Intent intent) {
	}
}
