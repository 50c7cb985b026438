/*
 * Measures text for layout: the width of a string drawn with a paint, and the height a text view
 * takes at its natural size (after which its getMeasuredHeight is valid).
 */
package com.cyrodor.zhanhuitong.util;

import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

/**
 *  @名称: TextViewUtils
 *  @描述: 文字尺寸
 *
 */
public class TextViewUtils {

	// 文字宽度(px)
	public static int getTextWidth(String text, TextPaint paint) {
		return (int) paint.measureText(text);
	}

	// 控件高度(px)
	public static int measureHeight(TextView view) {
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		return view.getMeasuredHeight();
	}
}
