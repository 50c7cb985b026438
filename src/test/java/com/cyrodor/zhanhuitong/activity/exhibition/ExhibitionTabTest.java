/*
 * Drives the Exhibition tab of the launched program through the AppTest helpers and checks what it
 * shows and what each tap starts. Every test but the offline one begins with home(), which waits
 * for the first exhibitions to load so later asserts do not race the asynchronous request. Paging
 * is checked by counting list rows, which are the header plus the loaded exhibitions. Filtering
 * follows ExhibitionListActivity through ScreeningActivity picks, waiting each time for the
 * exhibitions list to settle at the expected size.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.ScreeningActivity;
import com.cyrodor.zhanhuitong.activity.WebActivity;
import com.cyrodor.zhanhuitong.bean.BannerInfo;
import com.cyrodor.zhanhuitong.bean.WebInfo;
import com.cyrodor.zhanhuitong.host.AppTest;
import com.google.gson.Gson;

/** J4–J6: the Exhibition tab, its banner and the list by trade, city and time. */
public class ExhibitionTabTest extends AppTest {

    /**
     * The cast relies on the Exhibition tab being the current one right after launch; waitFor
     * blocks until at least one exhibition is loaded, so callers never see the loading state.
     */
    private ExhibitionActivity home() {
        ExhibitionActivity home = (ExhibitionActivity) launch().getCurrentActivity();
        waitFor(() -> home.exhibitions.size() > 0);
        return home;
    }

    @Test
    public void homeShowsBannerTradesAndPagesByPulling() {
        ExhibitionActivity home = home();
        String seen = texts(home);
        // The header text in order: the nearby label, its arrow, then ten trade names, each ending
        // in a newline as texts() joins them.
        assertTrue(seen, seen.contains("附近的展会\n>\n餐饮\n服装\n美容\n家居\n建材\n教育\n汽车\n母婴\n酒水\n珠宝\n"));
        assertTrue(seen, seen.contains("广州国际餐饮博览会\n"));
        assertEquals(View.VISIBLE, home.viewFlow.getVisibility());
        assertEquals(6, home.listView.getCount()); // header + first page of 5
        assertFalse(home.listView.getAdapter().isEnabled(0)); // the header is no row: the list never clicks it

        // Going from 6 to 7 rows shows page 2 holds a single exhibition, which lands at index 5
        // right after the five of page 1.
        pull(home.listView, false); // pull up at the bottom: page 2 appended
        waitFor(() -> home.listView.getCount() == 7);
        assertEquals("上海食品餐饮博览会", home.exhibitions.get(5).getTitle());
        // A third page does not exist: the toast appears and the count must stay at 7, so nothing
        // was appended or cleared.
        pull(home.listView, false);
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, home.listView.getCount());

        // A pull down replaces rather than appends, so the count drops back to 6 and the page
        // counter resets to 1.
        pull(home.listView, true); // pull down at the top: page 1 again
        waitFor(() -> home.listView.getCount() == 6);
        assertEquals(1, home.page);
    }

    @Test
    public void offlineShowsTheFailedViewAndATapRetries() {
        // network(null) takes the device offline and returns the previous NetworkInfo, which is
        // kept to restore the connection later.
        NetworkInfo online = network(null);
        ExhibitionActivity home = (ExhibitionActivity) launch().getCurrentActivity();
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        // Offline at launch no province gets stored, so the preference falls back to its default.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("baidu_config", 0).getString("province", "")); // J1 ★: none located
        assertEquals(View.VISIBLE, home.failedLayout.getVisibility());
        assertTrue(texts(home).contains("加载失败，点击重试"));

        network(online);
        // The failed layout doubles as a retry button; waiting for exactly 5 exhibitions proves
        // that a full first page arrived.
        home.failedLayout.performClick();
        waitFor(() -> home.exhibitions.size() == 5);
        assertEquals(View.GONE, home.failedLayout.getVisibility());
    }

    @Test
    public void bannerOpensItsTargetByType() {
        ExhibitionActivity home = home();
        // Idling the main looper 7 s between clicks moves the banner along, so child 0 shows a
        // different banner type each time.
        Duration flow = Duration.ofSeconds(7);
        home.viewFlow.getChildAt(0).performClick(); // type "": a web page without share
        // started() returns the next intent the app started, and null when it started none.
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebInfo info = (WebInfo) web.getSerializableExtra("WebInfo");
        assertEquals("展会通新版上线", info.getTitle());
        assertFalse(info.isShare());

        shadowOf(Looper.getMainLooper()).idleFor(flow);
        home.viewFlow.getChildAt(0).performClick(); // type 1: the exhibition
        Intent details = started();
        assertEquals(ExhibitionDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("exhid"));

        shadowOf(Looper.getMainLooper()).idleFor(flow);
        home.viewFlow.getChildAt(0).performClick(); // type 2: the list of the trade
        ExhibitionListActivity list = next(ExhibitionListActivity.class);
        waitFor(() -> list.exhibitions.size() == 3);

        // Gson reads the single-quoted JSON leniently; type "9" is not one of the types handled
        // above, and showBanners replaces the shown banners with this one.
        BannerInfo other = new Gson().fromJson("{type:'9',url:'1'}", BannerInfo.class);
        home.showBanners(Arrays.asList(other)); // a banner of an unknown type opens nothing
        home.viewFlow.getChildAt(0).performClick();
        assertNull(started());
    }

    @Test
    public void listFiltersByTradeCityAndTime() {
        ExhibitionActivity home = home();
        // Tapping a trade in the header opens the list already filtered by it; two exhibitions
        // match 服装.
        click(home.listView, "服装");
        ExhibitionListActivity list = next(ExhibitionListActivity.class);
        waitFor(() -> list.exhibitions.size() == 2);
        assertTrue(texts(list).startsWith("展会大全\n服装\n城市\n时间\n"));

        tap(list, R.id.btn_add_city);
        pick(list, next(ScreeningActivity.class), "上海");
        // Picking a new city shows the loading layout at once, before the narrowed list of one
        // arrives.
        assertEquals(View.VISIBLE, list.dataLoadingLayout.getVisibility());
        waitFor(() -> list.exhibitions.size() == 1);
        assertEquals("上海国际服装博览会", list.exhibitions.get(0).getTitle());
        assertTrue(texts(list).contains("服装\n上海\n时间\n"));

        tap(list, R.id.btn_add_city);
        pick(list, next(ScreeningActivity.class), "上海"); // the same city: no reload
        // Choosing the same city again leaves the loading layout hidden, so no request was made.
        assertEquals(View.GONE, list.dataLoadingLayout.getVisibility());

        tap(list, R.id.btn_add_interest);
        // 不限 drops the trade filter, leaving the city alone (two results); adding 本周 then leaves
        // none, and the header shows all three choices.
        pick(list, next(ScreeningActivity.class), "不限");
        waitFor(() -> list.exhibitions.size() == 2); // all of Shanghai
        tap(list, R.id.btn_add_time);
        pick(list, next(ScreeningActivity.class), "本周");
        waitFor(() -> list.exhibitions.size() == 0);
        assertTrue(texts(list).contains("不限\n上海\n本周\n"));
    }
}
