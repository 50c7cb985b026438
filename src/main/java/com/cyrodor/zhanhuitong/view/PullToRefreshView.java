/*
 * Vertical container of a header, one content view (a list, grid or scroll view from the layout)
 * and a footer. Pulling down while the content is at its top shows the header and, once let go
 * far enough, calls onHeaderRefresh; pulling up at the bottom does the same with the footer and
 * onFooterRefresh. The header stays shown until onHeaderRefreshComplete, the footer until
 * onFooterRefreshComplete.
 */
package com.cyrodor.zhanhuitong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * @todo 下拉刷新、上拉加载更多
 */
public class PullToRefreshView extends LinearLayout {
	/**
	 * Touch states: IDLE waits for a pull to begin, PULL_DOWN and PULL_UP follow the finger, and
	 * the two REFRESHING states keep a bar open until the matching complete call resets to IDLE.
	 */
	private static final int IDLE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;
	private static final int HEADER_REFRESHING = 3;
	private static final int FOOTER_REFRESHING = 4;

	private TextView headerView;
	private TextView footerView;
	private View contentView;
	/**
	 * Height of both bars in px, 60 dp (120 px at density 2); a release must also be pulled past
	 * this distance to trigger a refresh.
	 */
	private int headerHeight;
	private int touchSlop;
	/**
	 * Y of the last ACTION_DOWN; each pull distance is measured from this point, not from the
	 * previous move.
	 */
	private int lastY;
	private int state = IDLE;
	/**
	 * Both pull directions stay off until setHeadRefresh or setFooterRefresh turns them on.
	 */
	private boolean headRefresh;
	private boolean footerRefresh;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		headerView = newBar("下拉刷新");
		footerView = newBar("上拉加载更多");
	}

	private TextView newBar(String text) {
		TextView bar = new TextView(getContext());
		bar.setGravity(Gravity.CENTER);
		bar.setText(text);
		return bar;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The content must be read before the header is inserted at index 0, or child 0 would be
		// the header; the negative top margin equal to its height keeps the header just above the
		// visible area.
		contentView = getChildAt(0);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		params.topMargin = -headerHeight;
		addView(headerView, 0, params);
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
	}

	public void setHeadRefresh(boolean enable) {
		headRefresh = enable;
	}

	public void setFooterRefresh(boolean enable) {
		footerRefresh = enable;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	public void onHeaderRefreshComplete() {
		headerView.setText("下拉刷新");
		reset();
	}

	public void onFooterRefreshComplete() {
		footerView.setText("上拉加载更多");
		reset();
	}

	private void reset() {
		state = IDLE;
		// Only the header margin is changed: as the first child it hides the header and puts the
		// content and footer back where they were.
		setHeaderMargin(-headerHeight);
	}

	private void setHeaderMargin(int margin) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin = margin;
		headerView.setLayoutParams(params);
	}

	private boolean atTop() {
		if (contentView instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) contentView;
			View first = list.getChildAt(0);
			// An empty adapter view counts as being at the top; otherwise the first item must be
			// position 0 and not scrolled above the top padding.
			return first == null || list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop();
		}
		if (contentView instanceof ScrollView) {
			return contentView.getScrollY() <= 0;
		}
		return true;
	}

	private boolean atBottom() {
		if (contentView instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) contentView;
			View last = list.getChildAt(list.getChildCount() - 1);
			// Mirror of atTop: the last adapter item is fully shown above the bottom padding, or a
			// ScrollView's child ends within the scrolled window; any other content counts as
			// being at both edges.
			return last == null || list.getLastVisiblePosition() == list.getCount() - 1
					&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
		}
		if (contentView instanceof ScrollView) {
			View child = ((ScrollView) contentView).getChildAt(0);
			return child == null || child.getHeight() <= contentView.getScrollY() + contentView.getHeight();
		}
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		return startPull(e);
	}

	/** 按下时记下位置，移动时判断是否开始下拉或上拉 */
	private boolean startPull(MotionEvent e) {
		int y = (int) e.getY();
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = y;
		} else if (e.getAction() == MotionEvent.ACTION_MOVE && state == IDLE) {
			int deltaY = y - lastY;
			// A pull begins only from IDLE, once the finger has passed the touch slop from the
			// down point in an enabled direction at the matching edge; from then on events are
			// taken from the content.
			if (deltaY > touchSlop && headRefresh && atTop()) {
				state = PULL_DOWN;
			} else if (deltaY < -touchSlop && footerRefresh && atBottom()) {
				state = PULL_UP;
			}
		}
		return state == PULL_DOWN || state == PULL_UP;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (!startPull(e)) {
			// Claiming ACTION_DOWN makes later moves of a touch that no child took come here,
			// where startPull can still begin a pull.
			return e.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(e);
		}
		// 拉动距离减半，拉过一个头部高度后松开即刷新
		int pulled = ((int) e.getY() - lastY) / 2;
		switch (e.getAction()) {
			case MotionEvent.ACTION_MOVE:
				if (state == PULL_DOWN) {
					// The header margin follows half the drag, clamped so the header never goes
					// above its hidden place; a 300 px drag gives pulled 150, which passes a 120
					// px bar and shows the release text.
					setHeaderMargin(Math.max(pulled, 0) - headerHeight);
					headerView.setText(pulled > headerHeight ? "松开后刷新" : "下拉刷新");
				} else {
					// Pulling up makes the margin more negative, lifting the content so the footer
					// comes into view.
					setHeaderMargin(Math.min(pulled, 0) - headerHeight);
					footerView.setText(-pulled > headerHeight ? "松开后加载" : "上拉加载更多");
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (state == PULL_DOWN && pulled > headerHeight) {
					state = HEADER_REFRESHING;
					setHeaderMargin(0);
					headerView.setText("正在刷新...");
					if (headerListener != null) {
						headerListener.onHeaderRefresh(this);
					}
				} else if (state == PULL_UP && -pulled > headerHeight) {
					state = FOOTER_REFRESHING;
					// Keeps the content one bar height higher than idle so the footer stays shown
					// while loading.
					setHeaderMargin(-2 * headerHeight);
					footerView.setText("正在加载...");
					if (footerListener != null) {
						footerListener.onFooterRefresh(this);
					}
				} else {
					reset();
				}
				break;
		}
		return true;
	}
}
