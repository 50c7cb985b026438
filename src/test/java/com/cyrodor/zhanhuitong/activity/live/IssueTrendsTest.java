/*
 * Posts a trend as a logged-in user, reaching the form the way the app does: Live tab, near-me
 * list, first exhibition, then its write icon. The picture is supplied by answering the select
 * screen's gallery request with the Uri from mediaPicture. The post is confirmed by asking the
 * server for the exhibition's live list. A second test builds the form directly with the extras
 * the write icon passes, then checks the toasts for empty text and for one character over the
 * limit.
 */
package com.cyrodor.zhanhuitong.activity.live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.MainTabHost;
import com.cyrodor.zhanhuitong.activity.PictureSelectActivity;
import com.cyrodor.zhanhuitong.host.AppTest;

/** J33: post a trend with text and a picture from the gallery. */
public class IssueTrendsTest extends AppTest {

    @Test
    public void postATrendWithAPicturePickedFromTheGallery() throws Exception {
        login();
        MainTabHost tabs = launch();
        tabs.getTabHost().setCurrentTab(2);
        tabs.getCurrentActivity().findViewById(R.id.title_img_left).performClick();
        LiveLocationActivity near = next(LiveLocationActivity.class);
        waitFor(() -> near.liveLocationList.getAdapter() != null);
        tapRow(near.liveLocationList, 0);
        next(SingleLiveActivity.class).findViewById(R.id.img_right).performClick();
        IssueTrendsActivity issue = next(IssueTrendsActivity.class);
        // The counter starts at 250, and the exhibition name shown comes from the extras the
        // single-exhibition screen passed.
        assertTrue(texts(issue).contains("还能输入250字\n广州国际餐饮博览会\n"));

        // the add tile opens the picture screen (F3); the gallery hands back one picture
        GridView grid = issue.picGrid;
        // Child 0 of the grid is the add tile; after one picture is picked the grid counts 2, the
        // picture plus that tile.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        PictureSelectActivity select = next(PictureSelectActivity.class);
        select.findViewById(R.id.pick_photo_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(select).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(mediaPicture(0)));
        idle();
        assertEquals(2, grid.getCount());

        issue.contentEdit.setText("一号厅入口");
        issue.findViewById(R.id.title_submit).performClick();
        waitFor(issue::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        String lives = post("method=live.live_index&exhid=1");
        // (?s) lets .* span lines; [^}]* keeps the http thumb inside the same record as liveid 9
        // and the posted content, so the picture was uploaded with this trend.
        assertTrue(lives, lives.matches("(?s).*\\{\"liveid\":\"9\",\"content\":\"一号厅入口\"[^}]*\"thumb\":\"http[^\"]+\".*"));
    }

    @Test
    public void emptyTextAndTheTwoHundredFiftyFirstCharacterGiveTheirToasts() throws Exception {
        login();
        // built with the extras SingleLiveActivity's write icon passes
        IssueTrendsActivity issue = Robolectric.buildActivity(IssueTrendsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IssueTrendsActivity.class)
                        .putExtra("exhid", "1").putExtra("exhName", "广州国际餐饮博览会")).setup().get();
        // Submitting with no text shows the toast and leaves the form open.
        issue.findViewById(R.id.title_submit).performClick();
        assertEquals("请输入对发布动态内容", ShadowToast.getTextOfLatestToast());
        assertFalse(issue.isFinishing());

        // 250 characters fill the limit exactly, so the counter reads 0.
        issue.contentEdit.setText("展".repeat(250));
        assertTrue(texts(issue).contains("还能输入0字\n"));
        issue.contentEdit.setSelection(250); // the keyboard types at the end
        // commitText types at the cursor the way a keyboard does; the 251st character is refused
        // with the toast, and the length stays 250.
        issue.contentEdit.onCreateInputConnection(new EditorInfo()).commitText("会", 1);
        assertEquals("你输入的字数已经超过了限制！", ShadowToast.getTextOfLatestToast());
        assertEquals(250, issue.contentEdit.length());
    }
}
