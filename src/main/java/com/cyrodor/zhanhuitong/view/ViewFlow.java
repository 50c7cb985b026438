/*
 * Horizontally paging banner: shows one view of its adapter at a time, a swipe to the left or
 * right moves to the next or previous position, and after startAutoFlowTimer it moves on by
 * itself every time span. The adapters it gets repeat their real pages endlessly, so the side
 * buffer (the number of real pages) is what the dot indicator counts.
 */
package com.cyrodor.zhanhuitong.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.cyrodor.zhanhuitong.StyleableIds;

/**
 * @todo 自动轮播的广告条
 */
public class ViewFlow extends AdapterView<Adapter> {
	private Adapter adapter;
	private int current;
	private int sideBuffer;
	/**
	 * Delay in ms between automatic moves, and also before the first one.
	 */
	private long timeSpan = 3000;
	private boolean onlyOneView;
	private boolean autoFlowing;
	private ViewFlowCircleIndicator indicator;
	private float downX;
	private int touchSlop;
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Each run moves one position on unless only one view is set, then posts itself again, so the
	 * timer runs until its callbacks are removed.
	 */
	private Runnable autoFlow = new Runnable() {
		@Override
		public void run() {
			if (!onlyOneView) {
				show(current + 1);
			}
			handler.postDelayed(this, timeSpan);
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ViewFlow);
		// Number of real pages, from the sidebuffer attribute with 1 as default; the indicator
		// draws this many dots.
		sideBuffer = a.getInt(StyleableIds.ViewFlow_sidebuffer, 1);
		a.recycle();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		show(current);
	}

	@Override
	public View getSelectedView() {
		return getChildAt(0);
	}

	@Override
	public void setSelection(int position) {
		show(position);
	}

	public void setmSideBuffer(int sideBuffer) {
		this.sideBuffer = sideBuffer;
		notifyIndicator();
	}

	public void setFlowIndicator(ViewFlowCircleIndicator indicator) {
		this.indicator = indicator;
		notifyIndicator();
	}

	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void startAutoFlowTimer() {
		autoFlowing = true;
		// Removing first stops repeated calls from starting a second chain that would advance the
		// page twice per span.
		handler.removeCallbacks(autoFlow);
		handler.postDelayed(autoFlow, timeSpan);
	}

	public void setOnlyOneView(boolean onlyOneView) {
		this.onlyOneView = onlyOneView;
	}

	/** 显示第position个视图，并通知指示器 */
	private void show(int position) {
		// Negative positions become 0, and the indicator is updated before the adapter check, so
		// it follows even while there is no adapter.
		current = Math.max(position, 0);
		notifyIndicator();
		if (adapter == null || current >= adapter.getCount()) {
			return;
		}
		View old = getChildAt(0);
		removeAllViewsInLayout();
		// The previous child is passed as the convert view so the adapter may reuse it; only one
		// child is attached at a time.
		View child = adapter.getView(current, old, this);
		addViewInLayout(child, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		requestLayout();
		invalidate();
	}

	private void notifyIndicator() {
		if (indicator != null) {
			// Real page index by modulo, for example position 7 with 3 real pages lights dot 1;
			// the max keeps a zero buffer from dividing by zero.
			indicator.onSwitched(current % Math.max(sideBuffer, 1), sideBuffer);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		View child = getChildAt(0);
		if (child != null) {
			// The single child is made exactly as large as this view.
			child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		View child = getChildAt(0);
		if (child != null) {
			child.layout(0, 0, right - left, bottom - top);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			downX = e.getX();
		}
		// Takes the gesture from children once a horizontal move passes the touch slop from the
		// down point; with only one view nothing is taken.
		return e.getAction() == MotionEvent.ACTION_MOVE && !onlyOneView
				&& Math.abs(e.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = e.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				// 横向滑动时不让外层列表拦截
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_UP:
				float dx = e.getX() - downX;
				if (!onlyOneView && Math.abs(dx) > touchSlop) {
					// A swipe to the left (negative dx) shows the next position and one to the
					// right the previous; moves within the slop change nothing.
					show(dx < 0 ? current + 1 : current - 1);
				}
				break;
		}
		return true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// autoFlowing stays true while detached, so a timer started earlier resumes when the view
		// is attached again.
		if (autoFlowing) {
			startAutoFlowTimer();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the self-posting runnable while the view is off the window.
		handler.removeCallbacks(autoFlow);
	}
}
