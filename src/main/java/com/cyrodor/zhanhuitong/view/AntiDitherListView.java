/*
 * ListView that takes a touch event away from its children only when both ListView's normal
 * interception and a gesture detector agree.
 */
package com.cyrodor.zhanhuitong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * @todo 自定义ListView,用于限制List中各Item之间的滚动冲突
 */
public class AntiDitherListView extends ListView {
	private GestureDetector mGestureDetector;

	public AntiDitherListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		mGestureDetector = new GestureDetector(new ListGestureListener(this));
	}

	public AntiDitherListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mGestureDetector = new GestureDetector(new ListGestureListener(this));
	}

	public AntiDitherListView(Context context) {
		super(context);
		
		mGestureDetector = new GestureDetector(new ListGestureListener(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Because && short-circuits, the gesture detector sees only the events for which the
		// ListView itself returned true.
		return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
	}
}
