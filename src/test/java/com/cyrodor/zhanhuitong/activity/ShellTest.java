/*
 * J1–J3: the launch (location and push side), the five tabs and leaving the app, the title bar's
 * back and the My shortcut.
 */
package com.cyrodor.zhanhuitong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.activities.ActivitiesActivity;
import com.cyrodor.zhanhuitong.activity.exhibition.ExhibitionActivity;
import com.cyrodor.zhanhuitong.activity.found.FoundActivity;
import com.cyrodor.zhanhuitong.activity.found.VenueActivity;
import com.cyrodor.zhanhuitong.activity.information.InformationActivity;
import com.cyrodor.zhanhuitong.activity.live.LiveActivity;
import com.cyrodor.zhanhuitong.activity.user.UserActivity;
import com.cyrodor.zhanhuitong.host.AppTest;

public class ShellTest extends AppTest {

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** J1: the located province is kept short and push is started and bound through the initializer. */
    @Test
    public void launchSavesTheShortProvinceAndBindsPush() {
        launch(); // the location stand-in answers 广东省
        assertEquals("广东", prefs("baidu_config").getString("province", null));
        assertTrue(prefs("sdk_stand_ins").getBoolean("push_enabled", false));
        assertEquals(prefs("sdk_stand_ins").getString("push_user_id", null),
                prefs("baidu_config").getString("user_id", null));
        assertEquals(prefs("sdk_stand_ins").getString("push_channel_id", null),
                prefs("baidu_config").getString("channel_id", null));
    }

    /** J2: the five tabs; back once only toasts (also after a pause), twice quickly leaves the app. */
    @Test
    public void tabsSwitchAndBackTwiceLeaves() throws Exception {
        MainTabHost tabs = launch();
        Class<?>[] screens = { ExhibitionActivity.class, InformationActivity.class, LiveActivity.class,
                ActivitiesActivity.class, FoundActivity.class };
        for (int i = 0; i < 5; i++) {
            tabs.getTabHost().setCurrentTab(i);
            idle();
            assertEquals(screens[i], tabs.getCurrentActivity().getClass());
            assertTrue(texts(tabs).contains("展会\n资讯\n直播\n活动\n发现\n"));
        }
        Activity found = tabs.getCurrentActivity();
        ShadowToast.reset();
        back(tabs);
        assertEquals("再按一次退出展会通", ShadowToast.getTextOfLatestToast());
        Thread.sleep(900); // the tabs read the real clock
        back(tabs);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(found.isFinishing());
        assertEquals(Integer.valueOf(0), exitStatus(() -> back(tabs)));
        assertTrue(found.isFinishing());
    }

    /** J3: each tab's My shortcut opens My; the title bar's back on a screen closes it. */
    @Test
    public void myShortcutOnEveryTabAndTitleBarBack() {
        MainTabHost tabs = launch();
        int[] my = { R.id.btn_left_image, R.id.layout_right, R.id.title_img_right, R.id.layout_right, R.id.tv_user };
        for (int i = 0; i < 5; i++) {
            tabs.getTabHost().setCurrentTab(i);
            idle();
            tabs.getCurrentActivity().findViewById(my[i]).performClick();
            next(UserActivity.class);
        }
        tabs.getCurrentActivity().findViewById(R.id.found_venue_btn).performClick();
        VenueActivity venue = next(VenueActivity.class);
        venue.findViewById(R.id.img_left).performClick();
        assertTrue(venue.isFinishing());
    }

    private static void back(MainTabHost tabs) {
        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Runs the action and returns the status it calls System.exit with (null if it does not). */
    @SuppressWarnings("removal")
    private static Integer exitStatus(Runnable action) {
        Integer[] status = new Integer[1];
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            // System.exit stopped here
        } finally {
            System.setSecurityManager(null);
        }
        return status[0];
    }
}
