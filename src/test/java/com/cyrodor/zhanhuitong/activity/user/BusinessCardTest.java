/*
 * Covers the business card of a trend author or commenter, following that person, and the cases
 * where following is refused. card builds BusinessCardActivity from the intent the given screen
 * just started, and returns once the real name field has text. The first test walks from the Live
 * tab to a photo trend and taps the author's portrait. The second reuses TrendsTest.photoTrend and
 * opens a commenter's card from a comment row. Each test checks the follow by querying the
 * logged-in user's directory on the server.
 */
package com.cyrodor.zhanhuitong.activity.user;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.MainTabHost;
import com.cyrodor.zhanhuitong.activity.live.TrendsDetailsMapActivity;
import com.cyrodor.zhanhuitong.activity.live.TrendsTest;
import com.cyrodor.zhanhuitong.host.AppTest;

/** J34: an author's business card and following them. */
public class BusinessCardTest extends AppTest {

    /**
     * Precondition: the caller has just tapped something that starts BusinessCardActivity, since
     * started reads that intent from the given activity.
     */
    private static BusinessCardActivity card(Activity from) {
        BusinessCardActivity card = Robolectric.buildActivity(BusinessCardActivity.class,
                started(from, BusinessCardActivity.class)).setup().get();
        // A non-empty real name marks the card's details as loaded from the server.
        waitFor(() -> card.realnameView.length() > 0);
        return card;
    }

    @Test
    public void theTrendAuthorsCardIsShownAndFollowingAddsThemToMyRecords() throws Exception {
        login();
        MainTabHost tabs = launch();
        tabs.getTabHost().setCurrentTab(2);
        ListView feed = tabs.getCurrentActivity().findViewById(R.id.main_live_list);
        // Waiting for more than one row guarantees position 1 exists before it is clicked.
        waitFor(() -> feed.getCount() > 1);
        feed.performItemClick(null, 1, 1); // lily's trend with photos
        TrendsDetailsMapActivity trend = next(TrendsDetailsMapActivity.class);
        waitFor(() -> texts(trend).contains("lily\n"));
        trend.findViewById(R.id.trends_details_user_portrait).performClick();
        BusinessCardActivity card = card(trend);
        String seen = texts(card);
        assertTrue(seen, seen.contains("lily\n"));
        assertTrue(seen, seen.contains("李丽\n上海会展服务有限公司\n13900139000\n"));

        // ibtn_right is the follow action; once it succeeds, the followed person appears in the
        // logged-in user's directory on the server.
        card.findViewById(R.id.ibtn_right).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(post("method=my.directory&" + as(signedIn("demo"))).contains("\"realname\":\"李丽\""));
    }

    @Test
    public void aCardWithoutPhoneCannotBeFollowedAndLoggedOutAsksForLogin() throws Exception {
        String test = as(signedIn("test"));
        // Gives the other seed user a real name and an empty company. That user has no phone, so
        // the card built from this profile lacks contact data.
        post("method=sign.setting&realname=王小明&company=&" + test);
        TrendsDetailsMapActivity trend = TrendsTest.photoTrend();
        ListView comments = trend.findViewById(R.id.trends_details_all_comment);
        // the second comment is test's; tapping its avatar opens test's card
        comments.getAdapter().getView(2, null, comments).findViewById(R.id.comment_item_portrait).performClick();
        BusinessCardActivity card = card(trend);
        assertTrue(texts(card).contains("王小明\n"));

        // While logged out, follow only starts the login screen, and started fails if it did not.
        card.findViewById(R.id.ibtn_right).performClick();
        started(card, LoginActivity.class);

        login();
        card.findViewById(R.id.ibtn_right).performClick();
        assertEquals("联系方式未填完善,不可关注", ShadowToast.getTextOfLatestToast());
        // idle lets any pending request finish, so the directory check afterwards cannot pass just
        // because the follow had not yet reached the server.
        idle();
        assertFalse(post("method=my.directory&" + as(signedIn("demo"))).contains("王小明"));
    }
}
