/*
 * Robolectric tests drive the Kuaiyou adapter against a local PlatformServer and the KyGameSdk
 * stub. The listener proxy logs each callback as method name, code and Bundle, so text like
 * LoginCallback1 marks a login reported with code 1. expect idles the main looper, then searches
 * the server's request list followed by every log line.
 */
package com.lanvadex.msdk;

import static org.junit.Assert.*;

import android.app.Activity;
import android.util.Log;
import com.lanvadex.msdk.api.*;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.sun.net.httpserver.HttpServer;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import platform.PlatformServer;
import xinkuai.mobile.framework.KyGameSdk;

@RunWith(RobolectricTestRunner.class)
public class KuaiyouTest {
	private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private HashMap<String, String> info = new HashMap<>();
	private HttpServer server;
	private Kuaiyou kuaiyou;

	@Before
	public void setUp() throws Exception {
		server = PlatformServer.start(0);
		// AsyncTask background work runs inline, so each request reaches the server at once;
		// callbacks still wait for expect to idle the looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		InitBeanmayi bean = new InitBeanmayi();
		// A trailing slash is required because RequestManager appends endpoint paths directly.
		bean.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		kuaiyou = new Kuaiyou(activity, bean, (TgPlatFormListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {TgPlatFormListener.class}, (p, m, args) -> Log.i("game", m.getName() + args[0] + args[1])));
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private String seen() {
		String seen = PlatformServer.requests + "\n";
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			seen += item.msg + "\n";
		}
		return seen;
	}

	private void expect(String text) {
		ShadowLooper.idleMainLooper();
		assertTrue(text + " not in " + seen(), seen().contains(text));
	}

	private void login() {
		kuaiyou.login();
		expect("LoginCallback1");
	}

	@Test
	public void initReportsSuccess() {
		expect("InitCallback1Bundle[{isexit=false}]");
	}

	@Test
	public void loginKeepsPlatformTokenAndFailsOffline() {
		login();
		expect("appId=kuaiyou");
		expect("{uid=" + KyGameSdk.Game.user().getUserId() + ", token=" + LoginInfomayi.zhognshangToken + "}");
		server.stop(0);
		// With the server stopped, this login is expected to report code 2.
		kuaiyou.login();
		expect("LoginCallback2");
	}

	@Test
	public void changeAccountLogsInAgain() {
		kuaiyou.changeAccount1(activity);
		expect("ChangeAccountCallback1Bundle[{uid=" + KyGameSdk.Game.user().getUserId());
	}

	@Test
	public void payAsksChannelInFenOnceOrdered() {
		info.put("money", "6.5");
		kuaiyou.pay(activity, info);
		// The stub server accepts only digit money, so 6.5 is refused and pay reports 2.
		expect("payCallback2");
		info.put("money", "6");
		kuaiyou.pay(activity, info);
		// 6 reaches the channel as price=600; the stub fails it, so no payCallback1 appears.
		expect("price=600");
		assertFalse(seen().contains("payCallback1"));
		KyGameSdk.Game.paid = true;
		kuaiyou.pay(activity, info);
		expect("payCallback1");
	}

	@Test
	public void reportsReachChannelAndServer() {
		login();
		String uid = KyGameSdk.Game.user().getUserId();
		info.put("roleid", "7");
		kuaiyou.sendInfoAboutGame("enterGameView", info);
		kuaiyou.sendInfoAboutGame("postRoleLevel", info);
		kuaiyou.sendInfoAboutGame("loginServer", info);
		expect("loginServer {roleid=7}");
		// Requires the last two log lines to be submit with dataType 1 then 2 for the logged-in
		// uid.
		assertTrue(seen().matches("(?s).*\nsubmit \\{dataType=1, uid=" + uid + "[^\n]*\nsubmit \\{dataType=2, uid="
				+ uid + "[^\n]*\n"));
	}

	@Test
	public void exitEndsPlatformToken() {
		login();
		String token = LoginInfomayi.zhognshangToken;
		kuaiyou.exitGame(activity);
		// Checked before any looper idle, because exitGame clears the token synchronously.
		assertEquals("", LoginInfomayi.zhognshangToken);
		expect("ExitCallback1");
		// The logout and offline reports still carry the token held before exit.
		expect("logout {token=" + token);
		expect("online {online=0, token=" + token);
	}

	@Test
	public void lifecycleReachesChannel() {
		kuaiyou.onResume();
		kuaiyou.onRestart();
		kuaiyou.onStart();
		kuaiyou.onPause();
		kuaiyou.onStop();
		kuaiyou.onDestroy();
		kuaiyou.onActivityResult(7, 8, null);
		kuaiyou.onConfigurationChanged(null);
		kuaiyou.onNewIntent(null);
		// Each hook must reach the channel in call order, with nulls printed as null.
		expect("onResume\nonRestart\nonStart\nonPause\nonStop\nonDestroy\nonActivityResult 7 8 null\n"
				+ "onConfigurationChanged null\nonNewIntent null\n");
	}
}
