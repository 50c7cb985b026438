// Plain stand-in for the app's backend: the in-memory store, seeded from seed.json beside it.
package com.cyrodor.zhanhuitong.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 内存数据：表名 → 行（字段名 → 字符串值），启动时读入种子文件，
 * 种子里的 {host} 换成服务地址，{day:N} 换成今天加 N 天，{time:N} 换成现在加 N 小时。
 */
final class Store {

	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	private static final Pattern HOLE = Pattern.compile("\\{(day|time):(-?[0-9.]+)\\}");

	final String host;
	final Map<String, List<Map<String, String>>> tables;
	/** 上传的图片：文件名 → 内容 */
	final Map<String, byte[]> uploads = new HashMap<>();
	/** 手机验证码：手机号 → {验证码, 发出时刻毫秒} */
	final Map<String, String[]> codes = new HashMap<>();

	Store(String host) throws IOException {
		this.host = host;
		String seed;
		try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
			seed = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{host}", host);
		}
		LocalDateTime now = LocalDateTime.now();
		Matcher m = HOLE.matcher(seed);
		StringBuilder sb = new StringBuilder();
		while (m.find()) {
			double n = Double.parseDouble(m.group(2));
			m.appendReplacement(sb, m.group(1).equals("day") ? LocalDate.now().plusDays((long) n).format(DAY)
					: now.plusMinutes((long) (n * 60)).format(TIME));
		}
		m.appendTail(sb);
		tables = new Gson().fromJson(sb.toString(), new TypeToken<Map<String, List<Map<String, String>>>>() {}.getType());
		for (Map<String, String> e : rowsOf("exhibitions")) {
			e.put("tradename", name("trades", e.get("tradeid")));
			e.put("cityname", name("cities", e.get("cityid")));
		}
		for (Map<String, String> a : rowsOf("activities")) {
			a.put("cityname", name("cities", a.get("cityid")));
		}
		for (Map<String, String> b : rowsOf("foundbrands")) {
			b.put("category", name("brandcats", b.get("catid")));
		}
	}

	List<Map<String, String>> rowsOf(String table) {
		return tables.computeIfAbsent(table, k -> new ArrayList<>());
	}

	Map<String, String> find(String table, String key, String value) {
		for (Map<String, String> r : rowsOf(table)) {
			if (value != null && value.equals(r.get(key))) {
				return r;
			}
		}
		return null;
	}

	/** 一行的 name 字段（id 找不到时为空串） */
	String name(String table, String id) {
		Map<String, String> r = find(table, "id", id);
		return r == null ? "" : r.get("name");
	}

	/** 按名称找 id（找不到时为空串） */
	String idOf(String table, String name) {
		Map<String, String> r = find(table, "name", name);
		return r == null ? "" : r.get("id");
	}

	/** 追加一行；key 不为空时先给它分配新 id（现有最大值加一） */
	Map<String, String> add(String table, String key, String... kv) {
		Map<String, String> r = new LinkedHashMap<>();
		if (key != null) {
			long max = 0;
			for (Map<String, String> o : rowsOf(table)) {
				max = Math.max(max, Long.parseLong(o.get(key)));
			}
			r.put(key, String.valueOf(max + 1));
		}
		for (int i = 0; i < kv.length; i += 2) {
			r.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		}
		rowsOf(table).add(r);
		return r;
	}

	/** 固定令牌：同一 uid 每次登录、每次重启都一样 */
	static String token(String uid) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(("zhanhuitong-stand-in:" + uid).getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < 16; i++) {
				sb.append(String.format("%02x", hash[i]));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** uid 与令牌相符的用户，否则 null */
	Map<String, String> user(String uid, String token) {
		Map<String, String> u = find("users", "uid", uid);
		return u != null && token(uid).equals(token) ? u : null;
	}

	/** 保存一张图片，返回它的地址 */
	String saveImage(byte[] data) {
		boolean png = data.length > 3 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
		String name = "up" + (uploads.size() + 1) + (png ? ".png" : ".jpg");
		uploads.put(name, data);
		return host + "/images/" + name;
	}

	/** 保存 Base64 图片（去掉空白，空格按 + 还原）；空值得空串 */
	String saveBase64(String b64) {
		if (b64 == null || b64.isEmpty()) {
			return "";
		}
		return saveImage(Base64.getDecoder().decode(b64.replace(' ', '+').replaceAll("\\s", "")));
	}

	static String now() {
		return LocalDateTime.now().format(TIME);
	}
}
