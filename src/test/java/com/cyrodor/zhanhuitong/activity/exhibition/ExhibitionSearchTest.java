package com.cyrodor.zhanhuitong.activity.exhibition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.host.AppTest;

/** J8, J9: searching exhibitions by keyword and the search history. */
public class ExhibitionSearchTest extends AppTest {

    /** Types a keyword and presses the IME search key. */
    private static void search(ExhibitionSearchActivity screen, String keyword) {
        screen.searchInput.setText(keyword);
        screen.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // one search at a time, so that no late answer stands in for a later one
        waitFor(() -> screen.findViewById(R.id.data_loading).getVisibility() != View.VISIBLE);
    }

    @Test
    public void searchByKeywordWithItsToasts() {
        launch().getCurrentActivity().findViewById(R.id.layout_right).performClick(); // the search icon
        ExhibitionSearchActivity screen = next(ExhibitionSearchActivity.class);
        assertTrue(texts(screen).startsWith("展会搜索\n"));

        search(screen, " ");
        assertEquals("请输入展会关键词", ShadowToast.getTextOfLatestToast());
        search(screen, "a#b");
        assertEquals("搜索关键词不能包含符号", ShadowToast.getTextOfLatestToast());
        assertEquals("", screen.getHistoryStore().load(screen));

        search(screen, "上海");
        waitFor(() -> screen.resultListView.getCount() == 2);
        String seen = texts(screen);
        assertTrue(seen, seen.contains("上海国际服装博览会\n") && seen.contains("上海食品餐饮博览会\n"));
        assertEquals("上海,", screen.getHistoryStore().load(screen));
    }

    private static String keys(ExhibitionSearchActivity screen) {
        ListView keys = screen.keywordListView;
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < keys.getAdapter().getCount() - 1; i++) { // the last row is the "clear" footer
            out.append(keys.getItemAtPosition(i)).append(',');
        }
        return out.toString();
    }

    /** Built with the intent ExhibitionListActivity's search icon starts. */
    @Test
    public void historyKeysTapDeleteAndClear() {
        ExhibitionSearchActivity screen = Robolectric.buildActivity(ExhibitionSearchActivity.class, new Intent()).setup().get();
        for (String kw : new String[] {"上海", "服装城", "服装", "北京", "美容", "深圳"}) {
            search(screen, kw);
        }
        screen.clearButton.performClick(); // an empty box shows the last five keys
        idle();
        assertEquals(View.VISIBLE, screen.historyGroup.getVisibility());
        assertEquals("深圳,美容,北京,服装,服装城,", keys(screen));

        ListView keys = screen.keywordListView;
        keys.performItemClick(keys.getChildAt(3), 3, 3); // 服装
        assertEquals(View.GONE, screen.historyGroup.getVisibility());
        assertEquals("服装", screen.searchInput.getText().toString());
        waitFor(() -> screen.resultListView.getCount() == 2 && screen.results.get(0).getTitle().equals("上海国际服装博览会"));

        screen.clearButton.performClick();
        idle();
        keys.getChildAt(3).findViewById(R.id.btn_del_key).performClick(); // 服装, the whole entry and not the start of 服装城
        assertEquals("深圳,美容,北京,服装城,", keys(screen));
        ExhibitionSearchActivity again = Robolectric.buildActivity(ExhibitionSearchActivity.class, new Intent()).setup().get();
        again.searchInput.requestFocus();
        idle();
        assertEquals(View.VISIBLE, again.historyGroup.getVisibility());
        assertEquals("深圳,美容,北京,服装城,", keys(again));

        View footer = again.keywordListView.getChildAt(4);
        footer.performClick(); // 清除搜索历史
        assertEquals(View.GONE, again.historyGroup.getVisibility());
        assertEquals("", again.getHistoryStore().load(again));
    }
}
