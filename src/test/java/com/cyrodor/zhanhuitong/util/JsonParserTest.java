/*
 * The reply envelope as the screens read it: the user of a login reply, a list with its banner,
 * and replies that cannot be read.
 */
package com.cyrodor.zhanhuitong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyrodor.zhanhuitong.bean.ExhibitionInfo;
import com.cyrodor.zhanhuitong.bean.UserInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSBannerListData;
import com.cyrodor.zhanhuitong.bean.manager.WSData;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The anonymous TypeToken subclasses below keep the generic argument, so Gson fills "data" as a
 * UserInfo or a list of ExhibitionInfo rather than as untyped maps.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

	@Test
	public void loginReplyGivesTheUser() {
		String json = "{\"state\":\"1\",\"msg\":\"登录成功\",\"data\":{\"uid\":12,\"username\":\"zhang\","
				+ "\"access_token\":\"tok\",\"expires_in\":\"7200\",\"avatar\":\"\",\"realname\":\"张三\","
				+ "\"company\":\"\",\"phone\":\"13800000000\",\"hallid\":\"3,5\"}}";
		UserInfo user = JsonParser.fromJson(json, new TypeToken<WSData<UserInfo>>(){}).getData();
		assertEquals(12, user.getUid());
		assertEquals("tok", user.getAccess_token());
		// "expires_in" arrives as the quoted string "7200" but must read back as the number 7200,
		// while "uid" arrives unquoted; both forms have to parse.
		assertEquals(7200, user.getExpires_in());
		assertEquals("张三", user.getRealname());
		// "hallid" stays one string, "3,5", and is not split into ids.
		assertEquals("3,5", user.getHallid());
	}

	@Test
	public void listReplyGivesItemsAndBanner() {
		// "banner" sits beside "data" at the top level, and the second item has no "title" at all.
		String json = "{\"state\":\"1\",\"msg\":\"\",\"data\":[{\"exhid\":\"7\",\"title\":\"家具展\"},{\"exhid\":\"8\"}],"
				+ "\"banner\":[{\"thumb\":\"http://127.0.0.1/b.jpg\",\"title\":\"B\",\"type\":\"1\",\"url\":\"7\"}]}";
		WSBannerListData<ExhibitionInfo> data = JsonParser.fromJson(json, new TypeToken<WSBannerListData<ExhibitionInfo>>(){});
		// The second item counts even though it lacks a title, so a missing field must not drop
		// the item.
		assertEquals(2, data.getData().size());
		assertEquals("家具展", data.getData().get(0).getTitle());
		assertEquals("1", data.getBanner().get(0).getType());
		assertEquals("7", data.getBanner().get(0).getUrl());
	}

	@Test
	public void unreadableReplyGivesNull() {
		TypeToken<WSData<UserInfo>> token = new TypeToken<WSData<UserInfo>>(){};
		// A null reply, a blank one and an HTML error page must each give null rather than throw.
		assertNull(JsonParser.fromJson(null, token));
		assertNull(JsonParser.fromJson("  ", token));
		assertNull(JsonParser.fromJson("<html>502</html>", token));
	}
}
