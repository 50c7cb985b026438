/*
 * ViewPager whose touch interception treats an IllegalArgumentException thrown by ViewPager's own
 * logic as "do not intercept", printing the stack trace instead of letting the exception escape
 * touch handling.
 */
package com.cyrodor.zhanhuitong.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @todo：拦截触摸事件时忽略IllegalArgumentException出错的问题
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted;
        try {
            intercepted = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Returning false leaves the event with the child page.
            intercepted = false;
        }
        return intercepted;
    }
}
