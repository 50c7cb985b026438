/*
 * Exercises the Live tab feed, the near-me exhibition list and one exhibition's trend screen.
 * liveTab() opens tab 2 and waits for its adapter. Paging calls the footer and header refresh
 * handlers directly, then pulled() runs the one-second delay those handlers wait before loading.
 * Offline cases use network(null), whose returned NetworkInfo is kept to restore the connection.
 * Taps on trends are checked by the class and extras of the intent they start.
 */
package com.cyrodor.zhanhuitong.activity.live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.MainTabHost;
import com.cyrodor.zhanhuitong.activity.exhibition.ExhibitionDetailsActivity;
import com.cyrodor.zhanhuitong.activity.user.LoginActivity;
import com.cyrodor.zhanhuitong.host.AppTest;

/** J26, J27, J29: the Live tab, live exhibitions near me and one exhibition's trends. */
public class LiveTabTest extends AppTest {

    /** A pull waits 1 s before it loads. */
    static void pulled() {
        // Idling one second runs the load that a refresh handler posts with that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private LiveActivity liveTab() {
        MainTabHost tabs = launch();
        tabs.getTabHost().setCurrentTab(2);
        LiveActivity live = (LiveActivity) tabs.getCurrentActivity();
        waitFor(() -> live.adapter != null);
        return live;
    }

    @Test
    public void liveFeedShowsBannerAndTrendsPullUpAppendsPullDownReloads() {
        // Launching while still online and going offline only before switching to tab 2 makes only
        // the Live tab's load fail.
        MainTabHost tabs = launch();
        // ★ offline: toast and failed view; tapping it reloads once online
        NetworkInfo online = network(null);
        tabs.getTabHost().setCurrentTab(2);
        LiveActivity live = (LiveActivity) tabs.getCurrentActivity();
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        View failed = live.findViewById(R.id.data_failed);
        assertEquals(View.VISIBLE, failed.getVisibility());
        network(online);
        failed.performClick();
        waitFor(() -> live.adapter != null);
        assertEquals(View.GONE, failed.getVisibility());
        assertTrue(texts(live).contains("广州国际餐饮博览会\n展馆一号厅全景，欢迎大家来逛。\n"));
        assertEquals(View.VISIBLE, live.findViewById(R.id.viewflow).getVisibility());
        // getView(2) builds the row directly, so its text is read without scrolling the list.
        assertEquals("官方发布官方：开幕式现场。", ((TextView) live.listView.getAdapter()
                .getView(2, null, live.listView).findViewById(R.id.live_item_context_tv)).getText().toString());
        assertEquals(5, live.liveList.size());
        // Position 0 is the banner header, so touching it starts nothing.
        touchRow(live.listView, 0, 50); // the banner header is no row
        assertNull(started());

        // A pull up appends page 2's single trend, making 6; a pull down then reloads page 1
        // alone, back to 5.
        live.onFooterRefresh(live.refreshView);
        pulled();
        waitFor(() -> live.liveList.size() == 6);
        assertEquals("排队的人好多，先去吃点东西。", live.liveList.get(5).getContent());
        live.onHeaderRefresh(live.refreshView);
        pulled();
        waitFor(() -> live.liveList.size() == 5);

        // a card with a picture opens the photo version, with the exhibition's name as source
        tapRow(live.listView, 1);
        Intent trend = started(live, TrendsDetailsMapActivity.class);
        assertEquals("8", trend.getStringExtra("liveid"));
        assertEquals("广州国际餐饮博览会", trend.getStringExtra("source"));
    }

    @Test
    public void liveNearMeListsTheProvincesRunningExhibitionsAndOpensOne() {
        LiveActivity live = liveTab();
        live.findViewById(R.id.title_img_left).performClick();
        LiveLocationActivity near = next(LiveLocationActivity.class);
        waitFor(() -> near.liveLocationList.getAdapter() != null);
        String seen = texts(near);
        // Only the running exhibitions of the located province are listed, so the one in another
        // city of the province list check is absent.
        assertTrue(seen, seen.contains("广州国际餐饮博览会\n广州餐饮连锁加盟博览会\n"));
        assertFalse(seen, seen.contains("深圳服装品牌博览会"));

        tapRow(near.liveLocationList, 0);
        SingleLiveActivity single = next(SingleLiveActivity.class);
        waitFor(() -> single.adapter != null);
        seen = texts(single);
        assertTrue(seen, seen.contains("广州国际餐饮博览会\n>\n"));
        assertTrue(seen, seen.contains("广州国际餐饮博览会\n展馆一号厅全景，欢迎大家来逛。\n"));
        single.onFooterRefresh(single.refreshView);
        pulled();
        waitFor(() -> single.liveList.size() == 6);
        single.onHeaderRefresh(single.refreshView);
        pulled();
        waitFor(() -> single.liveList.size() == 5);

        // a text-only trend opens the plain screen, shared under the exhibition's name (F17)
        tapRow(single.liveListView, 2);
        Intent trend = started(single, TrendsDetailsActivity.class);
        assertEquals("4", trend.getStringExtra("liveid"));
        assertEquals("广州国际餐饮博览会", trend.getStringExtra("source"));

        // ★ logged out, the write icon asks for login first (index 13 leads on to posting)
        single.findViewById(R.id.img_right).performClick();
        Intent login = started(single, LoginActivity.class);
        // The login intent carries index 13 and exhid 1, so the exhibition is known once login is
        // done.
        assertEquals(13, login.getIntExtra("index", 0));
        assertEquals("1", login.getStringExtra("exhid"));

        // The exhibition name button opens the details screen for the same exhid.
        single.findViewById(R.id.btn_single_live_ename).performClick();
        assertEquals("1", next(ExhibitionDetailsActivity.class).getIntent().getStringExtra("exhid"));
    }

    @Test
    public void singleLivePullUpFailedOfflineAsksPageTwoAgain() {
        liveTab().findViewById(R.id.title_img_left).performClick();
        LiveLocationActivity near = next(LiveLocationActivity.class);
        waitFor(() -> near.liveLocationList.getAdapter() != null);
        tapRow(near.liveLocationList, 0);
        SingleLiveActivity single = next(SingleLiveActivity.class);
        waitFor(() -> single.adapter != null);
        // ★ a pull up while offline fails; online again, the next pull asks page 2, not 3
        NetworkInfo online = network(null);
        // The offline pull up fails with the toast; back online, the next pull still brings page
        // 2's trend at index 5, so the failed pull did not advance the page.
        single.onFooterRefresh(single.refreshView);
        pulled();
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        network(online);
        single.onFooterRefresh(single.refreshView);
        pulled();
        waitFor(() -> single.liveList.size() == 6);
        assertEquals("排队的人好多，先去吃点东西。", single.liveList.get(5).getContent());
    }

    @Test
    public void liveNearMeWithNoProvinceLocatedAsksNothingAndShowsTheEmptyText() {
        // The location_province entry in "sdk_stand_ins" is cleared before launch, so no province
        // is known; the near-me screen then makes no request, keeps its adapter null and shows the
        // empty text.
        RuntimeEnvironment.getApplication().getSharedPreferences("sdk_stand_ins", Context.MODE_PRIVATE)
                .edit().putString("location_province", "").commit();
        liveTab().findViewById(R.id.title_img_left).performClick();
        LiveLocationActivity near = next(LiveLocationActivity.class);
        assertNull(near.liveLocationList.getAdapter());
        assertTrue(texts(near).contains("你身边暂时没有进行中的展会"));
    }
}
