package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the two servers the app posts to, which can't be had here: the device registry
 * (https://device-api.example/api/collect_user_device) and the mobile backend's page-click table
 * (https://mobile-backend.example/tables/tbl_page_click). stubs/hosts points both names at
 * 127.0.0.1, where this HTTPS server listens on port 443 with the self-signed certificate in
 * stubs/standin.p12. It keeps each POST's path and form fields and answers with what it stored.
 */
public class StandInBackend {
	public static final String DEVICE_PATH = "/api/collect_user_device";
	public static final String PAGE_CLICK_PATH = "/tables/tbl_page_click";

	/** One POST as stored: its path and its form fields. */
	public static class Received {
		public final String path;
		public final Map<String, String> fields;

		Received(String path, Map<String, String> fields) {
			this.path = path;
			this.fields = fields;
		}

		@Override
		public String toString() {
			return path + " " + fields;
		}
	}

	private static HttpsServer server;
	private static final List<Received> received = new ArrayList<>();

	/** Starts the server once; later calls leave it running. */
	public static synchronized void start() throws Exception {
		if (server != null) return;
		char[] password = System.getProperty("stubs.password", "standin").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("stubs.keystore", "stubs/standin.p12"))) {
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext(DEVICE_PATH, StandInBackend::store);
		server.createContext(PAGE_CLICK_PATH, StandInBackend::store);
		server.start();
	}

	private static void store(HttpExchange exchange) throws IOException {
		if (!"POST".equals(exchange.getRequestMethod())) {
			exchange.sendResponseHeaders(405, -1);
			exchange.close();
			return;
		}
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> fields = new LinkedHashMap<>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		synchronized (received) {
			received.add(new Received(exchange.getRequestURI().getPath(), fields));
			received.notifyAll();
		}
		StringBuilder answer = new StringBuilder();
		for (Map.Entry<String, String> field : fields.entrySet()) {
			if (answer.length() > 0) answer.append('&');
			answer.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
		}
		byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/x-www-form-urlencoded");
		exchange.sendResponseHeaders(201, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The POSTs stored so far to a path, oldest first. */
	public static List<Received> received(String path) {
		List<Received> found = new ArrayList<>();
		synchronized (received) {
			for (Received one : received) {
				if (one.path.equals(path)) found.add(one);
			}
		}
		return found;
	}
}
