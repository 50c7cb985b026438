/*
 * Gesture listener of AntiDitherScrollView: it claims a scroll only when the move is mainly
 * vertical, so the ScrollView takes vertical drags and leaves sideways ones to its children.
 */
package com.cyrodor.zhanhuitong.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * @todo 判断ScrollView中的滑动是否为纵向滑动
 */
class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	final AntiDitherScrollView scrollView;

	ScrollGestureListener(AntiDitherScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return Math.abs(distanceY) > Math.abs(distanceX);
	}
}
