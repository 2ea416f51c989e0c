// Replacement for the music API and ping service, which can't be had: serves catalog.json and media/.
package server;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;

import org.json.*;

public class StubServer {
	public static JSONObject catalog;

	public static void start() throws IOException, JSONException {
		catalog = new JSONObject(Files.readString(Path.of("stubs/catalog.json")));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", StubServer::handle);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().split("/");
		String query = exchange.getRequestURI().getQuery();
		Map<String, String> params = new HashMap<>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(kv[0], kv.length > 1 ? kv[1] : "");
		}
		int code = HttpURLConnection.HTTP_OK;
		byte[] body;
		try {
			String name = path[path.length - 1];
			if (path[1].equals("get2")) {
				body = select(catalog.getJSONArray(path[2]), params).toString().getBytes();
			} else if (name.equals("ping.php")) {
				body = catalog.getJSONObject("ping").optString(params.get("id"), "{\"status\":0}").getBytes();
			} else {
				body = Files.readAllBytes(Path.of("stubs/media", name));
			}
		} catch (IOException | JSONException e) {
			code = HttpURLConnection.HTTP_NOT_FOUND;
			body = e.getMessage().getBytes();
		}
		exchange.sendResponseHeaders(code, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static JSONArray select(JSONArray items, Map<String, String> params) throws JSONException {
		List<JSONObject> kept = new ArrayList<>();
		for (int i = 0; i < items.length(); i++) {
			kept.add(items.getJSONObject(i));
		}
		for (String key : params.keySet()) {
			if (!key.equals("order") && !key.equals("n")) {
				kept.removeIf(item -> !matches(item.opt(key), params.get(key)));
			}
		}
		String field = params.getOrDefault("order", "").replace("_desc", "");
		if (!field.isEmpty()) {
			kept.sort((a, b) -> Double.compare(b.optDouble(field), a.optDouble(field)));
		}
		int n = Integer.parseInt(params.getOrDefault("n", "" + kept.size()));
		return new JSONArray(kept.subList(0, Math.min(n, kept.size())));
	}

	private static boolean matches(Object field, String value) {
		return field instanceof JSONArray ? field.toString().contains(JSONObject.quote(value))
				: field != null && field.toString().toLowerCase().contains(value.toLowerCase());
	}
}
