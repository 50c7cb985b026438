/*
 * Checks ScreeningActivity in two ways: reached as a user reaches it, and built straight from the
 * extras its callers put. The first test goes home, then to nearby exhibitions, then the city
 * button; it checks the rows and the letter side bar, then picks the located province and reads
 * the result. The second test counts the rows for release-form trades and cities, and for times.
 */
package com.cyrodor.zhanhuitong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.YearMonth;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.exhibition.ExhibitionListActivity;
import com.cyrodor.zhanhuitong.bean.ScreeningInfo;
import com.cyrodor.zhanhuitong.host.AppTest;

/** J7: the shared picker of trades, cities and times. */
public class ScreeningTest extends AppTest {

    /**
     * Builds the row's view through the adapter with no recycled view and reads its tv_name text,
     * so rows off screen can be checked too.
     */
    private static String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void cityPickerPutsTheLocatedProvinceFirstAndJumpsByLetter() {
        MainTabHost tabs = launch(); // the location stand-in answers 广东省
        tabs.getCurrentActivity().findViewById(R.id.near_exhibition_lin).performClick();
        ExhibitionListActivity list = next(ExhibitionListActivity.class);
        list.findViewById(R.id.btn_add_city).performClick();
        ScreeningActivity picker = next(ScreeningActivity.class);
        // Expected order: the title, the 不限 row, the located province, then the letter header A
        // before 安徽.
        assertTrue(texts(picker).startsWith("选择城市\n不限\n广东（当前定位）\nA\n安徽\n"));
        assertEquals(View.VISIBLE, picker.sideBar.getVisibility());

        View bar = picker.sideBar; // 27 cells: #, A..Z; touch the cell of S
        // The cells are equal in size, # is cell 0 and A is cell 1, so S is cell 19, and 19.5/27
        // of the height hits its middle: on a 540 px bar, y is 390.
        float y = bar.getHeight() * 19.5f / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        idle();
        ListView rows = picker.listView;
        int s = rows.getFirstVisiblePosition();
        assertEquals("S", ((ScreeningInfo) rows.getItemAtPosition(s)).getSortLetters());
        // The row before the first visible one is not an S row, so the list jumped to the start of
        // the S section, not into its middle.
        assertNotEquals("S", ((ScreeningInfo) rows.getItemAtPosition(s - 1)).getSortLetters());

        // Row 0 is 不限, so row 1 is the province. The picker returns it as the serializable "data"
        // extra and finishes.
        rows.performItemClick(rows.getChildAt(1), 1, 1); // the located province
        ScreeningInfo picked = (ScreeningInfo) shadowOf(picker).getResultIntent().getSerializableExtra("data");
        assertEquals("19", picked.getId());
        assertEquals("广东", picked.getName());
        assertTrue(picker.isFinishing());
    }

    /** Built with the extras ExhibitionReleaseActivity (type 1) and ExhibitionListActivity (time) put. */
    @Test
    public void releaseFormsHaveNoUnlimitedRowAndTimesListMonths() {
        Intent trades = new Intent().putExtra("Screening", 1).putExtra("Screening_type", 1);
        ScreeningActivity picker = Robolectric.buildActivity(ScreeningActivity.class, trades).setup().get();
        // With Screening_type 1 there is no 不限 row: ten trades, with 餐饮 first.
        assertEquals(10, picker.listView.getCount());
        assertEquals("餐饮", row(picker.listView, 0));

        Intent cities = new Intent().putExtra("Screening", 2).putExtra("Screening_type", 1);
        picker = Robolectric.buildActivity(ScreeningActivity.class, cities).setup().get();
        // The release-form city list has no unlimited or located row either: 34 rows, with 安徽
        // first.
        assertEquals(34, picker.listView.getCount());
        assertEquals("安徽", row(picker.listView, 0));

        picker = Robolectric.buildActivity(ScreeningActivity.class, new Intent().putExtra("Screening", 3)).setup().get();
        assertTrue(texts(picker).startsWith("选择时间\n不限\n本周\n本月\n"));
        assertEquals(9, picker.listView.getCount());
        // Rows 3 and 8 hold the months three back and three ahead, in YearMonth's yyyy-MM form.
        assertEquals(YearMonth.now().minusMonths(3).toString(), row(picker.listView, 3));
        assertEquals(YearMonth.now().plusMonths(3).toString(), row(picker.listView, 8));
    }
}
