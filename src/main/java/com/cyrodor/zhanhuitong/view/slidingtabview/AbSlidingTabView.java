/*
 * A strip of tab titles above a ViewPager of fragments. Tapping a title shows its page, and
 * paging marks the matching title with the selected colour. The fragments come from the support
 * FragmentManager of the FragmentActivity that holds this view, through a FragmentListAdapter.
 */
package com.cyrodor.zhanhuitong.view.slidingtabview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.adapter.FragmentListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @todo 滑动标签页
 */
public class AbSlidingTabView extends LinearLayout implements ViewPager.OnPageChangeListener {
	/**
	 * Holds one TextView per title, in title order; child i stands for page i, and updateTabs
	 * casts every child to TextView, so only TextViews may be added here.
	 */
	private LinearLayout tabLayout;
	private ViewPager viewPager;
	/**
	 * Both colours start black, so the selected title looks like the others until
	 * setTabSelectColor is given a different colour.
	 */
	private int tabTextColor = Color.BLACK;
	private int tabSelectColor = Color.BLACK;
	/**
	 * Zero means no background: addItemViews applies it only when it is non-zero, and
	 * setTabBackgroundResource also applies it to titles already added.
	 */
	private int tabBackgroundResource;

	public AbSlidingTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		tabLayout = new LinearLayout(context);
		// The strip is 44 dp high, turned into pixels by the screen density; at density 2.0 it is
		// 88 px.
		addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * getResources().getDisplayMetrics().density)));
		viewPager = new ViewPager(context);
		viewPager.setId(View.generateViewId());
		viewPager.setOnPageChangeListener(this);
		// Height 0 with weight 1 gives the pager all the height left under the strip.
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	public void setTabTextColor(int color) {
		tabTextColor = color;
		updateTabs(viewPager.getCurrentItem());
	}

	public void setTabSelectColor(int color) {
		tabSelectColor = color;
		updateTabs(viewPager.getCurrentItem());
	}

	public void setTabBackgroundResource(int resId) {
		tabBackgroundResource = resId;
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			tabLayout.getChildAt(i).setBackgroundResource(resId);
		}
	}

	public void setTabLayoutBackgroundResource(int resId) {
		tabLayout.setBackgroundResource(resId);
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	/**
	 * Titles and fragments are paired by index: the titles decide how many tabs there are, the
	 * fragments how many pages. Calling this again adds more titles after the old ones and
	 * replaces the adapter.
	 */
	public void addItemViews(List<String> titles, List<Fragment> fragments) {
		for (int i = 0; i < titles.size(); i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setText(titles.get(i));
			if (tabBackgroundResource != 0) {
				tab.setBackgroundResource(tabBackgroundResource);
			}
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(index);
				}
			});
			// Width 0 with weight 1 gives every title an equal share of the strip.
			tabLayout.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// The context must be a FragmentActivity, or this cast throws.
		FragmentActivity activity = (FragmentActivity) getContext();
		// A copied list is handed over, so later changes to the caller's list don't reach the
		// adapter.
		viewPager.setAdapter(new FragmentListAdapter(activity.getSupportFragmentManager(), new ArrayList<Fragment>(fragments)));
		updateTabs(viewPager.getCurrentItem());
	}

	/** 选中的标签用选中颜色 */
	private void updateTabs(int selected) {
		// With three titles and selected 1, the middle title is marked selected and gets the
		// selected colour, and the other two get the normal colour.
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			TextView tab = (TextView) tabLayout.getChildAt(i);
			tab.setSelected(i == selected);
			tab.setTextColor(i == selected ? tabSelectColor : tabTextColor);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Runs for swipes and for setCurrentItem from a title tap, so both paths keep the titles
		// in step.
		updateTabs(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
