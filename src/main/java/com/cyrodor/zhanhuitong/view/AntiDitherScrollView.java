/*
 * ScrollView that takes a touch away from its children only when both ScrollView's own
 * interception and a detector built on ScrollGestureListener return true.
 */
package com.cyrodor.zhanhuitong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * @todo 自定义ScrollView,用于限制ScrollView中各Item之间的滚动冲突
 */
public class AntiDitherScrollView extends ScrollView {

	View.OnTouchListener mGestureListener;
	private GestureDetector mGestureDetector;

	public AntiDitherScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		mGestureDetector = new GestureDetector(context, new ScrollGestureListener(this));
	}

	public AntiDitherScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mGestureDetector = new GestureDetector(context, new ScrollGestureListener(this));
	}

	public AntiDitherScrollView(Context context) {
		super(context);
		mGestureDetector = new GestureDetector(context, new ScrollGestureListener(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The detector is asked only after super returns true, so a gesture the ScrollView would
		// not intercept stays with the child and never reaches the detector.
		return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
	}
}
