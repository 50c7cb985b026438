/*
 * Drives the exhibition details screen under Robolectric and checks where each of its links leads:
 * the hall map, the booth picture and route, the web introduction, related news, brands, and the
 * two request forms. Each test reaches the details in one of two ways. openDetails taps a row of
 * the home list, so the screen gets the intent the app builds. details builds the screen straight
 * from an exhid extra, and the ★ cases use it with exhibition "3". The test then taps a control
 * and checks the screen it started by its intent extras, texts and toasts, or by what the server
 * returns afterwards.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.ImageShowActivity;
import com.cyrodor.zhanhuitong.activity.MainTabHost;
import com.cyrodor.zhanhuitong.activity.WebActivity;
import com.cyrodor.zhanhuitong.activity.user.LoginActivity;
import com.cyrodor.zhanhuitong.bean.WebInfo;
import com.cyrodor.zhanhuitong.host.AppTest;

/** Jobs J13–J19: what the exhibition details screen opens (map, picture, route, web, news, brands, forms). */
public class ExhibitionDetailsMoreTest extends AppTest {

    /** Launch → tab 0 → the home list's row (0 = first exhibition) → details, loaded. */
    private ExhibitionDetailsActivity openDetails(int row) {
        MainTabHost tabs = launch();
        tabs.getTabHost().setCurrentTab(0);
        ExhibitionActivity home = (ExhibitionActivity) tabs.getCurrentActivity();
        // The home list fills asynchronously; waiting for more than two adapter rows lets
        // openDetails(2) in freeTickets find its row as well as row 0.
        waitFor(() -> home.listView.getAdapter() != null && home.listView.getAdapter().getCount() > 2);
        ListView list = home.listView;
        // Adapter positions count the list's header views first, so with one header, row 2 becomes
        // position 3.
        int pos = row + list.getHeaderViewsCount();
        // The row view is built from the adapter rather than taken from the list's children, so
        // the click does not depend on which rows are laid out.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        ExhibitionDetailsActivity details = next(ExhibitionDetailsActivity.class);
        // The details field is set once the screen's data has loaded; the link taps below need it.
        waitFor(() -> details.details != null);
        return details;
    }

