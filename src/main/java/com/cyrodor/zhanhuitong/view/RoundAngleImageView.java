/*
 * ImageView whose picture is drawn with rounded corners. The corner radii come from the
 * roundWidth and roundHeight attributes (5 dp each when not set).
 */
package com.cyrodor.zhanhuitong.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyrodor.zhanhuitong.StyleableIds;

/**
 * @todo 圆角图片
 */
public class RoundAngleImageView extends ImageView {
	private Path clip = new Path();
	private RectF bounds = new RectF();
	private float roundWidth;
	private float roundHeight;

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Default radius of 5 dp, for example 15 px at density 3, used for roundWidth or
		// roundHeight when that attribute is not set.
		float fallback = 5 * context.getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.RoundAngleImageView);
		roundWidth = a.getDimension(StyleableIds.RoundAngleImageView_roundWidth, fallback);
		roundHeight = a.getDimension(StyleableIds.RoundAngleImageView_roundHeight, fallback);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The path is rebuilt on every draw from the current size, so it follows any resize;
		// roundWidth is the horizontal and roundHeight the vertical radius of each corner.
		bounds.set(0, 0, getWidth(), getHeight());
		clip.reset();
		clip.addRoundRect(bounds, roundWidth, roundHeight, Path.Direction.CW);
		// Saving and restoring the canvas keeps the clip to the picture drawn by the superclass.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
