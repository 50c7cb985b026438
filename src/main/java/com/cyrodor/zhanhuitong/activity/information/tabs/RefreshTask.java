/*
 * Runnable posted after a header pull; it reloads page 1 with the current trade id, without the
 * full-screen loading overlay.
 */
package com.cyrodor.zhanhuitong.activity.information.tabs;

class RefreshTask implements Runnable {

  final ArticleListFragment fragment;

  RefreshTask(ArticleListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.loadPage(false, fragment.tradeId, 1);
  }

}
