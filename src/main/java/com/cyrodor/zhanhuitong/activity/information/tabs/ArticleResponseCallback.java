/*
 * Handles the reply to one article.index request and carries the page asked for and whether it was
 * a full refresh. On an accepted reply, a page-1 result replaces the fragment's list and adapter.
 * A later page appends its items and advances the fragment's page only when it brought any.
 */
package com.cyrodor.zhanhuitong.activity.information.tabs;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.adapter.InformationAdapter;
import com.cyrodor.zhanhuitong.bean.InformationInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;
import com.cyrodor.zhanhuitong.util.JsonParser;
import com.cyrodor.zhanhuitong.util.ToastUtils;

import java.util.List;

class ArticleResponseCallback implements ResponseCallback {

  final ArticleListFragment fragment;

  private final int page;
  private final boolean isRefresh;

  ArticleResponseCallback(ArticleListFragment fragment, int page, boolean isRefresh) {
    this.fragment = fragment;
    this.page = page;
    this.isRefresh = isRefresh;
  }

  @Override
  public void onNoNetwork() {
    fragment.updateLoadingState(isRefresh, false);
  }

  @Override
  public void onResult(String jsonData) {
    if (fragment.handleResponse(jsonData)) {
      WSListData<InformationInfo> wsArticles =
          JsonParser.fromJson(jsonData, new ArticleListTypeToken(this));
      if (page == 1) {
        // 下拉刷新
        fragment.articles.clear();
        fragment.articles.addAll(wsArticles.getData());
        fragment.page = 1;
        fragment.adapter = new InformationAdapter(fragment.activity, fragment.articles);
        fragment.listView.setAdapter(fragment.adapter);
      } else {
        // 上拉加载
        List<InformationInfo> infos = wsArticles.getData();
        // An empty later page leaves fragment.page unchanged, so the next footer pull asks for the
        // same page again. For example, if page 3 comes back empty, page stays at 2 and the next
        // pull retries 3.
        if (infos.size() > 0) {
          fragment.articles.addAll(wsArticles.getData());
          fragment.page = page;

        } else {
          ToastUtils.show(fragment.activity, fragment.getString(R.string.no_more_data));
        }
      }
      if (fragment.adapter != null) fragment.adapter.notifyDataSetChanged();
    }
    // Runs even when handleResponse rejects the reply, so the failed layout appears only through
    // onNoNetwork or onError.
    fragment.updateLoadingState(isRefresh, true);
  }

  @Override
  public void onError() {
    fragment.updateLoadingState(isRefresh, false);
  }

}
