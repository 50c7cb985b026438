// Plain stand-in for the app's backend: answers each `method` from the in-memory store.
package com.cyrodor.zhanhuitong.server;

import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 接口处理：按 method 分派，读写 Store，回 {state, msg, data[, banner]}。
 * state "1" 成功，"-1" 未登录或令牌不对，"0" 业务失败；列表每页 PAGE_SIZE 条。
 */
final class Api {

	static final int PAGE_SIZE = 5;
	/** 需要登录的方法（另加除 my.card 外的全部 my.*） */
	private static final Set<String> LOGIN = Set.of("sign.phoneBind", "sign.pwdmodify", "sign.setting", "sign.interest",
			"common.Upheader", "exhibition.exh_collect", "exhibition.del_collect", "exhibition.BTickets",
			"exhibition.menber_manager", "found.exhibition_pub", "found.hall_pub", "found.service_pub", "live.live_pub",
			"live.agree", "live.hfcomment");
	private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("y-M-d");
	private static final SecureRandom RANDOM = new SecureRandom();

	private final Store db;
	private Map<String, String> params;
	private Map<String, String> me;

	Api(Store db) {
		this.db = db;
	}

	Map<String, Object> call(Map<String, String> params, Map<String, byte[]> files) {
		this.params = params;
		me = db.user(q("uid"), q("access_token"));
		String m = q("method");
		if (me == null && (LOGIN.contains(m) || m.startsWith("my.") && !m.equals("my.card"))) {
			return reply("-1", "请先登录", null);
		}
		switch (m) {
		case "sign.in":
			for (Map<String, String> u : db.rowsOf("users")) {
				if ((q("username").equals(u.get("username")) || q("username").equals(u.get("phone")))
						&& q("password").equals(u.get("password"))) {
					return ok("登录成功", userInfo(u));
				}
			}
			return fail("用户名或密码错误");
		case "sign.ThirdLogin":
			return thirdLogin();
		case "sign.PhoneCode":
			return phoneCode();
		case "sign.Up":
			if (taken(q("phone"))) {
				return fail("该手机号已注册");
			}
			if (!useCode(q("phone"), q("code"))) {
				return fail("验证码错误");
			}
			return ok("注册成功", userInfo(db.add("users", "uid", "username", q("phone"), "password", q("password"), "phone", q("phone"))));
		case "sign.UpSec":
			if (q("username").isEmpty() || taken(q("username"))) {
				return fail(q("username").isEmpty() ? "请输入用户名" : "用户名已存在");
			}
			return ok("注册成功", userInfo(db.add("users", "uid", "username", q("username"), "password", q("password"))));
		case "sign.phoneBind":
			if (taken(q("phone"))) {
				return fail("该手机号已被绑定");
			}
			if (!useCode(q("phone"), q("captcha"))) {
				return fail("验证码错误");
			}
			me.put("phone", q("phone"));
			return ok("绑定成功", null);
		case "sign.pwdmodify":
			if (!q("cur_pwd").equals(me.get("password"))) {
				return fail("原密码错误");
			}
			me.put("password", q("new_pwd"));
			return ok("密码修改成功", null);
		case "sign.setting":
			me.put("realname", q("realname"));
			me.put("company", q("company"));
			return ok("保存成功", null);
		case "sign.interest":
			me.put("hallid", q("hallid"));
			return ok("订阅成功", null);
		case "sign.ridicule":
			if (q("content").isEmpty()) {
				return fail("请输入反馈内容");
			}
			db.add("feedback", null, "uid", me == null ? "" : uid(), "content", q("content"), "time", Store.now());
			return ok("感谢您的反馈", null);
		case "common.Upheader": {
			byte[] f = files.get("portrait");
			if (f == null || f.length == 0) {
				return fail("上传失败");
			}
			me.put("avatar", db.saveImage(f));
			return ok("上传成功", Map.of("portrait", me.get("avatar")));
		}
		case "version.dominate":
			return version();
		case "apppush.updateimei": {
			Map<String, String> d = db.find("devices", "imei", q("imei"));
			if (d == null) {
				d = db.add("devices", null, "imei", q("imei"));
			}
			d.put("sys_type", q("sys_type"));
			d.put("third_userid", q("third_userid"));
			d.put("third_channelid", q("third_channelid"));
			d.put("uid", me == null ? "" : uid());
			return ok("", null);
		}
		case "exhibition.exhindex":
			return list(exhibitions(sorted(db.rowsOf("exhibitions"))), "banner", banners("exhibition"));
		case "exhibition.exhSearch":
			return exhSearch();
		case "exhibition.exhview":
			return exhView();
		case "exhibition.exh_collect":
			if (db.find("exhibitions", "exhid", q("exhid")) == null) {
				return fail("展会不存在");
			}
			if (rows("collects", "uid", uid(), "exhid", q("exhid")).isEmpty()) {
				db.add("collects", null, "uid", uid(), "exhid", q("exhid"));
			}
			return ok("收藏成功", null);
		case "exhibition.del_collect":
			db.rowsOf("collects").removeAll(rows("collects", "uid", uid(), "exhid", q("exhid")));
			return ok("已取消收藏", null);
		case "exhibition.BTickets":
			return takeTicket();
		case "exhibition.brandlist": {
			List<Object> r = new ArrayList<>();
			for (Map<String, String> b : rows("brands", "exhid", q("exhid"))) {
				r.add(pick(b, "entname", "tradename", "linkname", "phone", "logo"));
			}
			return list(r);
		}
		case "exhibition.aboutZixun":
			return list(articles(rev(rows("articles", "exhid", q("exhid")))));
		case "exhibition.menber_manager": {
			if (db.find("exhibitions", "exhid", q("exhid")) == null) {
				return fail("展会不存在");
			}
			db.add("registrations", "id", "uid", uid(), "exhid", q("exhid"), "company_name", q("company_name"),
					"linkman", q("linkman"), "phone", q("phone"), "time", Store.now());
			footprint("2");
			return ok("提交成功", null);
		}
		case "article.index": {
			List<Map<String, String>> r = new ArrayList<>();
			for (Map<String, String> a : rows("articles", "catid", opt("catid"))) {
				if (anyOf(q("tradeid"), a.get("tradeid"))) {
					r.add(a);
				}
			}
			return list(articles(rev(r)));
		}
		case "activity.index":
			return activities();
		case "live.live_index": {
			List<Object> r = new ArrayList<>();
			for (Map<String, String> l : rev(db.rowsOf("lives"))) {
				if (published(l) && (q("exhid").isEmpty() || q("exhid").equals(l.get("exhid")))) {
					r.add(liveInfo(l));
				}
			}
			return q("exhid").isEmpty() ? list(r, "banner", banners("live")) : list(r);
		}
		case "live.live_position": {
			List<Object> r = new ArrayList<>();
			for (Map<String, String> e : sorted(rows("exhibitions", "cityid", opt("cityid")))) {
				if (countdown(e) == 0) {
					r.add(pick(e, "exhid", "title"));
				}
			}
			return ok("", r);
		}
		case "live.lview":
			return liveView();
		case "live.agree": {
			Map<String, String> l = db.find("lives", "liveid", q("liveid"));
			if (l == null) {
				return fail("动态不存在");
			}
			if (!rows("agrees", "liveid", q("liveid"), "uid", uid()).isEmpty()) {
				return fail("您已经赞过了");
			}
			db.add("agrees", null, "liveid", q("liveid"), "uid", uid());
			return ok("点赞成功", null);
		}
		case "live.hfcomment":
			if (db.find("lives", "liveid", q("liveid")) == null || q("content").isEmpty()) {
				return fail(q("content").isEmpty() ? "请输入评论内容" : "动态不存在");
			}
			db.add("comments", null, "liveid", q("liveid"), "uid", uid(), "content", q("content"),
					"reply_uid", q("reply_comment_id"), "creat_time", Store.now());
			return ok("评论成功", null);
		case "live.live_pub":
			return livePub();
		case "found.exhibition_pub":
			return exhibitionPub();
		case "found.brandlist": {
			List<Object> r = new ArrayList<>();
			for (Map<String, String> b : rows("foundbrands", "catid", opt("catid"))) {
				Map<String, Object> o = pick(b, "project_name", "category", "logo");
				o.put("wapurl", page("brand", b.get("id")));
				r.add(o);
			}
			return list(r);
		}
		case "found.servicetype": {
			List<Object> r = new ArrayList<>();
			for (Map<String, String> s : db.rowsOf("servicetypes")) {
				r.add(pick(s, "servicetypeid", "name"));
			}
			return ok("", r);
		}
		case "found.servicelist": {
			List<Object> r = new ArrayList<>();
			for (Map<String, String> s : rev(rows("services", "cityid", opt("cityid")))) {
				r.add(pick(s, "name", "type", "summary", "linkman", "telephone", "thumb"));
			}
			return list(r);
		}
		case "found.service_pub": {
			Map<String, String> type = db.find("servicetypes", "servicetypeid", q("servicetypeid"));
			db.add("services", "id", "uid", uid(), "cityid", q("cityid"), "servicetypeid", q("servicetypeid"),
					"type", type == null ? "" : type.get("name"), "name", q("name"), "summary", q("summary"),
					"linkman", q("linkman"), "telephone", q("telephone"), "thumb", db.saveBase64(q("thumb")));
			return ok("发布成功", null);
		}
		case "found.hallList": {
			List<Object> r = new ArrayList<>();
			for (Map<String, String> v : rev(rows("venues", "cityid", opt("cityid")))) {
				r.add(pick(v, "name", "address", "coordinate", "phone", "linkman", "publishtime", "thumb"));
			}
			return list(r);
		}
		case "found.hall_pub":
			db.add("venues", "id", "uid", uid(), "cityid", q("cityid"), "name", q("name"), "address", q("address"),
					"coordinate", "", "phone", q("phone"), "linkman", q("linkman"), "publishtime", Store.now(),
					"thumb", db.saveBase64(q("thumb")));
			return ok("发布成功", null);
		case "my.collect":
			return list(exhibitions(joinExhibitions(rev(rows("collects", "uid", uid())))));
		case "my.canguan":
		case "my.canzhan": {
			List<Map<String, String>> r = joinExhibitions(rev(rows("footprints", "uid", uid(), "type", m.equals("my.canguan") ? "1" : "2")));
			return list(exhibitions(new ArrayList<>(new LinkedHashSet<>(r))));
		}
		case "my.dynamic": {
			List<Object> r = new ArrayList<>();
			for (Map<String, String> l : rev(rows("lives", "member_id", uid()))) {
				Map<String, Object> o = pick(l, "liveid", "content", "create_time", "pv", "exhid", "status");
				counts(l, o);
				o.put("thumb", photos(l).isEmpty() ? "" : photos(l).get(0));
				o.put("exhtitle", exhTitle(l));
				r.add(o);
			}
			return list(r);
		}
		case "my.del_dynamic": {
			List<Map<String, String>> mine = rows("lives", "liveid", q("liveid"), "member_id", uid());
			if (mine.isEmpty()) {
				return fail("无权删除该动态");
			}
			db.rowsOf("lives").removeAll(mine);
			db.rowsOf("comments").removeAll(rows("comments", "liveid", q("liveid")));
			db.rowsOf("agrees").removeAll(rows("agrees", "liveid", q("liveid")));
			return ok("删除成功", null);
		}
		case "my.message": {
			List<Object> r = new ArrayList<>();
			for (Map<String, String> g : rev(db.rowsOf("messages"))) {
				if (uid().equals(g.get("uid")) || g.getOrDefault("uid", "").isEmpty()) {
					r.add(pick(g, "pushmsg_id", "msg_title", "msg_con", "send_time", "open_type", "action_type", "open_url", "target_id"));
				}
			}
			return list(r);
		}
		case "my.tickets": {
			List<Object> r = new ArrayList<>();
			for (Map<String, String> t : rev(rows("tickets", "uid", uid()))) {
				Map<String, Object> o = pick(db.find("exhibitions", "exhid", t.get("exhid")), "title", "exh_begin_time", "exh_end_time");
				o.put("mpid", t.get("mpid"));
				r.add(o);
			}
			return list(r);
		}
		case "my.del_tickets":
			return delete("tickets", "mpid", "uid");
		case "my.directory": {
			List<Object> r = new ArrayList<>();
			for (Map<String, String> d : rev(rows("directory", "owner", uid()))) {
				r.add(pick(d, "txid", "realname", "company", "mobile", "portrait"));
			}
			return list(r);
		}
		case "my.del_directory":
			return delete("directory", "txid", "owner");
		case "my.card": {
			Map<String, String> u = db.find("users", "uid", q("target_id"));
			return u == null ? fail("用户不存在") : ok("", pick(u, "avatar", "realname", "company", "phone"));
		}
		case "my.add_directory": {
			Map<String, String> u = db.find("users", "uid", q("target_id"));
			if (u == null || u == me || !rows("directory", "owner", uid(), "target", q("target_id")).isEmpty()) {
				return fail(u == null ? "用户不存在" : u == me ? "不能关注自己" : "已关注");
			}
			db.add("directory", "txid", "owner", uid(), "target", q("target_id"), "realname", u.get("realname"),
					"company", u.get("company"), "mobile", u.get("phone"), "portrait", u.get("avatar"));
			return ok("关注成功", null);
		}
		default:
			return fail("未知的方法：" + m);
		}
	}

