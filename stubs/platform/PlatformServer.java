// Stand-in for the platform server, not the real one: a small working replacement on 127.0.0.1.
package platform;

import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.*;
import java.util.*;

public class PlatformServer {
	public static final List<String> requests = new Vector<>();
	private static final Set<String> tokens = new HashSet<>();

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String name = exchange.getRequestURI().getPath().substring(1);
				Map<String, String> params = new HashMap<>();
				for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
					String[] kv = pair.split("=", 2);
					params.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
				}
				System.out.println(name + " " + params);
				requests.add(name + " " + params);
				byte[] reply = answer(name, params).getBytes("UTF-8");
				exchange.sendResponseHeaders(200, reply.length);
				exchange.getResponseBody().write(reply);
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	private static String answer(String name, Map<String, String> params) {
		String token = params.getOrDefault("token", "");
		if (name.equals("login") && !token.isEmpty() && !params.getOrDefault("appId", "").isEmpty()) {
			tokens.add(token = UUID.randomUUID().toString());
			return "{\"code\":1,\"info\":\"{\\\"uid\\\":\\\"" + params.get("puid") + "\\\",\\\"token\\\":\\\"" + token
					+ "\\\"}\"}";
		}
		if (name.equals("order") && params.getOrDefault("money", "").matches("\\d+")) {
			return "{\"code\":1,\"order\":\"" + UUID.randomUUID() + "\"}";
		}
		boolean refused = name.equals("login") || name.equals("order") || name.equals("logout") && !tokens.remove(token);
		return "{\"code\":" + (refused ? 0 : 1) + "}";
	}
}
