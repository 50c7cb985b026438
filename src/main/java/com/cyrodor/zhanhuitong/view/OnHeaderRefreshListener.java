/*
 * Callback of PullToRefreshView for a pull down at the top of its content.
 */
package com.cyrodor.zhanhuitong.view;

/**
 * @todo 下拉刷新监听
 */
public interface OnHeaderRefreshListener {
	void onHeaderRefresh(PullToRefreshView view);
}