    /** Details built directly with the intent the home list builds (later tests of the group). */
    private ExhibitionDetailsActivity details(String exhid) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ExhibitionDetailsActivity.class).putExtra("exhid", exhid);
        // setup() runs the activity through create, start and resume, as a launch from the list
        // would.
        ExhibitionDetailsActivity details = Robolectric.buildActivity(ExhibitionDetailsActivity.class, i).setup().get();
        waitFor(() -> details.details != null);
        return details;
    }

    /** J13: the hall row's map link opens the map at the coordinate; ★ no coordinate, no link. */
    @Test
    public void venueOnMap() {
        ExhibitionDetailsActivity details = openDetails(0);
        // Row 3 of the information list is the hall row, and infoRow asserts its banner so a
        // reordered list fails here rather than on the map link.
        View map = infoRow(details, 3).findViewById(R.id.exhibition_details_relate_info_map);
        assertEquals(View.VISIBLE, map.getVisibility());
        map.performClick();
        ExhibitionMapActivity screen = next(ExhibitionMapActivity.class);
        // The coordinate extra is "longitude,latitude": 113.3693 becomes the marker's longitude
        // and 23.1058 its latitude, as the next assertions check.
        assertEquals("113.3693,23.1058", screen.getIntent().getStringExtra("coordinate"));
        assertTrue(texts(screen).contains("地图"));
        BaiduMap baidu = screen.mapView.getMap();
        assertEquals(16f, baidu.zoom, 0);
        assertEquals(23.1058, baidu.markers.get(0).position.latitude, 1e-9);
        assertEquals(113.3693, baidu.markers.get(0).position.longitude, 1e-9);
        // Sends the map SDK's network-error broadcast; the map screen's receiver should answer it
        // with the 网络出错 toast once the looper is idled.
        screen.sendBroadcast(new Intent(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_NETWORK_ERROR));
        idle();
        assertEquals("网络出错", ShadowToast.getTextOfLatestToast());

        // Exhibition "3" has no coordinate, so its hall row hides the map link instead of showing
        // it.
        View none = infoRow(details("3"), 3).findViewById(R.id.exhibition_details_relate_info_map);
        assertEquals(View.GONE, none.getVisibility());
    }

    private static View infoRow(ExhibitionDetailsActivity details, int pos) {
        ListView list = details.informationList;
        View row = list.getAdapter().getView(pos, null, list);
        // Checks the banner starts with 展出场馆 so a row at the wrong position is caught before its
        // views are used.
        assertTrue(((TextView) row.findViewById(R.id.exhibition_details_relate_info_banner)).getText()
                .toString().startsWith("展出场馆"));
        return row;
    }

    /** J14: booth picture and traffic route; ★ an exhibition without them gives the toasts. */
    @Test
    public void boothPictureAndRoute() {
        ExhibitionDetailsActivity details = openDetails(0);
        tap(details, R.id.exhibition_details_other_information_distributed_lin_btn);
        assertEquals(ImageShowActivity.class.getName(), peek().getComponent().getClassName());
        ImageShowActivity picture = next(ImageShowActivity.class);
        // The picture screen gets a url ending in /images/map.png, the booth distribution image of
        // the first exhibition.
        assertTrue(picture.getIntent().getStringExtra("url").endsWith("/images/map.png"));
        assertTrue(texts(picture).startsWith("展区分布\n"));
        tap(details, R.id.exhibition_details_other_information_route_lin_btn);
        ExhibitionTrafficActivity route = next(ExhibitionTrafficActivity.class);
        assertTrue(texts(route).contains("交通路线\n地铁8号线新港东站A出口步行5分钟。"));

        // Exhibition "3" has neither a booth picture nor a route, so each tap only shows its
        // toast.
        ExhibitionDetailsActivity bare = details("3");
        tap(bare, R.id.exhibition_details_other_information_distributed_lin_btn);
        assertEquals("当前展会暂无展区分布", ShadowToast.getTextOfLatestToast());
        tap(bare, R.id.exhibition_details_other_information_route_lin_btn);
        assertEquals("当前展会暂无交通路线", ShadowToast.getTextOfLatestToast());
        // No screen is expected to have been started by either tap on the bare exhibition.
        assertNull(peek());
    }

    /** J15: the introduction row opens the exhibition's web page, without a share icon. */
    @Test
    public void webIntroduction() {
        ExhibitionDetailsActivity details = openDetails(0);
        tap(details, R.id.exhibtion_details_information_lin_btn);
        WebActivity web = next(WebActivity.class);
        WebInfo info = (WebInfo) web.getIntent().getSerializableExtra("WebInfo");
        // The introduction page is expected to carry page type 5; news pages in relatedNews carry
        // 1, and only those show the share icon.
        assertEquals(5, info.getPageType());
        assertTrue(info.getWapUrl().endsWith("/page/exhibition/1"));
        assertTrue(texts(web).startsWith("展会介绍\n"));
        WebView page = (WebView) web.findViewById(R.id.webview);
        assertEquals(info.getWapUrl(), shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, web.getRightImage().getVisibility());
        // a link tapped in the page loads there; the shadow keeps no history, so each loaded page is pushed
        shadowOf(page).pushEntryToHistory(info.getWapUrl());
        // Hands the page's client a link to ?p=2 as if tapped in the page; the shadow records it
        // as the last loaded url.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, info.getWapUrl() + "?p=2");
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        // With two pages pushed, the first back press steps from ?p=2 to the introduction and
        // keeps the screen open. The second press has no page to go back to, so the screen
        // finishes.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(info.getWapUrl(), page.getUrl());
        assertFalse(web.isFinishing());
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }

    /** J16: related news, pull up for the next page, a row opens a shareable news page; ★ none → empty view. */
    @Test
    public void relatedNews() {
        ExhibitionDetailsActivity details = openDetails(0);
        tap(details, R.id.exhibition_details_relate_information_btn);
        RelatedInformationActivity news = next(RelatedInformationActivity.class);
        waitFor(() -> news.listView.getAdapter() != null);
        assertEquals(5, news.listView.getAdapter().getCount());
        news.onFooterRefresh(news.refreshView); // as the view calls it after a pull up
        // Idling the main looper for a second runs work the refresh view posts with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first page holds 5 items and page 2 adds one, so the list is expected to reach 6.
        waitFor(() -> news.items.size() == 6);
        ListView list = news.listView;
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        WebActivity web = next(WebActivity.class);
        WebInfo info = (WebInfo) web.getIntent().getSerializableExtra("WebInfo");
        assertEquals(1, info.getPageType());
        assertEquals(news.items.get(0).getTitle(), info.getTitle());
        assertTrue(texts(web).startsWith("资讯详情\n"));
        // Unlike the introduction, a news page shows the right-hand share icon.
        assertEquals(View.VISIBLE, web.getRightImage().getVisibility());

        // ★ built directly with the intent the details screen builds
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RelatedInformationActivity.class).putExtra("exhid", "3");
        RelatedInformationActivity none = Robolectric.buildActivity(RelatedInformationActivity.class, i).setup().get();
        waitFor(() -> none.listView.getAdapter() != null);
        // Exhibition "3" has no related news, so the empty view shows instead of rows.
        assertEquals(View.VISIBLE, none.emptyView.getVisibility());
    }

    /** J17: brands of the exhibition; a row with a phone asks to call it; ★ one without shows no icon and does nothing. */
    @Test
    public void exhibitingBrands() {
        ExhibitionDetailsActivity details = openDetails(0);
        tap(details, R.id.exhibition_details_exhibits_brand_btn);
        ExhibitsBrandActivity brands = next(ExhibitsBrandActivity.class);
        waitFor(() -> brands.listView.getAdapter() != null);
        assertTrue(texts(brands).contains("参展品牌"));
        ListView list = brands.listView;
        assertEquals(5, list.getAdapter().getCount());
        brands.onFooterRefresh(brands.pullRefreshView); // pulled up: page 2 appended
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Page 2 adds one brand to the first 5.
        waitFor(() -> list.getAdapter().getCount() == 6);
        brands.onHeaderRefresh(brands.pullRefreshView); // pulled down: page 1 again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Falling back to 5 shows that a pull down replaces the list with page 1 instead of
        // appending to it.
        waitFor(() -> list.getAdapter().getCount() == 5);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Row 0 has a phone, so the dialog names it before any call is made.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("即将拨打电话\n13600000001"));
        dialog.dismiss();

        View row = list.getAdapter().getView(3, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.img_call_icon).getVisibility());
        list.performItemClick(row, 3, 3);
        // The only dialog shown was dismissed above, so a latest dialog that is not showing proves
        // the tap on row 3 opened none.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }


    /** J18: new-product request from a running exhibition; logged out the login screen comes first; ★ empty unit. */
    @Test
    public void reserveIssue() throws Exception {
        ExhibitionDetailsActivity details = openDetails(0);
        tap(details, R.id.exhibition_details_brands_lin_btn);
        // Logged out, the request button opens the login screen with index 11 instead of the form.
        assertEquals(11, next(LoginActivity.class).getIntent().getIntExtra("index", 0));
        // user holds what as(...) returns for the logged-in account; it is appended to the server
        // queries at the end of the test.
        String user = as(login("lily"));
        tap(details, R.id.exhibition_details_brands_lin_btn);
        ReserveIssueActivity form = next(ReserveIssueActivity.class);
        assertTrue(texts(form).startsWith("发布新品\n"));
        form.contactInput.setText("李丽");
        form.mobileInput.setText("13912345678");
        tap(form, R.id.btn_submit);
        // Contact and mobile are filled, so only the missing unit is reported.
        assertEquals(" * 请输入参展单位\n\n", form.errorView.getText().toString());
        form.unitInput.setText("丽丽餐饮");
        tap(form, R.id.btn_submit);
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The user's my.canzhan list on the server should now hold the running exhibition the
        // request was made from.
        assertTrue(post("method=my.canzhan&" + user).contains("广州国际餐饮博览会"));
    }

    /** J19: free tickets of an exhibition still to come; ★ a bad phone number; the ticket is the user's. */
    @Test
    public void freeTickets() throws Exception {
        // Logging in first lets the ticket tap open the form directly. Row 2 of the home list is
        // the exhibition still to come.
        String user = as(login("lily"));
        ExhibitionDetailsActivity details = openDetails(2);
        tap(details, R.id.exhibition_details_free_ticket_lin_btn);
        ExhibitionFreeTicketsActivity form = next(ExhibitionFreeTicketsActivity.class);
        assertTrue(texts(form).startsWith("免费领票\n"));
        form.contactInput.setText("李丽");
        form.mobileInput.setText("123");
        tap(form, R.id.top_text_btn_right);
        // "123" is too short for a mobile number, so submitting only shows the error line.
        assertEquals(" * 您输入的手机号码有误", form.errorMsgTv.getText().toString());
        form.mobileInput.setText("13912345678");
        tap(form, R.id.top_text_btn_right);
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The user's my.tickets list on the server should now hold the exhibition the ticket was
        // taken for.
        assertTrue(post("method=my.tickets&" + user).contains("上海国际服装博览会"));
    }
}
