/*
 * Drives the Activities tab, tab 3: its first page of five rows, the city picker that narrows the
 * list, pull-up paging and pull-down reload, and opening a row as a page that can be shared. rows
 * gives the list's row count, or -1 while no adapter is set. Most steps wait on that count because
 * loads finish later. One test starts offline to check that paging still works after the first
 * load has failed.
 */
package com.cyrodor.zhanhuitong.activity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.MainTabHost;
import com.cyrodor.zhanhuitong.activity.ScreeningActivity;
import com.cyrodor.zhanhuitong.activity.ShareActivity;
import com.cyrodor.zhanhuitong.activity.WebActivity;
import com.cyrodor.zhanhuitong.bean.ActivitiesInfo;
import com.cyrodor.zhanhuitong.bean.ShareInfo;
import com.cyrodor.zhanhuitong.bean.WebInfo;
import com.cyrodor.zhanhuitong.host.AppTest;

/** J35: the Activities tab lists activities by city and opens one as a shareable page. */
public class ActivitiesTabTest extends AppTest {

    /**
     * Shared start of two tests: the tab with its first page of five activities loaded.
     */
    private ActivitiesActivity open() {
        MainTabHost tabs = launch();
        tabs.getTabHost().setCurrentTab(3);
        ActivitiesActivity screen = (ActivitiesActivity) tabs.getCurrentActivity();
        waitFor(() -> rows(screen) == 5);
        return screen;
    }

    @Test
    public void pickACityAndOpenAnActivity() {
        ActivitiesActivity screen = open();
        String seen = texts(screen);
        // The title bar shows the city button's label 城市 until a city is picked, then the city
        // name.
        assertTrue(seen, seen.startsWith("城市\n活动\n"));
        assertTrue(seen, seen.contains("进行中") && seen.contains("即将开始"));

        screen.findViewById(R.id.btn_interest).performClick();
        ScreeningActivity picker = next(ScreeningActivity.class);
        // Extra 2 asks the picker for cities.
        assertEquals(2, picker.getIntent().getIntExtra("Screening", 0));
        pick(screen, picker, "广东");
        // Picking 广东 reloads the list with that city's three activities only.
        waitFor(() -> rows(screen) == 3);
        seen = texts(screen);
        assertTrue(seen, seen.startsWith("广东\n活动\n"));
        assertTrue(seen, seen.contains("服装设计大赛") && !seen.contains("面料采购对接会"));

        ListView list = screen.findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        WebActivity page = next(WebActivity.class);
        WebInfo info = (WebInfo) page.getIntent().getSerializableExtra("WebInfo");
        assertEquals(2, info.getPageType());
        // The page's URL ends with the clicked activity's id, for example /page/activity/7 for id
        // 7.
        assertTrue(info.getWapUrl().endsWith("/page/activity/" + ((ActivitiesInfo) list.getItemAtPosition(0)).getActid()));
        assertTrue(texts(page).contains("活动详情"));
        assertEquals(View.VISIBLE, page.getRightImage().getVisibility());
        page.findViewById(R.id.top_bar_operation).performClick();
        ShareActivity share = next(ShareActivity.class);
        ShareInfo shareInfo = (ShareInfo) share.getIntent().getSerializableExtra("ShareInfo");
        // The share text is a fixed invitation followed by the activity's title.
        assertEquals("我在展会通发现一个不错的活动：" + info.getTitle(), shareInfo.getContent());
    }

    @Test
    public void sameCityDoesNotReloadAndPullPages() {
        ActivitiesActivity screen = open();
        // pull up at the bottom: the sixth activity; again: no more
        pull(screen.listView, false);
        // Five rows plus one more means page 2 holds a single activity.
        waitFor(() -> rows(screen) == 6);
        pull(screen.listView, false);
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        // Pull down goes back to the first page alone: five rows, not six.
        pull(screen.listView, true);
        waitFor(() -> rows(screen) == 5);

        // the picker opened again by its button, as the first test does
        screen.findViewById(R.id.btn_interest).performClick();
        pick(screen, next(ScreeningActivity.class), "上海");
        waitFor(() -> rows(screen) == 2);
        // Kept to compare by identity after the second pick.
        ListAdapter before = ((ListView) screen.findViewById(R.id.listview)).getAdapter();
        // ★ the same city again: no reload
        screen.findViewById(R.id.btn_interest).performClick();
        pick(screen, next(ScreeningActivity.class), "上海");
        // The same adapter object and a hidden loading view show that picking the current city
        // started no reload.
        assertSame(before, ((ListView) screen.findViewById(R.id.listview)).getAdapter());
        assertEquals(View.GONE, screen.findViewById(R.id.data_loading).getVisibility());
    }

    @Test
    public void pullUpAfterAFailedFirstLoadThenPullDown() {
        MainTabHost tabs = launch();
        // The device goes offline before the tab opens, so the first load fails; the returned info
        // restores the connection below.
        NetworkInfo online = network(null);
        tabs.getTabHost().setCurrentTab(3);
        ActivitiesActivity screen = (ActivitiesActivity) tabs.getCurrentActivity();
        // -1: no adapter was ever set.
        assertEquals(-1, rows(screen));
        // ★ online again, a pull up before any first page: page 2 arrives without a crash
        network(online);
        pull(screen.listView, false);
        // The pull up fetched page 2 even though page 1 never arrived, so only its single activity
        // is held.
        waitFor(() -> screen.activities.size() == 1);
        pull(screen.listView, true);
        // Pull down then loads page 1 with its five rows.
        waitFor(() -> rows(screen) == 5);
    }

    /**
     * -1 tells a list that was never loaded apart from an empty one, which gives 0.
     */
    private static int rows(ActivitiesActivity screen) {
        ListAdapter adapter = ((ListView) screen.findViewById(R.id.listview)).getAdapter();
        return adapter == null ? -1 : adapter.getCount();
    }
}
