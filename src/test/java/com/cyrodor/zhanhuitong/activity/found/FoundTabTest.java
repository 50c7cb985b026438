/*
 * Jobs of the Found tab (J36, J37, J39, J41): the home with its entries, notices and
 * recommendations, venues and service providers by city, brands by category.
 */
package com.cyrodor.zhanhuitong.activity.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.MainTabHost;
import com.cyrodor.zhanhuitong.activity.ScreeningActivity;
import com.cyrodor.zhanhuitong.activity.WebActivity;
import com.cyrodor.zhanhuitong.activity.exhibition.ExhibitionListActivity;
import com.cyrodor.zhanhuitong.activity.user.LoginActivity;
import com.cyrodor.zhanhuitong.activity.user.MessageActivity;
import com.cyrodor.zhanhuitong.bean.UserInfo;
import com.cyrodor.zhanhuitong.host.AppTest;

public class FoundTabTest extends AppTest {

	/** Tab 4 of the launched program: Found. */
	static FoundActivity found(MainTabHost tabs) {
		// Tab index 4 is Found; idling lets the tab host create and resume that activity before
		// the cast.
		tabs.getTabHost().setCurrentTab(4);
		idle();
		return (FoundActivity) tabs.getCurrentActivity();
	}

	private static int rows(ListView list) {
		// -1 marks a list with no adapter yet, telling "not loaded" apart from "loaded but empty"
		// (0).
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	/** A pull on the list reaches the screen's refresh handler (the pull itself: PullToRefreshViewTest). */
	private static void pull(Runnable handler) {
		// The handler is called directly instead of through a gesture; the one-second idle then
		// runs the load it posted.
		handler.run();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the handlers post their load 1 s later
	}

	@Test
	public void foundHomeOpensEntriesNoticesAndRecommendations() throws Exception {
		FoundActivity found = found(launch());
		assertTrue(texts(found).startsWith("发现\n"));

		// Logged out, the notice opens LoginActivity with index 1 instead of the messages.
		found.findViewById(R.id.tv_notice).performClick(); // logged out: log in first, then messages
		Intent login = started();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(1, login.getIntExtra("index", -1));

		AdapterView<?> grid = found.mApplicationGridView;
		assertEquals(2, grid.getAdapter().getCount());
		// The view for adapter position 1 is built directly and clicked; the second application
		// entry opens an ACTION_VIEW intent for an external page.
		grid.performItemClick(grid.getAdapter().getView(1, null, (ViewGroup) grid), 1, 1);
		Intent browser = started();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://wenda.portal.example/weixin/cybdown.html", browser.getDataString());

		// The entries and screens arrays are paired by index, and each click is checked against
		// the class of the next started intent, so the two arrays must stay aligned.
		int[] entries = { R.id.found_venue_btn, R.id.found_serve_btn, R.id.found_brand_btn };
		Class<?>[] screens = { VenueActivity.class, ServeActivity.class, FoundBrandActivity.class };
		for (int i = 0; i < entries.length; i++) {
			found.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), started().getComponent().getClassName());
		}

