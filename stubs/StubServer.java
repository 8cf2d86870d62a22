// Stand-in for the app's server, which is not part of this project: the chat and download
// addresses that the code names, answered from memory and from a folder, on 127.0.0.1 port 80.
// Run it by itself with: java stubs/StubServer.java stubs/www
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
	static final String[] FIELDS = {"fid", "sid", "date", "neirong"};

	// the messages sent, oldest first, each as a JSON object
	final List<String> messages = new ArrayList<String>();
	final Path folder;
	HttpServer server;

	public StubServer(String folder) {
		this.folder = Paths.get(folder);
	}

	public static void main(String[] args) throws IOException {
		new StubServer(args.length > 0 ? args[0] : "stubs/www").start();
		System.out.println("listening on 127.0.0.1:80");
	}

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if ("GET".equals(ex.getRequestMethod())) {
			Path file = folder.resolve(path.substring(1));
			if (!Files.isRegularFile(file)) {
				answer(ex, 404, "not found");
			} else {
				answer(ex, 200, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
			}
			return;
		}
		String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		synchronized (messages) {
			if (path.equals("/phoneapkfaxiaoxi.i")) {
				String message = message(form);
				messages.add(message);
				answer(ex, 200, message);
			} else {
				answer(ex, 200, "[" + String.join(",", messages) + "]");
			}
		}
	}

	// the form's four fields as a JSON object
	static String message(String form) {
		Map<String, String> values = new HashMap<String, String>();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		StringBuilder json = new StringBuilder("{");
		for (String field : FIELDS) {
			String value = values.getOrDefault(field, "");
			json.append(json.length() > 1 ? "," : "").append('"').append(field).append("\":\"");
			for (char c : value.toCharArray()) {
				if (c == '"' || c == '\\') {
					json.append('\\').append(c);
				} else if (c < 0x20) {
					json.append(String.format("\\u%04x", (int) c));
				} else {
					json.append(c);
				}
			}
			json.append('"');
		}
		return json.append('}').toString();
	}

	static void answer(HttpExchange ex, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
