/*
 * Exercises the trend detail screens against the test API server: a text trend opened from the
 * Live tab, a photo trend built directly, praise, full-screen photos, and writing comments and
 * replies. photoTrend builds the map-style detail screen with the extras a Live row passes, and
 * other test classes reuse it. Each test first seeds or changes server data with post or
 * serverTable. It then drives the screen by clicks or direct calls to its refresh callbacks.
 * Results are checked through rendered text, started intents, toasts, and follow-up server queries
 * that confirm what was stored.
 */
package com.cyrodor.zhanhuitong.activity.live;

import static com.cyrodor.zhanhuitong.activity.live.LiveTabTest.pulled;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.ImageShowActivity;
import com.cyrodor.zhanhuitong.activity.MainTabHost;
import com.cyrodor.zhanhuitong.activity.ShareActivity;
import com.cyrodor.zhanhuitong.activity.user.LoginActivity;
import com.cyrodor.zhanhuitong.bean.ShareInfo;
import com.cyrodor.zhanhuitong.host.AppTest;

/** J28, J30, J31, J32: a trend with its comments, praise, photos and commenting. */
public class TrendsTest extends AppTest {

    /** Built with the intent the Live tab's row of lily's photo trend starts. */
    public static TrendsDetailsMapActivity photoTrend() {
        // The component is named explicitly and given two extras, liveid 8 and a source name; that
        // source string is what the share tests later expect as the ShareInfo title.
        TrendsDetailsMapActivity trend = Robolectric.buildActivity(TrendsDetailsMapActivity.class, new Intent()
                .setClassName("com.cyrodor.zhanhuitong", TrendsDetailsMapActivity.class.getName())
                .putExtra("liveid", "8").putExtra("source", "广州国际餐饮博览会")).setup().get();
        // Waiting for commentAdapter means the detail load has bound its comment list, so a caller
        // can read texts or comments right after this returns.
        waitFor(() -> trend.commentAdapter != null);
        return trend;
    }

    /** What the user sees after scrolling the comment list to its end. */
    private static String end(Activity screen, ListView list) {
        // The ListView only creates views for rows near its visible window, so rows at the end of
        // a long comment list are absent until it is scrolled there; idle lets that layout pass
        // run before the text is collected.
        list.setSelection(list.getCount() - 1);
        idle();
        return texts(screen);
    }

