/*
 * Gesture listener of AntiDitherListView: it claims a scroll only when the move is mainly vertical,
 * so the list takes vertical drags and leaves sideways ones to its children.
 */
package com.cyrodor.zhanhuitong.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * @todo 判断ListView中的滑动是否为纵向滑动
 */
class ListGestureListener extends GestureDetector.SimpleOnGestureListener {
	final AntiDitherListView listView;

	ListGestureListener(AntiDitherListView listView) {
		this.listView = listView;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return Math.abs(distanceY) > Math.abs(distanceX);
	}
}
