/*
 * Checks the Information tab, whose screen holds three news lists that are found by walking the
 * window's view tree for every ListView. open() switches to tab 1 and waits until all three lists
 * exist and each shows a first page of five. One test pages each list by pulling up and reloads
 * one list by pulling down. The other picks a trade through ScreeningActivity, expects all three
 * lists to narrow to it, then picks the same trade again and checks that every adapter instance
 * and loading view is left unchanged.
 */
package com.cyrodor.zhanhuitong.activity.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.MainTabHost;
import com.cyrodor.zhanhuitong.activity.ScreeningActivity;
import com.cyrodor.zhanhuitong.host.AppTest;

/** J23, J24: the Information tab's three news lists, paged by pulling and filtered by trade. */
public class InformationTabTest extends AppTest {

    private InformationActivity open() {
        MainTabHost tabs = launch();
        tabs.getTabHost().setCurrentTab(1);
        InformationActivity info = (InformationActivity) tabs.getCurrentActivity();
        // All three lists must be present with five rows each; rows() returns -1 until a list
        // exists and has an adapter, so a partial load keeps waiting.
        waitFor(() -> lists(info).size() == 3 && rows(info, 0) == 5 && rows(info, 1) == 5 && rows(info, 2) == 5);
        return info;
    }

    @Test
    public void threeTabsListNewsAndPageByPull() {
        InformationActivity info = open();
        String seen = texts(info);
        assertTrue(seen, seen.contains("展会报道\n人物专访\n热门资讯"));
        assertTrue(seen, seen.contains("餐饮博览会闭幕预告"));
        ListView first = lists(info).get(0); // a row without a thumb hides it
        // Row 0 has no thumb, so its logo is gone, while row 1 has one and keeps it visible.
        assertEquals(View.GONE, first.getChildAt(0).findViewById(R.id.img_logo).getVisibility());
        assertEquals(View.VISIBLE, first.getChildAt(1).findViewById(R.id.img_logo).getVisibility());
        // pull up at the bottom of each tab: the next page is appended
        for (int tab = 0; tab < 3; tab++) {
            final int t = tab;
            // One pull up per tab adds exactly one row, so page 2 of each tab holds a single item.
            pull(lists(info).get(t), false);
            waitFor(() -> rows(info, t) == 6);
        }
        // A second pull up on tab 0 finds no page 3: the toast appears and the count stays at 6.
        pull(lists(info).get(0), false);
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, rows(info, 0));
        // pull down at the top: page 1 again
        pull(lists(info).get(0), true);
        waitFor(() -> rows(info, 0) == 5);
    }

    @Test
    public void tradeChoiceReachesAllThreeTabsOnce() {
        InformationActivity info = open();
        info.findViewById(R.id.layout_left).performClick();
        pick(info, next(ScreeningActivity.class), "服装");
        // The trade choice reaches every tab, and each tab narrows to two rows.
        waitFor(() -> rows(info, 0) == 2 && rows(info, 1) == 2 && rows(info, 2) == 2);
        String seen = texts(info);
        assertTrue(seen, seen.startsWith("服装\n资讯\n"));
        assertTrue(seen, seen.contains("专访面料工程师") && seen.contains("春夏服装流行色") && !seen.contains("专访米其林主厨"));

        // ★ the same trade again: no tab reloads (a reload shows the loading view, then a new adapter)
        List<ListAdapter> before = new ArrayList<>();
        // The adapter objects are kept so assertSame can prove that no tab built a new one.
        for (ListView list : lists(info)) {
            before.add(list.getAdapter());
        }
        info.findViewById(R.id.layout_left).performClick();
        pick(info, next(ScreeningActivity.class), "服装");
        idle(); // the tabs hear the trade by broadcast
        for (int tab = 0; tab < 3; tab++) {
            assertSame(before.get(tab), lists(info).get(tab).getAdapter());
            // Two getParent calls climb from the list to its tab page, which holds that tab's own
            // data_loading view.
            View page = (View) lists(info).get(tab).getParent().getParent();
            assertEquals(View.GONE, page.findViewById(R.id.data_loading).getVisibility());
        }
    }

    private static int rows(Activity activity, int tab) {
        List<ListView> lists = lists(activity);
        // -1 covers both a tab whose list is not in the tree yet and a list with no adapter.
        ListAdapter adapter = lists.size() > tab ? lists.get(tab).getAdapter() : null;
        return adapter == null ? -1 : adapter.getCount();
    }

    private static List<ListView> lists(Activity activity) {
        List<ListView> out = new ArrayList<>();
        // Lists are collected in view-tree order, which the tests take as tab order 0, 1, 2.
        collectLists(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collectLists(View view, List<ListView> out) {
        // The search stops at a ListView, because its children are rows and not further lists.
        if (view instanceof ListView) {
            out.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