    /**
     * Builds the comment screen from the intent the trend started, types the text and fires the
     * send editor action, the same path the keyboard's send key takes. The activity is returned so
     * the caller can check its toast, whether it finished, and its result.
     */
    private static CommentActivity send(Intent write, String text) {
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, write).setup().get();
        comment.commentEdit.setText(text);
        comment.commentEdit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        return comment;
    }

    @Test
    public void textTrendFromTheLiveTabPagesCommentsAndSharesUnderTheExhibitionName() throws Exception {
        // The auth query string for another seed user, appended to each post so the six seeded
        // comments on trend 4 are stored under that user's name.
        String test = as(signedIn("test"));
        for (int i = 1; i <= 6; i++) {
            post("method=live.hfcomment&liveid=4&content=第" + i + "条&" + test);
        }
        MainTabHost tabs = launch();
        tabs.getTabHost().setCurrentTab(2);
        LiveActivity live = (LiveActivity) tabs.getCurrentActivity();
        waitFor(() -> live.adapter != null);
        // Row 3 opens the non-map detail screen, so this test covers TrendsDetailsActivity while
        // the photo tests cover TrendsDetailsMapActivity.
        tapRow(live.listView, 3); // liveid 4, text only
        TrendsDetailsActivity trend = next(TrendsDetailsActivity.class);
        waitFor(() -> trend.commentAdapter != null);
        String seen = texts(trend);
        assertTrue(seen, seen.contains("demo\n"));
        // The count reads 6 while only the first page has been loaded, so the figure comes from
        // the trend's details and not from the size of the loaded list.
        assertTrue(seen, seen.contains("明天还会再来。\n浏览 4\n赞 0\n评论 6\ntest：第1条\n"));
        // Worked paging: the first page holds 5 comments, the pull-up appends page 2 to reach 6,
        // and the pull-down reloads page 1, so the size drops back to 5 instead of growing.
        trend.onFooterRefresh(trend.refreshView);
        pulled();
        waitFor(() -> trend.comments.size() == 6);
        assertEquals("第6条", trend.comments.get(5).getContent());
        trend.onHeaderRefresh(trend.refreshView);
        pulled();
        waitFor(() -> trend.comments.size() == 5);

        // img_right is the share action; started returns the ShareActivity intent, whose
        // serialized ShareInfo carries the title taken from the source extra.
        trend.findViewById(R.id.img_right).performClick();
        ShareInfo share = (ShareInfo) started(trend, ShareActivity.class).getSerializableExtra("ShareInfo");
        assertEquals("广州国际餐饮博览会", share.getTitle());
        // ★ share while the trend is still loading: ignored
        trend.onReload();
        trend.findViewById(R.id.img_right).performClick();
        assertNull(shadowOf(trend).getNextStartedActivity());
    }

    @Test
    public void photoTrendShowsPhotosAndPagesCommentsAndSharesUnderTheExhibitionName() {
        TrendsDetailsMapActivity trend = photoTrend();
        String seen = texts(trend);
        assertTrue(seen, seen.contains("lily\n"));
        assertTrue(seen, seen.contains("展馆一号厅全景，欢迎大家来逛。\n浏览 41\n赞 0\n评论 6\ndemo：看起来很热闹！\n"));
        // The reply row sits at the end of the list, so it is only checked after end has scrolled
        // it into view.
        assertTrue(end(trend, trend.commentList).contains("回复test：在一号厅。\n"));
        trend.onFooterRefresh(trend.refreshView);
        pulled();
        waitFor(() -> trend.comments.size() == 6);
        trend.onHeaderRefresh(trend.refreshView);
        pulled();
        waitFor(() -> trend.comments.size() == 5);

        trend.findViewById(R.id.img_right).performClick();
        ShareInfo share = (ShareInfo) started(trend, ShareActivity.class).getSerializableExtra("ShareInfo");
        assertEquals("广州国际餐饮博览会", share.getTitle());
        // With photos present, the shared image is the first banner URL.
        assertEquals(trend.bannerUrls.get(0), share.getImgUrl());

        // Clears the photos of the lives row at index 7, the same trend per the comment, so a
        // freshly built screen has no banner and its share carries a null image URL.
        serverTable("lives").get(7).put("photos", ""); // ★ the same trend once its photos are gone
        TrendsDetailsMapActivity bare = photoTrend();
        bare.findViewById(R.id.img_right).performClick();
        assertNull(((ShareInfo) started(bare, ShareActivity.class).getSerializableExtra("ShareInfo")).getImgUrl());
    }

    @Test
    public void praiseGoesOutOnceAndLoggedOutAsksForLoginFirst() throws Exception {
        TrendsDetailsMapActivity trend = photoTrend();
        // While logged out, praise starts login for a result with request code 1 instead of
        // sending anything.
        trend.praiseButton.performClick();
        ShadowActivity.IntentForResult login = shadowOf(trend).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1, login.requestCode);
        login();
        // Handing RESULT_OK back as the login screen would lets the trend resume. The wait on
        // trendsInfo keeps the next tap off a screen whose details are not there yet.
        shadowOf(trend).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> trend.trendsInfo != null);

        trend.praiseButton.performClick();
        waitFor(() -> texts(trend).contains("赞 1\n"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // The button's drawable is now created from icon_praise, which marks the praised state.
        assertEquals(R.drawable.icon_praise, shadowOf(trend.praiseButton.getDrawable()).getCreatedFromResId());
        // ★ a second tap sends nothing
        int toasts = ShadowToast.shownToastCount();
        trend.praiseButton.performClick();
        idle();
        // An unchanged toast count shows the second tap neither sent a request nor reported
        // anything, and the server's agreecount of 1 confirms only one praise was stored.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(post("method=live.lview&liveid=8").contains("\"agreecount\":\"1\""));
    }

    @Test
    public void photosOpenFullScreenAtTheTappedPageAfterTheBannerWrappedAndOneIsSaved() {
        TrendsDetailsMapActivity trend = photoTrend();
        // four swipes to the left: the banner has wrapped and shows the second photo again (F18)
        AdapterView<?> flow = trend.findViewById(R.id.viewflow);
        // Each pass drags from x 300 to x 100, one leftward swipe of 200 px. With three photos
        // (the viewer later shows 2/3), four steps from index 0 go 1, 2, 0, 1, so the banner wraps
        // and ends on position 1.
        for (int i = 0; i < 4; i++) {
            flow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 50, 0));
            flow.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 50, 0));
            flow.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 50, 0));
        }
        flow.getSelectedView().findViewById(R.id.imgView).performClick();
        Intent show = started(trend, ImageShowActivity.class);
        // The viewer gets the tapped position, 1, which it shows one-based as 2/3, together with
        // the full banner URL list.
        assertEquals(1, show.getIntExtra("position", -1));
        assertEquals(trend.bannerUrls, show.getStringArrayListExtra("picInfos"));
        ImageShowActivity photos = Robolectric.buildActivity(ImageShowActivity.class, show).setup().get();
        assertTrue(texts(photos).contains("2/3\n"));

        // ★ no storage card
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // tv_right is the save action; with the storage card removed it only toasts, so the single
        // MediaStore row counted below comes from the second, mounted save.
        photos.findViewById(R.id.tv_right).performClick();
        assertEquals("请插入存储卡", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        photos.findViewById(R.id.tv_right).performClick();
        assertEquals("成功保存到相册", ShadowToast.getTextOfLatestToast());
        List<Intent> sent = shadowOf(photos.getApplication()).getBroadcastIntents(); // MEDIA_MOUNTED is the system's alone
        // The last broadcast sent is the media scanner request for the saved file, followed by
        // exactly one image in the external images table.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(sent.size() - 1).getAction());
        assertEquals(1, photos.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null).getCount());
    }

    @Test
    public void commentAndReplyAreAppendedAndARejectedOneIsNotShown() throws Exception {
        login();
        TrendsDetailsMapActivity trend = photoTrend();
        // comment_context_tv opens the comment writer for the whole trend, with no reply target.
        trend.findViewById(R.id.comment_context_tv).performClick();
        Intent write = started(trend, CommentActivity.class);
        // ★ empty comment
        CommentActivity comment = send(write, " ");
        // Text of a single space is refused like an empty comment, and the screen stays open for a
        // second attempt.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        comment.commentEdit.setText("人真多");
        comment.commentEdit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(comment::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The comment screen's own result code and intent are handed back as the framework would
        // on finish; the trend appends the new comment from that result.
        shadowOf(trend).receiveResult(write, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
        assertTrue(end(trend, trend.commentList).contains("demo：人真多\n"));

        // reply to test's comment (list row 2 after the header)
        tapRow(trend.commentList, 2);
        write = started(trend, CommentActivity.class);
        // Row 2 is a comment by another user, so the started intent carries that comment's id, 3,
        // as reply_comment_id.
        assertEquals("3", write.getStringExtra("reply_comment_id"));
        CommentActivity reply = send(write, "二号门进");
        // The reply screen labels itself with the replied-to user's name before the reply text.
        assertEquals("回复 test : ", ((TextView) reply.findViewById(R.id.tv_comment)).getText().toString());
        waitFor(reply::isFinishing);
        shadowOf(trend).receiveResult(write, Activity.RESULT_OK, shadowOf(reply).getResultIntent());
        assertTrue(end(trend, trend.commentList).contains("回复test：二号门进\n"));

        // ★ a rejected comment (lily removed her trend meanwhile) is not handed back; the screen stays (F11)
        post("method=my.del_dynamic&liveid=8&" + as(signedIn("lily")));
        trend.findViewById(R.id.comment_context_tv).performClick();
        CommentActivity rejected = send(started(trend, CommentActivity.class), "还在吗");
        waitFor(() -> "动态不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rejected.isFinishing());
        // A refused comment leaves the screen open with RESULT_CANCELED, so the trend is handed
        // nothing to append. Only comment_out_btn then closes it.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(rejected).getResultCode());
        rejected.findViewById(R.id.comment_out_btn).performClick();
        assertTrue(rejected.isFinishing());
    }
}
