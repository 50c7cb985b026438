/*
 * The My lists (J57–J63), reached from the home tab's user icon while logged in as demo:
 * messages, collections, tickets, footprints, dynamics, records and prizes.
 */
package com.cyrodor.zhanhuitong.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.exhibition.ExhibitionDetailsActivity;
import com.cyrodor.zhanhuitong.activity.live.TrendsDetailsActivity;
import com.cyrodor.zhanhuitong.bean.ExhibitionInfo;
import com.cyrodor.zhanhuitong.bean.UserInfo;
import com.cyrodor.zhanhuitong.bean.WebInfo;
import com.cyrodor.zhanhuitong.host.AppTest;
import com.cyrodor.zhanhuitong.server.ApiServer;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyListsTest extends AppTest {

	/**
	 * Cached per test so openMy logs in only once. Tests that call login() themselves assign it
	 * first, and mine then uses that same user.
	 */
	private UserInfo user;

	/** Logged in: launch → home tab's user icon → My → grid item p. */
	private <T extends Activity> T openMy(int p, Class<T> type) throws Exception {
		if (user == null) {
			user = login();
		}
		Activity home = launch().getCurrentActivity();
		home.findViewById(R.id.btn_left_image).performClick();
		GridView grid = next(UserActivity.class).findViewById(R.id.gridview);
		// Clicks with the row view the adapter builds for p, so the grid's listener gets the same
		// view, position and id as a real tap. The tests use 1 messages, 2 collections, 3 tickets,
		// 4 footprints, 5 dynamics, 6 prizes and 7 records.
		grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
		return next(type);
	}

	private String mine(String method) throws Exception {
		// Queries the server as the cached user, to confirm that a screen action really changed
		// stored data.
		return post("method=" + method + "&" + as(user));
	}

	private static ListView list(Activity a) {
		return a.findViewById(R.id.listview);
	}

	private static int count(Activity a) {
		// Returns -1 while no adapter is set, so waits such as count(a) == 0 cannot pass before
		// the list has loaded at all.
		return list(a).getAdapter() == null ? -1 : list(a).getAdapter().getCount();
	}

	private static void longPress(ListView l, int p) {
		// setSelection plus idle lays row p out as a child view before touchRow presses it; a row
		// outside the window would have no view to touch.
		l.setSelection(p);
		idle();
		touchRow(l, p, 1000);
	}

	/** Taps the button with this text in the dialog shown last. */
	private static void press(String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		// Asserting the dialog is showing makes a missing confirmation fail here, not in click.
		// idle then runs the button's handler.
		assertTrue(d.isShowing());
		click(d.getWindow().getDecorView(), text);
		idle();
	}

	@Test
	public void messagesOpenTheirTargets() throws Exception {
		MessageActivity a = openMy(1, MessageActivity.class);
		waitFor(() -> texts(a).contains("上海国际服装博览会"));
		assertTrue(texts(a).contains("我的消息"));
		tapRow(list(a), 0); // open_type 0, action 3 → exhibition details
		Intent i = started();
		assertEquals(ExhibitionDetailsActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("3", i.getStringExtra("exhid"));
		tapRow(list(a), 3); // open_type 1, action 4 → web page of type 4
		WebInfo web = (WebInfo) started().getSerializableExtra("WebInfo");
		assertEquals("系统通知", web.getTitle());
	}

	@Test
	public void messagesRetryHidesTheFailedView() throws Exception {
		user = login();
		// Stopping the server before the screen is built makes its first load fail and show
		// failedLayout. The server is restarted before the retry tap.
		server.stop();
		// built as UserActivity's grid builds it
		MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
		waitFor(() -> a.failedLayout.getVisibility() == View.VISIBLE);
		server = ApiServer.start();
		a.failedLayout.performClick();
		// The failed view must hide at once on the tap, before the reload finishes, and stay
		// hidden once the data arrives.
		assertEquals(View.GONE, a.failedLayout.getVisibility());
		waitFor(() -> texts(a).contains("上海国际服装博览会"));
		assertEquals(View.GONE, a.failedLayout.getVisibility());
	}

	@Test
	public void collectionsOpenAndDeleteAfterConfirm() throws Exception {
		CollectionActivity a = openMy(2, CollectionActivity.class);
		waitFor(() -> texts(a).contains("上海食品餐饮博览会"));
		tapRow(list(a), 0);
		assertEquals("6", started().getStringExtra("exhid"));
		a.onFooterRefresh(a.refreshView); // pull up at the bottom: page 2 appended
		// Advancing the main looper by one second runs refresh callbacks posted with a delay;
		// after that, count reaches 6 once page 2 is appended.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> count(a) == 6);
		a.onHeaderRefresh(a.refreshView); // pull down at the top: page 1 again
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// A pull-down replaces the list with page 1 again, so 6 drops back to 5.
		waitFor(() -> count(a) == 5);
		longPress(list(a), 0);
		press("取消");
		assertNull(started()); // the long press only asks
		// Cancelling the confirmation changes neither the list nor the server's collection.
		assertEquals(5, count(a));
		assertTrue(mine("my.collect").contains("上海食品餐饮博览会"));
		longPress(list(a), 0);
		press("确定");
		waitFor(() -> count(a) == 4);
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		assertFalse(texts(a).contains("上海食品餐饮博览会"));
		assertFalse(mine("my.collect").contains("上海食品餐饮博览会"));
	}

	@Test
	public void ticketClaimedIsListedAndDeleted() throws Exception {
		user = login();
		// demo holds a ticket for every exhibition: give one back and claim it again (J19's method)
		post("method=my.del_tickets&mpid=1&uid=1&access_token=" + user.getAccess_token());
		assertTrue(post("method=exhibition.BTickets&exhid=1&username=demo&phone=13800138000&uid=1&access_token="
				+ user.getAccess_token()).contains("领取成功"));
		TicketActivity a = openMy(3, TicketActivity.class);
		waitFor(() -> texts(a).contains("广州国际餐饮博览会"));
		longPress(list(a), 0);
		press("取消");
		assertTrue(texts(a).contains("广州国际餐饮博览会"));
		longPress(list(a), 0);
		press("确定");
		waitFor(() -> !texts(a).contains("广州国际餐饮博览会"));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(mine("my.tickets").contains("广州国际餐饮博览会"));
	}

	@Test
	public void footprintsInTheirTwoTabs() throws Exception {
		user = login();
		// an exhibitor registration puts exhibition 1 first on the exhibited tab
		post("method=exhibition.menber_manager&exhid=1&company_name=c&linkman=l&phone=1&uid=1&access_token="
				+ user.getAccess_token());
		FootprintActivity a = openMy(4, FootprintActivity.class);
		waitFor(() -> count(a) == 5);
		// The default tab lists footprints with a different exhibition first than the exhibited
		// tab.
		assertEquals("上海食品餐饮博览会", title(list(a), 0));
		a.findViewById(R.id.rb_exhibit).performClick();
		// Both tabs show 5 rows, so the wait also checks the first title; count alone would pass
		// before the switch.
		waitFor(() -> count(a) == 5 && title(list(a), 0).equals("广州国际餐饮博览会"));
		tapRow(list(a), 0);
		assertEquals("1", started().getStringExtra("exhid"));
	}

	private static String title(ListView l, int p) {
		return ((ExhibitionInfo) l.getItemAtPosition(p)).getTitle();
	}

	@Test
	public void dynamicsOpenDeleteAndUnderReview() throws Exception {
		DynamicActivity a = openMy(5, DynamicActivity.class);
		waitFor(() -> count(a) == 5);
		// Row 1 has status 0 (under review): a toast and no started activity.
		tapRow(list(a), 1); // status 0
		assertEquals("该条动态正在审核中", ShadowToast.getTextOfLatestToast());
		assertNull(started());
		tapRow(list(a), 2);
		Intent i = started();
		assertEquals(TrendsDetailsActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("4", i.getStringExtra("liveid"));
		assertEquals("广州国际餐饮博览会", i.getStringExtra("source"));
		// Builds row 2's view directly to reach its own delete button, which asks for confirmation
		// before removing.
		View row = list(a).getAdapter().getView(2, null, list(a));
		row.findViewById(R.id.tv_delete).performClick();
		press("确定");
		waitFor(() -> count(a) == 4);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(mine("my.dynamic").contains("\"liveid\":\"4\""));
	}

	@Test
	public void recordsByLetterCallAndDelete() throws Exception {
		RecordActivity a = openMy(7, RecordActivity.class);
		waitFor(() -> count(a) == 5);
		assertTrue(texts(a).contains("A\nAmy\n简衣女装\n13500000005\n拨打\nC\n陈静"));
		// A record whose name has no letter index is filed under # and shows its own name.
		assertTrue(texts(list(a).getAdapter().getView(4, null, list(a))).startsWith("#\n8号展位\n")); // filed under # with its name
		View sideBar = a.findViewById(R.id.sidrbarview);
		// The side bar has 27 equal entries, and entry i spans i/27 to (i+1)/27 of its height.
		// 25.5/27 lands in the middle of entry 25, the Z entry per the comment.
		float y = sideBar.getHeight() * 25.5f / 27; // "Z"
		sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
		sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
		idle();
		assertEquals(3, list(a).getSelectedItemPosition()); // 赵磊 brought up
		View liu = list(a).getAdapter().getView(2, null, list(a)); // 刘洋 has no mobile
		// The call button is hidden for a record without a mobile number.
		assertEquals(View.GONE, liu.findViewById(R.id.btn_call).getVisibility());
		list(a).getAdapter().getView(0, null, list(a)).findViewById(R.id.btn_call).performClick();
		// Call first asks in a dialog; confirming starts ACTION_DIAL with a tel: URI of that
		// record's number.
		press("拨打");
		Intent dial = started();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13500000005", dial.getDataString());
		longPress(list(a), 0);
		press("确定");
		waitFor(() -> count(a) == 4);
		assertFalse(texts(a).contains("Amy"));
		assertFalse(mine("my.directory").contains("Amy"));
	}

	@Test
	public void recordsPullUpFailedOfflineAsksPageTwoAgain() throws Exception {
		RecordActivity a = openMy(7, RecordActivity.class);
		waitFor(() -> count(a) == 5);
		server.stop();
		a.onFooterRefresh(a.refreshView); // pull up at the bottom while offline
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The offline pull-up fails with the network toast.
		waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		server = ApiServer.start();
		a.onFooterRefresh(a.refreshView); // online again: page 2, not 3
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// After the restart, the next pull-up asks for page 2 again, not 3. Worked: 5 rows plus
		// page 2's first row gives 6, and records index 5 is that row.
		waitFor(() -> count(a) == 6);
		assertEquals("王强", a.records.get(5).getRealname());
	}

	@Test
	public void prizesShowTheEmptyView() throws Exception {
		PrizeActivity a = openMy(6, PrizeActivity.class);
		assertTrue(texts(a).startsWith("我的奖品\n"));
		// With no prizes, the screen shows only its title and the empty view text.
		assertTrue(texts(a).endsWith("\n暂无数据\n"));
	}
}
