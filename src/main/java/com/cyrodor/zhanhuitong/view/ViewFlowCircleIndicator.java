/*
 * Row of dots under a ViewFlow, one per real page, with the current page's dot highlighted. The
 * ViewFlow tells it about every switch. Colours, radii, spacing, fill or stroke and centring come
 * from the ViewFlowCircleIndicator attributes.
 */
package com.cyrodor.zhanhuitong.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cyrodor.zhanhuitong.StyleableIds;

/**
 * @todo 广告条的圆点指示器
 */
public class ViewFlowCircleIndicator extends View {
	private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radius;
	private float activeRadius;
	private float separation;
	private boolean centered;
	private int current;
	/**
	 * Number of dots as passed by the ViewFlow; it is 0 until the first switch, and then nothing
	 * is drawn.
	 */
	private int count;

	public ViewFlowCircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ViewFlowCircleIndicator);
		activePaint.setColor(a.getColor(StyleableIds.ViewFlowCircleIndicator_activeColor, 0xFFFFFFFF));
		inactivePaint.setColor(a.getColor(StyleableIds.ViewFlowCircleIndicator_inactiveColor, 0x44FFFFFF));
		// Type 0 draws a ring; any other value, 1 by default, draws a filled dot.
		activePaint.setStyle(a.getInt(StyleableIds.ViewFlowCircleIndicator_activeType, 1) == 0 ? Paint.Style.STROKE : Paint.Style.FILL);
		inactivePaint.setStyle(a.getInt(StyleableIds.ViewFlowCircleIndicator_inactiveType, 1) == 0 ? Paint.Style.STROKE : Paint.Style.FILL);
		radius = a.getDimension(StyleableIds.ViewFlowCircleIndicator_radius, 4 * density);
		activeRadius = a.getDimension(StyleableIds.ViewFlowCircleIndicator_activeRadius, radius);
		// Default spacing between dot centres is four radii, for example 16 px for a 4 px radius.
		separation = a.getDimension(StyleableIds.ViewFlowCircleIndicator_circleSeparation, 4 * radius);
		centered = a.getBoolean(StyleableIds.ViewFlowCircleIndicator_centered, false);
		a.recycle();
	}

	/** ViewFlow切换到第position页（共count页）时调用 */
	void onSwitched(int position, int count) {
		this.current = position;
		// Only a new dot count changes the size, so layout is requested just then; moving to
		// another page only redraws.
		if (this.count != count) {
			this.count = count;
			requestLayout();
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float big = Math.max(radius, activeRadius);
		// Room for one diameter of the larger radius plus one spacing per further dot; radius 8
		// px, spacing 32 px and 3 dots give 16 + 64 = 80 px plus padding, and the +1 makes up for
		// the int truncation.
		int width = (int) (getPaddingLeft() + getPaddingRight() + 2 * big + separation * Math.max(count - 1, 0)) + 1;
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * big) + 1;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float big = Math.max(radius, activeRadius);
		float left = getPaddingLeft() + big;
		if (centered) {
			// Centred mode ignores the left padding and puts the middle of the row at the middle
			// of the view; width 200 with 3 dots 32 apart gives centres at 68, 100 and 132.
			left = (getWidth() - separation * (count - 1)) / 2;
		}
		float top = getPaddingTop() + big;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * separation, top, radius, inactivePaint);
		}
		if (count > 0) {
			// The active dot is drawn over the inactive one at the current position, so with a
			// smaller activeRadius the edge of the inactive dot still shows.
			canvas.drawCircle(left + current * separation, top, activeRadius, activePaint);
		}
	}
}
