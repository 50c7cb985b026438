/*
 * J68: the push bind saves and sends the ids, a tapped notification opens its target and back
 * returns to the tabs. J69: WeChat's refresh broadcast registers the app.
 */
package com.cyrodor.zhanhuitong.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.cyrodor.zhanhuitong.activity.MainTabHost;
import com.cyrodor.zhanhuitong.activity.WebActivity;
import com.cyrodor.zhanhuitong.activity.exhibition.ExhibitionDetailsActivity;
import com.cyrodor.zhanhuitong.bean.WebInfo;
import com.cyrodor.zhanhuitong.host.AppTest;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PushTest extends AppTest {

    private static final Application APP = RuntimeEnvironment.getApplication();

    /** Taps a notification whose custom content is the given JSON, as the push service reports it. */
    private static void click(String title, String json) {
        APP.sendBroadcast(new Intent(FrontiaPushMessageReceiver.ACTION_CLICK).setPackage(APP.getPackageName())
                .putExtra("title", title).putExtra("description", "").putExtra("custom_content", json));
        idle();
    }

    private static void backReturnsToTabs(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        assertEquals(MainTabHost.class.getName(), started().getComponent().getClassName());
    }

    /** J68: bind → ids saved and sent with the user; notifications open details or a page, action 5 nothing. */
    @Test
    public void bindSendsIdsAndNotificationsOpenTheirTargets() throws Exception {
        login();
        launch();
        SharedPreferences config = APP.getSharedPreferences("baidu_config", Context.MODE_PRIVATE);
        String userId = config.getString("user_id", "");
        assertTrue(userId.length() > 0);
        waitFor(() -> {
            try {
                return serverTable("devices").size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        Map<String, String> device = serverTable("devices").get(0);
        assertEquals(userId, device.get("third_userid"));
        assertEquals(config.getString("channel_id", ""), device.get("third_channelid"));
        assertEquals("2", device.get("sys_type"));
        assertEquals("1", device.get("uid"));

        click("展会开幕", "{\"open_type\":\"0\",\"action_type\":\"3\",\"target_id\":\"1\"}");
        ExhibitionDetailsActivity details = next(ExhibitionDetailsActivity.class);
        assertEquals("1", details.getIntent().getStringExtra("exhid"));
        waitFor(() -> texts(details).contains("广州国际餐饮博览会"));
        backReturnsToTabs(details);

        click("餐饮创业沙龙报名中",
                "{\"open_type\":\"1\",\"action_type\":\"1\",\"url\":\"http://127.0.0.1:18080/page/activity/1\"}");
        WebActivity page = next(WebActivity.class);
        WebInfo info = (WebInfo) page.getIntent().getSerializableExtra("WebInfo");
        assertEquals(2, info.getPageType());
        assertEquals("http://127.0.0.1:18080/page/activity/1", info.getWapUrl());
        assertTrue(texts(page).contains("活动详情"));
        backReturnsToTabs(page);

        click("未知", "{\"open_type\":\"0\",\"action_type\":\"5\",\"target_id\":\"1\"}");
        click("无内容", ""); // ★ no custom content, or none with an open type
        click("无类型", "{\"action_type\":\"3\"}");
        assertNull(started());
    }

    /** J69: the manifest receiver answers WeChat's refresh broadcast by registering the app. */
    @Test
    public void weChatRefreshRegistersTheApp() {
        WXAPIFactory.registeredAppId = null;
        APP.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        idle();
        assertEquals("YOUR_WECHAT_APP_ID", WXAPIFactory.registeredAppId);
    }
}
