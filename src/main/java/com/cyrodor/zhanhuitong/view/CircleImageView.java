/*
 * ImageView that shows its picture cropped to the largest centred circle, with an optional ring
 * around it. Ring width and colour come from the border_width and border_color attributes.
 */
package com.cyrodor.zhanhuitong.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyrodor.zhanhuitong.StyleableIds;

/**
 * @todo 圆形头像
 */
public class CircleImageView extends ImageView {
	private Path clip = new Path();
	private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int borderWidth;

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.CircleImageView);
		borderWidth = a.getDimensionPixelSize(StyleableIds.CircleImageView_border_width, 0);
		borderPaint.setColor(a.getColor(StyleableIds.CircleImageView_border_color, Color.WHITE));
		a.recycle();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(cx, cy);
		clip.reset();
		clip.addCircle(cx, cy, radius, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
		if (borderWidth > 0) {
			canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
		}
	}
}