	// ---- 账号 ----

	private Map<String, Object> thirdLogin() {
		if (q("third_data").isEmpty()) {
			return fail("登录失败");
		}
		String key = q("third_type") + ":" + q("third_data");
		Map<String, String> u = db.find("users", "third", key);
		if (u == null) {
			u = db.add("users", "uid", "third", key);
			u.put("username", q("third_type") + "_" + u.get("uid"));
		}
		return ok("登录成功", userInfo(u));
	}

	private Map<String, Object> phoneCode() {
		if (q("phone").isEmpty()) {
			return fail("请输入手机号码");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		db.codes.put(q("phone"), new String[] {code, String.valueOf(System.currentTimeMillis())});
		System.out.println("[server] 验证码 " + q("phone") + " : " + code);
		return ok("验证码已发送：" + code, Map.of("code", code));
	}

	/** 验证码对且未过期（10 分钟）时用掉它 */
	private boolean useCode(String phone, String code) {
		String[] c = db.codes.get(phone);
		if (c == null || !c[0].equals(code) || System.currentTimeMillis() - Long.parseLong(c[1]) > 600_000) {
			return false;
		}
		db.codes.remove(phone);
		return true;
	}

	/** 用户名或手机号已被他人占用 */
	private boolean taken(String name) {
		for (Map<String, String> u : db.rowsOf("users")) {
			if (u != me && (name.equals(u.get("username")) || name.equals(u.get("phone")))) {
				return true;
			}
		}
		return false;
	}

	private Map<String, Object> userInfo(Map<String, String> u) {
		Map<String, Object> o = new LinkedHashMap<>();
		o.put("uid", Long.parseLong(u.get("uid")));
		o.put("username", u.get("username"));
		o.put("access_token", Store.token(u.get("uid")));
		o.put("expires_in", 2592000);
		o.putAll(pick(u, "realname", "company", "phone", "avatar", "hallid"));
		return o;
	}

	/** 最新版本号来自系统属性 server.latestVersion（默认 0：没有新版本） */
	private Map<String, Object> version() {
		int latest = Integer.getInteger("server.latestVersion", 0);
		if (latest <= num(q("versionv"), 0)) {
			return fail("当前已是最新版本");
		}
		Map<String, Object> v = pick(db.rowsOf("version").get(0), "version_name", "info", "is_update");
		v.put("versionCode", latest);
		v.put("updateUrl", db.host + "/page/download");
		return ok("", v);
	}

	// ---- 展会 ----

	private Map<String, Object> exhSearch() {
		String kw = q("kw").toLowerCase();
		List<Map<String, String>> r = new ArrayList<>();
		for (Map<String, String> e : sorted(db.rowsOf("exhibitions"))) {
			String text = (e.get("title") + e.get("tradename") + e.get("cityname") + e.getOrDefault("hall_name", "")).toLowerCase();
			if (anyOf(q("tradeid"), e.get("tradeid")) && (q("cityid").isEmpty() || q("cityid").equals(e.get("cityid")))
					&& inTime(e, q("time")) && text.contains(kw)) {
				r.add(e);
			}
		}
		return list(exhibitions(r));
	}

	/** 展期与本周、本月或 yyyy-MM 那个月有交集；其它值不筛选 */
	private static boolean inTime(Map<String, String> e, String time) {
		LocalDate from;
		LocalDate to;
		if (time.equals("本周")) {
			from = LocalDate.now().with(DayOfWeek.MONDAY);
			to = from.plusDays(6);
		} else if (time.equals("本月")) {
			from = LocalDate.now().withDayOfMonth(1);
			to = from.plusMonths(1).minusDays(1);
		} else if (time.matches("\\d{4}-\\d{1,2}")) {
			from = LocalDate.parse(time + "-1", YMD);
			to = from.plusMonths(1).minusDays(1);
		} else {
			return true;
		}
		return !date(e.get("exh_begin_time")).isAfter(to) && !date(e.get("exh_end_time")).isBefore(from);
	}

	private Map<String, Object> exhView() {
		Map<String, String> e = db.find("exhibitions", "exhid", q("exhid"));
		if (e == null) {
			return fail("展会不存在");
		}
		Map<String, Object> d = pick(e, "exhid", "title", "thumb", "summary", "exh_begin_time", "exh_end_time", "hall_name",
				"address", "coordinate", "undertake_unit", "hot_linkname", "hot_telephone", "map_thumb", "route");
		d.put("countdown", String.valueOf(countdown(e)));
		d.put("trade_name", e.get("tradename"));
		d.put("city_name", e.get("cityname"));
		d.put("wapurl", page("exhibition", e.get("exhid")));
		d.put("iscollect", me != null && !rows("collects", "uid", uid(), "exhid", q("exhid")).isEmpty() ? "1" : "0");
		return ok("", d);
	}

	private Map<String, Object> takeTicket() {
		Map<String, String> e = db.find("exhibitions", "exhid", q("exhid"));
		if (e == null || countdown(e) < 0) {
			return fail(e == null ? "展会不存在" : "展会已结束");
		}
		if (!rows("tickets", "uid", uid(), "exhid", q("exhid")).isEmpty()) {
			return fail("您已领取过该展会门票");
		}
		db.add("tickets", "mpid", "uid", uid(), "exhid", q("exhid"), "contact", q("username"), "phone", q("phone"), "time", Store.now());
		footprint("1");
		return ok("领取成功", null);
	}

	/** 记一条足迹：1 参观，2 参展 */
	private void footprint(String type) {
		db.rowsOf("footprints").removeAll(rows("footprints", "uid", uid(), "exhid", q("exhid"), "type", type));
		db.add("footprints", null, "uid", uid(), "exhid", q("exhid"), "type", type);
	}

	private Map<String, Object> exhibitionPub() {
		String trade = q("trade");
		String city = q("city");
		String img = db.saveBase64(q("thumb"));
		db.add("exhibitions", "exhid", "uid", uid(), "title", q("title"), "tradeid", db.idOf("trades", trade), "tradename", trade,
				"cityid", db.idOf("cities", city), "cityname", city, "exh_begin_time", date(q("exh_begin_time")).format(Store.DAY),
				"exh_end_time", date(q("exh_end_time")).format(Store.DAY), "logo", img, "thumb", img,
				"hot_linkname", q("linkman"), "hot_telephone", q("phone"));
		return ok("发布成功", null);
	}

	/** 未结束的在前，再按开展日期 */
	private static List<Map<String, String>> sorted(List<Map<String, String>> list) {
		List<Map<String, String>> r = new ArrayList<>(list);
		r.sort(Comparator.comparing((Map<String, String> e) -> countdown(e) < 0).thenComparing(e -> e.get("exh_begin_time")));
		return r;
	}

	/** 距开展天数；0 进行中；负数为已结束天数 */
	private static long countdown(Map<String, String> e) {
		LocalDate today = LocalDate.now();
		LocalDate begin = date(e.get("exh_begin_time"));
		LocalDate end = date(e.get("exh_end_time"));
		if (today.isBefore(begin)) {
			return ChronoUnit.DAYS.between(today, begin);
		}
		return today.isAfter(end) ? -ChronoUnit.DAYS.between(end, today) : 0;
	}

	private List<Object> exhibitions(List<Map<String, String>> list) {
		List<Object> r = new ArrayList<>();
		for (Map<String, String> e : list) {
			r.add(pick(e, "exhid", "title", "logo", "cityname", "tradename", "exh_begin_time", "exh_end_time"));
		}
		return r;
	}

	/** 收藏、足迹等行换成对应的展会（已删的跳过） */
	private List<Map<String, String>> joinExhibitions(List<Map<String, String>> list) {
		List<Map<String, String>> r = new ArrayList<>();
		for (Map<String, String> x : list) {
			Map<String, String> e = db.find("exhibitions", "exhid", x.get("exhid"));
			if (e != null) {
				r.add(e);
			}
		}
		return r;
	}

	private List<Object> banners(String slot) {
		List<Object> r = new ArrayList<>();
		for (Map<String, String> b : rows("banners", "slot", slot)) {
			r.add(pick(b, "thumb", "title", "type", "url"));
		}
		return r;
	}

	// ---- 资讯、活动 ----

	private List<Object> articles(List<Map<String, String>> list) {
		List<Object> r = new ArrayList<>();
		for (Map<String, String> a : list) {
			Map<String, Object> o = pick(a, "title", "description", "publishtime", "thumb", "source");
			o.put("url", page("article", a.get("id")));
			o.put("zixun_id", a.get("id"));
			r.add(o);
		}
		return r;
	}

	/** 类型按日期算：1 进行中，2 即将开始，3 已结束；种子里给定的 4 不变。按类型排序 */
	private Map<String, Object> activities() {
		List<Map<String, Object>> r = new ArrayList<>();
		for (Map<String, String> a : rows("activities", "cityid", opt("cityid"))) {
			Map<String, Object> o = pick(a, "actid", "title", "logo", "cityname", "typename", "act_begin_time", "act_end_time", "type");
			if (!"4".equals(a.get("type"))) {
				LocalDate today = LocalDate.now();
				o.put("type", today.isBefore(date(a.get("act_begin_time"))) ? "2" : today.isAfter(date(a.get("act_end_time"))) ? "3" : "1");
			}
			o.put("wapurl", page("activity", a.get("actid")));
			r.add(o);
		}
		r.sort(Comparator.comparing(o -> (String) o.get("type")));
		return list(r);
	}

	// ---- 直播 ----

	private Map<String, Object> liveView() {
		Map<String, String> l = db.find("lives", "liveid", q("liveid"));
		if (l == null) {
			return fail("动态不存在");
		}
		if (num(q("page"), 1) == 1) {
			l.put("pv", String.valueOf(num(l.get("pv"), 0) + 1));
		}
		List<Object> r = new ArrayList<>();
		for (Map<String, String> c : rows("comments", "liveid", q("liveid"))) {
			Map<String, String> u = db.find("users", "uid", c.get("uid"));
			Map<String, String> to = db.find("users", "uid", c.get("reply_uid"));
			Map<String, Object> o = pick(c, "content", "creat_time");
			o.put("comment_user_id", c.get("uid"));
			o.put("comment_username", u == null ? "" : u.get("username"));
			o.put("comment_avatar", u == null ? "" : u.getOrDefault("avatar", ""));
			o.put("reply_username", to == null ? "" : to.get("username"));
			r.add(o);
		}
		Map<String, String> author = db.find("users", "uid", l.get("member_id"));
		Map<String, Object> t = pick(l, "liveid", "member_id", "content", "create_time", "pv");
		t.put("username", author == null ? "" : author.get("username"));
		t.put("avatar", author == null ? "" : author.getOrDefault("avatar", ""));
		counts(l, t);
		t.put("isagree", me != null && !rows("agrees", "liveid", q("liveid"), "uid", uid()).isEmpty() ? "1" : "0");
		t.put("photos", photos(l));
		return list(r, "banner", t);
	}

	private Map<String, Object> livePub() {
		List<String> urls = new ArrayList<>();
		for (int i = 1; !q("thumb" + i).isEmpty(); i++) {
			urls.add(db.saveBase64(q("thumb" + i)));
		}
		db.add("lives", "liveid", "member_id", uid(), "exhid", q("exhid"), "content", q("content"), "photos", String.join(",", urls),
				"isofficaial", "0", "status", "1", "pv", "0", "create_time", Store.now());
		return ok("发布成功", null);
	}

	private static boolean published(Map<String, String> l) {
		return !"0".equals(l.get("status")) && !"9".equals(l.get("status"));
	}

	private Map<String, Object> liveInfo(Map<String, String> l) {
		Map<String, Object> o = pick(l, "liveid", "content", "isofficaial");
		counts(l, o);
		o.put("thumb", photos(l).isEmpty() ? "" : photos(l).get(0));
		String title = exhTitle(l);
		Map<String, String> author = db.find("users", "uid", l.get("member_id"));
		o.put("source", !title.isEmpty() || author == null ? title : author.get("username"));
		return o;
	}

	/** 赞数与评论数按记录现算 */
	private void counts(Map<String, String> l, Map<String, Object> o) {
		o.put("agreecount", String.valueOf(rows("agrees", "liveid", l.get("liveid")).size()));
		o.put("plcount", String.valueOf(rows("comments", "liveid", l.get("liveid")).size()));
	}

	private static List<String> photos(Map<String, String> l) {
		String s = l.getOrDefault("photos", "");
		return s.isEmpty() ? new ArrayList<>() : Arrays.asList(s.split(","));
	}

	private String exhTitle(Map<String, String> l) {
		Map<String, String> e = db.find("exhibitions", "exhid", l.get("exhid"));
		return e == null ? "" : e.get("title");
	}

	// ---- 网页 ----

	/** /page/类别/id 的网页：展会、活动、品牌、资讯、消息，以及下载页 */
	String html(String path) {
		String[] s = path.split("/");
		String kind = s.length > 2 ? s[2] : "";
		String id = s.length > 3 ? s[3] : "";
		Map<String, String> r = switch (kind) {
			case "exhibition" -> db.find("exhibitions", "exhid", id);
			case "activity" -> db.find("activities", "actid", id);
			case "brand" -> db.find("foundbrands", "id", id);
			case "article" -> db.find("articles", "id", id);
			case "message" -> db.find("messages", "pushmsg_id", id);
			case "download" -> Map.of("title", "展会通 " + db.rowsOf("version").get(0).get("version_name"), "summary", "请到应用商店更新。");
			default -> null;
		};
		if (r == null) {
			return null;
		}
		String title = first(r, "title", "project_name", "msg_title");
		String text = first(r, "summary", "description", "msg_con");
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
				+ esc(title) + "</h1><p>" + esc(text) + "</p></body></html>";
	}

	private String page(String kind, String id) {
		return db.host + "/page/" + kind + "/" + id;
	}

	private static String first(Map<String, String> r, String... keys) {
		for (String k : keys) {
			if (r.get(k) != null) {
				return r.get(k);
			}
		}
		return "";
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;");
	}

	// ---- 小工具 ----

	/** 请求参数，缺省与空值都当空串 */
	private String q(String key) {
		String v = params.get(key);
		return v == null ? "" : v;
	}

	/** 可选的筛选参数：空值为 null（不筛选） */
	private String opt(String key) {
		return q(key).isEmpty() ? null : q(key);
	}

	private String uid() {
		return me.get("uid");
	}

	/** 表中各键等于给定值的行；值为 null 的条件不筛选 */
	private List<Map<String, String>> rows(String table, String... kv) {
		List<Map<String, String>> r = new ArrayList<>();
		for (Map<String, String> row : db.rowsOf(table)) {
			boolean hit = true;
			for (int i = 0; i < kv.length; i += 2) {
				hit &= kv[i + 1] == null || kv[i + 1].equals(row.get(kv[i]));
			}
			if (hit) {
				r.add(row);
			}
		}
		return r;
	}

	/** 删除本人的一行 */
	private Map<String, Object> delete(String table, String key, String owner) {
		List<Map<String, String>> r = rows(table, key, q(key), owner, uid());
		if (q(key).isEmpty() || r.isEmpty()) {
			return fail("记录不存在");
		}
		db.rowsOf(table).removeAll(r);
		return ok("删除成功", null);
	}

	private static <T> List<T> rev(List<T> list) {
		List<T> r = new ArrayList<>(list);
		Collections.reverse(r);
		return r;
	}

	/** 一行里的若干字段，缺的给空串 */
	private static Map<String, Object> pick(Map<String, String> r, String... keys) {
		Map<String, Object> o = new LinkedHashMap<>();
		for (String k : keys) {
			String v = r.get(k);
			o.put(k, v == null ? "" : v);
		}
		return o;
	}

	/** 任一：list 为逗号分隔的 id，空串不筛选 */
	private static boolean anyOf(String list, String id) {
		return list.isEmpty() || Arrays.asList(list.split(",")).contains(id);
	}

	private static LocalDate date(String s) {
		return LocalDate.parse(s.trim(), YMD);
	}

	private static int num(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** 当前页（page 从 1 起，PAGE_SIZE 条） */
	private Map<String, Object> list(List<?> all, Object... extra) {
		int from = (Math.max(num(q("page"), 1), 1) - 1) * PAGE_SIZE;
		Map<String, Object> r = ok("", new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size()))));
		for (int i = 0; i < extra.length; i += 2) {
			r.put((String) extra[i], extra[i + 1]);
		}
		return r;
	}

	private static Map<String, Object> ok(String msg, Object data) {
		return reply("1", msg, data);
	}

	private static Map<String, Object> fail(String msg) {
		return reply("0", msg, null);
	}

	static Map<String, Object> reply(String state, String msg, Object data) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("state", state);
		r.put("msg", msg);
		if (data != null) {
			r.put("data", data);
		}
		return r;
	}
}
