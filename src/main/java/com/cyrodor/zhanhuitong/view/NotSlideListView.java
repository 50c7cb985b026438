/*
 * ListView that measures itself as tall as its content with an AT_MOST spec, so it shows every row
 * and leaves scrolling to an outer container.
 */
package com.cyrodor.zhanhuitong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * @todo：不可滑动的ListView
 */
public class NotSlideListView extends ListView{

    public NotSlideListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NotSlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotSlideListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
        // bits store the mode.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
