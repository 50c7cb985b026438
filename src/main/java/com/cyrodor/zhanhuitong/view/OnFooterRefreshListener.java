/*
 * Callback of PullToRefreshView for a pull up at the bottom of its content.
 */
package com.cyrodor.zhanhuitong.view;

/**
 * @todo 上拉加载监听
 */
public interface OnFooterRefreshListener {
	void onFooterRefresh(PullToRefreshView view);
}
