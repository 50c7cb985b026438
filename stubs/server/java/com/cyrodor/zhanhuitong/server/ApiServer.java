// Plain stand-in for the app's backend: the HTTP server on 127.0.0.1 (api, images, pages).
package com.cyrodor.zhanhuitong.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * 后台替身：/api 收 POST（表单或 multipart，按 method 分派），/images/ 给图片，/page/ 给网页。
 * 端口默认 18080，可用系统属性 server.port 改；每次 start 都从种子数据重新开始。
 */
public final class ApiServer {

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

	private final HttpServer http;
	private final Store store;
	private final Api api;

	private ApiServer(HttpServer http, Store store) {
		this.http = http;
		this.store = store;
		this.api = new Api(store);
		http.createContext("/api", this::api);
		http.createContext("/images/", this::image);
		http.createContext("/page/", this::page);
		http.start();
	}

	/** 在 server.port（默认 18080）上启动 */
	public static ApiServer start() {
		return start(Integer.getInteger("server.port", 18080));
	}

	public static ApiServer start(int port) {
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			return new ApiServer(http, new Store("http://127.0.0.1:" + http.getAddress().getPort()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) {
		ApiServer server = start();
		System.out.println("[server] " + server.store.host + "/api");
	}

	private void api(HttpExchange ex) throws IOException {
		Map<String, byte[]> files = new HashMap<>();
		Object reply;
		try {
			reply = api.call(params(ex, files), files);
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply = Api.reply("0", "服务器错误：" + e, null);
		}
		send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(UTF_8));
	}

	private void image(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/images/".length());
		byte[] data = store.uploads.get(name);
		if (data == null && name.matches("[\\w.-]+")) {
			try (InputStream in = ApiServer.class.getResourceAsStream("images/" + name)) {
				data = in == null ? null : in.readAllBytes();
			}
		}
		if (data == null) {
			send(ex, 404, "text/plain", new byte[0]);
		} else {
			send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", data);
		}
	}

	private void page(HttpExchange ex) throws IOException {
		String html = api.html(ex.getRequestURI().getPath());
		send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", (html == null ? "" : html).getBytes(UTF_8));
	}

	/** 查询串与请求体里的参数；multipart 的文件部分放进 files */
	private static Map<String, String> params(HttpExchange ex, Map<String, byte[]> files) throws IOException {
		Map<String, String> p = new HashMap<>();
		form(ex.getRequestURI().getRawQuery(), p);
		byte[] raw = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type == null || !type.startsWith("multipart/")) {
			form(new String(raw, UTF_8), p);
			return p;
		}
		String body = new String(raw, ISO_8859_1);
		String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1");
		for (String part : body.split(Pattern.quote(boundary))) {
			int i = part.indexOf("\r\n\r\n");
			Matcher m = NAME.matcher(i < 0 ? "" : part.substring(0, i));
			if (!m.find()) {
				continue;
			}
			String value = part.substring(i + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			if (part.substring(0, i).contains("filename=")) {
				files.put(m.group(1), value.getBytes(ISO_8859_1));
			} else {
				p.put(m.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
			}
		}
		return p;
	}

	private static void form(String s, Map<String, String> p) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8);
			p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
