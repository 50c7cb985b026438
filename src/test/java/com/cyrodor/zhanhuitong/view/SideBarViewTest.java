/*
 * The letter the A–Z index strip reports for a touch: "#" leads by default, and a slide reports
 * each new letter once.
 */
package com.cyrodor.zhanhuitong.view;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SideBarViewTest {
	private SideBarView bar;
	private List<String> letters = new ArrayList<String>();

	@Before
	public void setUp() {
		bar = new SideBarView(RuntimeEnvironment.getApplication(), null);
		bar.layout(0, 0, 30, 270); // 27 letters, 10 px each
		bar.setOnTouchingLetterChangedListener(letters::add);
	}

	private void touch(int action, float y) {
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 15, y, 0));
	}

	@Test
	public void slideReportsEachNewLetterOnce() {
		touch(MotionEvent.ACTION_DOWN, 5);
		touch(MotionEvent.ACTION_MOVE, 25);
		touch(MotionEvent.ACTION_MOVE, 28);
		touch(MotionEvent.ACTION_MOVE, 265);
		touch(MotionEvent.ACTION_UP, 265);
		assertEquals(Arrays.asList("#", "B", "Z"), letters);
	}
}
