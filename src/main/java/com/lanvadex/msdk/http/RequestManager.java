/*
 * Sends URL-encoded POST bodies to the server and delivers each reply to a RequestCallBack. post
 * connects on an AsyncTask background thread and calls the callback from onPostExecute, on the
 * main thread. The other methods only fill fixed parameters and pick an endpoint.
 */
package com.lanvadex.msdk.http;

import android.content.Context;
import android.os.AsyncTask;

import com.lanvadex.core.RequestCallBack;
import com.lanvadex.msdk.api.*;

import java.io.*;
import java.net.*;

public class RequestManager {

	private final String serverUrl;

	public RequestManager(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public void loginPlatformRequst(RequestParams params, String puid, String token, String account,
			LoginInfomayi info, RequestCallBack callBack, InitBeanmayi init, boolean retry) {
		params.put("puid", puid);
		params.put("token", token);
		params.put("account", account);
		post("login", params, callBack);
	}

	public void logout(String token, RequestCallBack callBack, boolean retry) {
		RequestParams params = new RequestParams();
		params.put("token", token);
		post("logout", params, callBack);
	}

	public void statisticsOnline(boolean online, Context context, InitBeanmayi init, RequestCallBack callBack) {
		RequestParams params = new RequestParams();
		params.put("online", online ? "1" : "0");
		params.put("token", LoginInfomayi.zhognshangToken);
		post("online", params, callBack);
	}

	public void post(final String path, final RequestParams params, final RequestCallBack callBack) {
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected Object doInBackground(Void... none) {
				try {
					// Plain concatenation, so serverUrl needs its trailing slash.
					URLConnection conn = new URL(serverUrl + path).openConnection();
					// Exceeding either limit yields SocketTimeoutException.
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.setDoOutput(true);
					conn.getOutputStream().write(params.toString().getBytes());
					// Returns only the first reply line; an empty body gives null to
					// onRequestSuccess.
					return new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8")).readLine();
				} catch (IOException e) {
					// Returned rather than thrown so onPostExecute can pick the callback by type.
					return e;
				}
			}

			@Override
			protected void onPostExecute(Object result) {
				if (callBack == null) {
					return;
				}
				// Must precede the IOException check, because SocketTimeoutException is a subclass
				// of it.
				if (result instanceof SocketTimeoutException) {
					callBack.onRequestTimeout(result.toString());
				} else if (result instanceof IOException) {
					callBack.onRequestError(result.toString());
				} else {
					callBack.onRequestSuccess((String) result);
				}
			}
		}.execute();
	}
}
