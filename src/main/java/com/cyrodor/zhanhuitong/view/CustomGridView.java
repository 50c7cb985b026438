/*
 * GridView that consumes every move event before its own handling, so it never scrolls itself;
 * down and up events still pass through, so item taps keep working when the grid sits inside a
 * list.
 */
package com.cyrodor.zhanhuitong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * @todo：处理通过GridView和ListView嵌套使用时GridView无法滑动的问题
 */
public class CustomGridView extends GridView {


    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;//禁止Gridview进行滑动
        }
        return super.dispatchTouchEvent(ev);
    }

}
