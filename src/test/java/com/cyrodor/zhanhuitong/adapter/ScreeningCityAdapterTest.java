/*
 * The city picker's list: the index letter finds the first row of its section, and a row shows
 * its letter header only when it opens a section.
 */
package com.cyrodor.zhanhuitong.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.bean.ScreeningInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScreeningCityAdapterTest {
	private ScreeningCityAdapter adapter;

	@Before
	public void setUp() {
		// Four rows already in letter order: one under #, two under A and one under B, so A's
		// section starts at row 1 and B's at row 3.
		adapter = new ScreeningCityAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
				new ScreeningInfo("", "不限", "#"), new ScreeningInfo("1", "安徽", "A"),
				new ScreeningInfo("2", "澳门", "A"), new ScreeningInfo("3", "北京", "B")));
	}

	@Test
	public void letterFindsFirstRowOfItsSection() {
		assertEquals(0, adapter.getPositionForSection('#'));
		assertEquals(1, adapter.getPositionForSection('A'));
		assertEquals(3, adapter.getPositionForSection('B'));
		// No row has C, so the lookup finds nothing and gives -1.
		assertEquals(-1, adapter.getPositionForSection('C'));
	}

	@Test
	public void rowShowsLetterOnlyWhenItOpensASection() {
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		// A null convertView makes the adapter inflate a new row; row 1 opens A because row 0's
		// letter is #.
		View first = adapter.getView(1, null, parent);
		assertEquals("安徽", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("A", ((TextView) first.findViewById(R.id.tv_letter)).getText().toString());
		assertEquals(View.VISIBLE, first.findViewById(R.id.tv_letter).getVisibility());
		// Row 2 shares A with row 1 above it, so its header is hidden.
		View second = adapter.getView(2, null, parent);
		assertEquals("澳门", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
		assertEquals(View.GONE, second.findViewById(R.id.tv_letter).getVisibility());
	}
}