		UserInfo user = login(); // demo follows trades 1 and 2
		found.findViewById(R.id.tv_notice).performClick();
		assertEquals(MessageActivity.class.getName(), started().getComponent().getClassName());
		// Logged in, the exhibition entry passes the user's hallid as tradeid, and the list shows
		// the followed trades while leaving out trade 3.
		found.findViewById(R.id.found_exhibition_btn).performClick();
		ExhibitionListActivity exhibitions = next(ExhibitionListActivity.class);
		assertEquals(user.getHallid(), exhibitions.getIntent().getStringExtra("tradeid"));
		waitFor(() -> texts(exhibitions).contains("上海国际服装博览会"));
		assertFalse(texts(exhibitions).contains("北京美容化妆品博览会")); // trade 3
	}

	@Test
	public void venuesByCityAndCallingOne() {
		found(launch()).findViewById(R.id.found_venue_btn).performClick();
		VenueActivity venues = next(VenueActivity.class);
		// With no city chosen, five venues load; picking 广东 narrows them to three and drops the
		// venue outside that province.
		waitFor(() -> rows(venues.listView) == 5);
		assertTrue(texts(venues).contains("中国国际展览中心"));

		venues.findViewById(R.id.sub_layout_right).performClick();
		pick(venues, next(ScreeningActivity.class), "广东");
		waitFor(() -> rows(venues.listView) == 3);
		assertTrue(texts(venues).contains("广东\n"));
		assertFalse(texts(venues).contains("中国国际展览中心"));

		venues.findViewById(R.id.sub_layout_right).performClick(); // same city again: no reload
		pick(venues, next(ScreeningActivity.class), "广东");
		// The same city again keeps data_loading hidden, showing no reload happened.
		assertEquals(View.GONE, venues.findViewById(R.id.data_loading).getVisibility());

		ListView list = venues.listView;
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0); // 深圳会展中心 has no phone
		// No dialog appears for a venue without a phone, so there is nothing to call.
		assertNull(ShadowDialog.getLatestDialog());
		// Row 2 has a phone: the dialog shows the number, and 拨打 starts ACTION_DIAL with a tel:
		// Uri, which dials without placing the call.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertTrue(texts(dialog).contains("即将拨打电话\n020-89338999\n"));
		click(dialog, "拨打");
		Intent dial = started();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:020-89338999", dial.getDataString());
	}

	@Test
	public void serviceProvidersByCityPageOnPullUp() throws Exception {
		UserInfo user = login();
		// Six providers are posted for city 19, and the server already holds six more there;
		// provider6 shows on page 1 while the last row, index 11, is not one posted here.
		for (int i = 1; i <= 6; i++) { // 12 providers: pages of 5, 5 and 2
			post("method=found.service_pub&uid=" + user.getUid() + "&access_token=" + user.getAccess_token()
					+ "&name=provider" + i + "&cityid=19&servicetypeid=1&summary=s&linkman=l&telephone=13700000010&thumb=");
		}
		found(launch()).findViewById(R.id.found_serve_btn).performClick();
		ServeActivity serve = next(ServeActivity.class);
		waitFor(() -> rows(serve.listView) == 5);
		assertTrue(texts(serve).contains("provider6"));

		// onFooterRefresh is the pull-up handler; each call appends the next page, going from 5 to
		// 10 to 12 rows.
		pull(() -> serve.onFooterRefresh(serve.refreshView));
		waitFor(() -> rows(serve.listView) == 10);
		pull(() -> serve.onFooterRefresh(serve.refreshView));
		waitFor(() -> rows(serve.listView) == 12);
		assertEquals("广州匠心展览设计", serve.serveList.get(11).getName());
		// A fourth page does not exist: the toast appears and the row count stays at 12.
		pull(() -> serve.onFooterRefresh(serve.refreshView));
		waitFor(() -> "没有更多数据了".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertEquals(12, rows(serve.listView));

		// Picking 上海 reloads with that city's two providers, and tapping the first shows a dialog
		// holding its phone.
		serve.findViewById(R.id.btn_get_city).performClick();
		pick(serve, next(ScreeningActivity.class), "上海");
		waitFor(() -> rows(serve.listView) == 2);
		assertTrue(texts(serve).contains("海上展览工程"));
		serve.listView.performItemClick(serve.listView.getAdapter().getView(0, null, serve.listView), 0, 0);
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("13700000005"));
	}

	@Test
	public void brandsByCategoryOpenFromLook() {
		found(launch()).findViewById(R.id.found_brand_btn).performClick();
		FoundBrandActivity brands = next(FoundBrandActivity.class);
		waitFor(() -> rows(brands.listView) == 5);

		// btn_left opens the category picker; 服装鞋帽 leaves two brands and drops the catering one.
		brands.findViewById(R.id.btn_left).performClick();
		pick(brands, next(ScreeningActivity.class), "服装鞋帽");
		waitFor(() -> rows(brands.listView) == 2);
		assertTrue(texts(brands).contains("简衣女装\n"));
		assertFalse(texts(brands).contains("粤味轩加盟"));

		ListView list = brands.listView;
		View row = list.getAdapter().getView(0, null, list);
		list.performItemClick(row, 0, 0); // the row itself opens nothing
		// Clicking the row only toasts "item click" and starts nothing; only the look button
		// inside the row opens a page.
		assertEquals("item click", ShadowToast.getTextOfLatestToast());
		assertNull(started());
		// The look button opens WebActivity titled 品牌详情, with the share icon hidden and brand 5's
		// page loaded from a local address.
		row.findViewById(R.id.tv_brand_look).performClick();
		WebActivity page = next(WebActivity.class);
		assertTrue(texts(page).startsWith("品牌详情\n"));
		assertEquals(View.GONE, page.findViewById(R.id.img_right).getVisibility()); // no share
		assertEquals("http://127.0.0.1:18080/page/brand/5", shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
