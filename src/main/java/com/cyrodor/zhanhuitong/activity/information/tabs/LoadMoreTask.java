/*
 * Runnable posted after a footer pull; it requests the page after the fragment's current one, so
 * page 2 leads to a request for 3.
 */
package com.cyrodor.zhanhuitong.activity.information.tabs;

class LoadMoreTask implements Runnable {

  final ArticleListFragment fragment;

  LoadMoreTask(ArticleListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.loadPage(false, fragment.tradeId, fragment.page + 1);
  }

}
