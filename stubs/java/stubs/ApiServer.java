/*
 * Stand-in for the app's API server (ApiConfig.apiUrl), which can't be had: an HTTP server on 127.0.0.1 at a
 * free port that takes ServiceClient's form posts and answers from the files in stubs/data:
 *   auction.base.city    Result<List<Region>> from cities.json
 *   auction.buyer.html   Result<String>: the address, on this server, of page `type` in pages.json
 *                        (1 help centre, 2 about us); GET serves those page files
 *   auction.buyer.logout resultCode 0
 *   any other service    resultCode 1
 */
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer implements HttpHandler {

	private static final String PATH = "/app-api/apiService.hs";

	private final File data;
	private final HttpServer server;
	/** Every form posted, in order. */
	public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	public ApiServer(File data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
		server.start();
	}

	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** The address for ApiConfig.apiUrl. */
	public String url() {
		return base() + PATH.substring(1);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		String type = "application/json; charset=UTF-8";
		if (path.equals(PATH) && exchange.getRequestMethod().equals("POST")) {
			body = answer(parse(exchange.getRequestBody())).toString().getBytes("UTF-8");
		} else if (isPage(path.substring(1))) {
			body = Files.readAllBytes(new File(data, path.substring(1)).toPath());
			type = "text/html; charset=UTF-8";
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		exchange.close();
	}

	JsonObject answer(Map<String, String> form) throws IOException {
		requests.add(form);
		String service = form.get("service");
		if ("auction.buyer.logout".equals(service)) {
			return result(0, "已退出", null);
		}
		if ("auction.base.city".equals(service)) {
			return result(0, "成功", readJson("cities.json"));
		}
		if ("auction.buyer.html".equals(service)) {
			JsonElement page = readJson("pages.json").getAsJsonObject().get(String.valueOf(form.get("type")));
			return page == null ? result(2, "没有该页面", null) : result(0, "成功", new JsonPrimitive(base() + page.getAsString()));
		}
		return result(1, "未知服务：" + service, null);
	}

	private boolean isPage(String name) throws IOException {
		for (Map.Entry<String, JsonElement> page : readJson("pages.json").getAsJsonObject().entrySet()) {
			if (page.getValue().getAsString().equals(name)) {
				return true;
			}
		}
		return false;
	}

	private static JsonObject result(int code, String message, JsonElement data) {
		JsonObject result = new JsonObject();
		result.addProperty("resultCode", code);
		result.addProperty("resultMessage", message);
		result.add("resultData", data);
		return result;
	}

	private JsonElement readJson(String name) throws IOException {
		Reader reader = new InputStreamReader(Files.newInputStream(new File(data, name).toPath()), "UTF-8");
		try {
			return JsonParser.parseReader(reader);
		} finally {
			reader.close();
		}
	}

	private static Map<String, String> parse(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : bytes.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}
}
