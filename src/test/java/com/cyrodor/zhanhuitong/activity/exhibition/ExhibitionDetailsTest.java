/*
 * Checks the exhibition details screen on its own: info rows, countdown and bottom bar for
 * running, coming and ended exhibitions, the collect toggle, and the call dialog. openFirst
 * reaches the screen by tapping the home list, open builds it from an exhid extra, and loaded
 * waits until its details are set. collectIcon tells the collect state from the drawable resource
 * the image was made from. collected asks the server for the first two pages of a user's
 * collection and looks for the exhibition there.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ListView;

import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.MainTabHost;
import com.cyrodor.zhanhuitong.activity.user.LoginActivity;
import com.cyrodor.zhanhuitong.bean.UserInfo;
import com.cyrodor.zhanhuitong.host.AppTest;

/** J10–J12: the details of an exhibition, collecting it and calling its number. */
public class ExhibitionDetailsTest extends AppTest {

    /** Opens the first exhibition of the home list (广州国际餐饮博览会, running) as a user does. */
    private ExhibitionDetailsActivity openFirst() {
        ExhibitionActivity home = (ExhibitionActivity) launch().getCurrentActivity();
        waitFor(() -> home.exhibitions.size() > 0);
        ListView list = home.listView;
        list.performItemClick(list.getChildAt(1), 1, 0);
        return loaded(next(ExhibitionDetailsActivity.class));
    }

    private static ExhibitionDetailsActivity loaded(ExhibitionDetailsActivity details) {
        // details becomes non-null only after the server's answer is applied, so every check of
        // texts or buttons waits on it.
        waitFor(() -> details.details != null);
        return details;
    }

    /** Built with the extra every exhibition list puts. */
    private static ExhibitionDetailsActivity open(String exhid) {
        return loaded(Robolectric.buildActivity(ExhibitionDetailsActivity.class, new Intent().putExtra("exhid", exhid)).setup().get());
    }

    private static String day(int offset) {
        // Gives an ISO date relative to today, for example day(-1) for yesterday, matching the
        // running exhibition that spans day(-1) to day(2).
        return LocalDate.now().plusDays(offset).toString();
    }

    private static String collectIcon(ExhibitionDetailsActivity details) {
        int res = shadowOf(details.collectionImage.getDrawable()).getCreatedFromResId();
        // Any other resource gives "?", so a wrong drawable fails the comparison visibly instead
        // of passing as one of the two states.
        return res == R.drawable.icon_collection ? "collected" : res == R.drawable.icon_not_collection ? "not" : "?";
    }

    @Test
    public void detailsShowInfoRowsCountdownAndBottomBarByState() {
        ExhibitionDetailsActivity running = openFirst();
        String seen = texts(running);
        // The title bar is followed by the exhibition's name and its state, 进行中 for a running
        // exhibition.
        assertTrue(seen, seen.startsWith("展会详情\n广州国际餐饮博览会\n进行中\n"));
        assertTrue(seen, seen.contains("展会时间：\n" + day(-1) + " - " + day(2) + "\n所属行业：\n餐饮\n举办城市：\n广东\n"
                + "展出场馆：\n广州国际会展中心\n地图\n"));
        assertTrue(seen, seen.endsWith("联系方式\n王先生\n020-89990000\n发布新品\n现场直播\n"));
        // The share button is enabled once the details have loaded.
        assertTrue(running.getRightImage().isEnabled()); // share
        assertEquals("not", collectIcon(running)); // logged out

        seen = texts(open("3"));
        // Exhibition "3" opens in ten days, so it shows a countdown instead of a state, and its
        // bottom bar offers booking and free tickets.
        assertTrue(seen, seen.contains("上海国际服装博览会\n距开展10天\n"));
        assertTrue(seen, seen.endsWith("\n发布预订\n免费领票\n"));

        // The isType extra marks an opening from a push message; back then starts the tab host and
        // finishes, rather than only finishing.
        Intent fromPush = new Intent().putExtra("exhid", "6").putExtra("isType", true); // as a push message opens it
        ExhibitionDetailsActivity ended = loaded(Robolectric.buildActivity(ExhibitionDetailsActivity.class, fromPush).setup().get());
        assertTrue(texts(ended).contains("上海食品餐饮博览会\n已结束\n"));
        // An ended exhibition has no bottom bar at all.
        assertEquals(View.GONE, ended.bottomLayout.getVisibility());
        ended.findViewById(R.id.top_img_btn_back).performClick(); // back from a push opens the tabs
        assertEquals(MainTabHost.class.getName(), started().getComponent().getClassName());
        assertTrue(ended.isFinishing());

        // ★ a push for an exhibition the server no longer has: its buttons that need the details do nothing
        ExhibitionDetailsActivity gone = Robolectric.buildActivity(ExhibitionDetailsActivity.class,
                new Intent().putExtra("exhid", "99")).setup().get();
        // Exhibition "99" never yields details, so the wait is on the content layout becoming
        // visible.
        waitFor(() -> gone.contentLayout.getVisibility() == View.VISIBLE);
        gone.findViewById(R.id.exhibition_details_trends_live_btn).performClick();
        gone.findViewById(R.id.exhibition_details_free_ticket_lin_btn).performClick();
        gone.contactLinBtn.performClick();
        // With no details, none of the three taps starts a screen.
        assertNull(started());
    }

