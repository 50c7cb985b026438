/*
 * PullToRefreshView: a pull up while its list is at the top, or a pull down that is not enabled,
 * calls neither onHeaderRefresh nor onFooterRefresh.
 */
package com.cyrodor.zhanhuitong.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshViewTest {
	private PullToRefreshView refreshView;
	/**
	 * Records which listener fired, in order; comparing its string form with "[]" means neither
	 * fired.
	 */
	private List<String> calls = new ArrayList<String>();

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> rows = new ArrayList<String>();
		// Fifty rows give the list more content than the 800 px view can show.
		for (int i = 0; i < 50; i++) {
			rows.add("row " + i);
		}
		ListView listView = new ListView(activity);
		listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
		refreshView = new PullToRefreshView(activity, null);
		// -1 is MATCH_PARENT, so the list fills the refresh view in both directions.
		refreshView.addView(listView, -1, -1);
		refreshView.onFinishInflate(); // as after inflating from a layout
		// Both pulls are enabled first, so only the later setHeadRefresh(false) can stop the
		// downward pull.
		refreshView.setHeadRefresh(true);
		refreshView.setFooterRefresh(true);
		refreshView.setOnHeaderRefreshListener(view -> calls.add("header"));
		refreshView.setOnFooterRefreshListener(view -> calls.add("footer"));
		// Measure and layout are called by hand because the view is never attached to a window and
		// would otherwise keep zero size.
		refreshView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		refreshView.layout(0, 0, 480, 800);
	}

	private void drag(float fromY, float toY) {
		// For drag(700, 200) the first move lands at 700 - 500 / 6, about 616.7, and the second at
		// 200.
		float midY = fromY + (toY - fromY) / 6;
		// Every event shares down time 0 and x 200, with event times 0, 10, 20 and 30.
		refreshView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, fromY, 0));
		refreshView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, midY, 0));
		refreshView.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 200, toY, 0));
		refreshView.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 200, toY, 0));
	}

	@Test
	public void otherPullsRefreshNothing() {
		drag(700, 200); // up, but the list is at its top
		refreshView.setHeadRefresh(false);
		drag(200, 700); // down at the top, not enabled
		assertEquals("[]", calls.toString());
	}
}
