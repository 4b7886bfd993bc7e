// Stand-in for the portal (HTTPS, 127.0.0.1:443) and the vendor (HTTP, 127.0.0.1:80): it records each request,
// checks logins against stubs/accounts and answers the rest with what it recorded.
package example;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class StandInServer implements HttpHandler {
	public static final List<String> REQUESTS = new Vector<>();

	public static void start() throws Exception {
		HttpsServer portal = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		portal.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		for (HttpServer server : new HttpServer[] {portal, HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0)}) {
			server.createContext("/", new StandInServer());
			server.start();
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> answer = new TreeMap<>();
		for (String pair : (exchange.getRequestURI().getRawQuery() + "&" + new String(exchange.getRequestBody().readAllBytes())).split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				answer.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
			}
		}
		String request = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI().getPath() + " " + answer;
		REQUESTS.add(request);
		System.out.println("stand-in: " + request);
		if ("login".equals(answer.get("type"))) {
			String user = "," + answer.get("username") + "," + answer.get("password");
			answer = Collections.singletonMap("message", "Invalid username or password");
			for (String account : Files.readAllLines(Paths.get("stubs/accounts"))) {
				if (account.endsWith(user)) {
					answer = Collections.singletonMap("userid", account.split(",")[0]);
				}
			}
		}
		byte[] body = new JSONObject(answer).toString().getBytes();
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