    private static boolean collected(UserInfo user, String exhid) throws Exception {
        String form = "method=my.collect&uid=" + user.getUid() + "&access_token=" + user.getAccess_token() + "&page=";
        // Joins pages 1 and 2 of the collection and searches for the quoted exhid, for example
        // "exhid":"1", so a match on the second page also counts.
        return (post(form + 1) + post(form + 2)).contains("\"exhid\":\"" + exhid + "\"");
    }

    @Test
    public void collectAsksForLoginFirstThenToggles() throws Exception {
        ExhibitionDetailsActivity details = openFirst();
        details.collectionImage.performClick();
        // Collecting while logged out starts the login screen for a result instead of changing the
        // icon.
        Intent login = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        UserInfo user = login(); // demo, who collected every exhibition
        // Returning RESULT_OK to the details screen makes it reload the collection state; the demo
        // account has collected this exhibition, so the icon turns to collected.
        shadowOf(details).receiveResult(login, android.app.Activity.RESULT_OK, null);
        waitFor(() -> collectIcon(details).equals("collected"));

        details.collectionImage.performClick();
        waitFor(() -> collectIcon(details).equals("not"));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // The toggle is checked against the server as well as the icon and toast.
        assertFalse(collected(user, "1"));

        details.collectionImage.performClick();
        waitFor(() -> collectIcon(details).equals("collected"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(collected(user, "1"));
    }

    @Test
    public void callAsksThenDialsAndAnEmptyNumberDoesNothing() {
        ExhibitionDetailsActivity details = openFirst();
        details.contactLinBtn.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ArrayList<View> found = new ArrayList<>();
        View content = dialog.getWindow().getDecorView();
        content.findViewsWithText(found, "020-89990000", View.FIND_VIEWS_WITH_TEXT);
        content.findViewsWithText(found, "拨打", View.FIND_VIEWS_WITH_TEXT);
        assertEquals("即将拨打电话", ((TextView) found.get(1)).getText().toString());
        assertEquals("拨打", ((Button) found.get(2)).getText().toString());
        // Pressing 拨打 closes the dialog and starts ACTION_DIAL with the number as a tel: uri.
        found.get(2).performClick();
        assertFalse(dialog.isShowing());
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:020-89990000", dial.getDataString());

        ExhibitionDetailsActivity noPhone = open("6");
        // Exhibition "6" has no phone, so its contact row is hidden.
        assertEquals(View.GONE, noPhone.contactLinBtn.getVisibility());
        noPhone.contactLinBtn.performClick();
        // The same dialog as before is still the latest, so tapping the hidden row opened no new
        // one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
