/*
 * Shows one category of articles as a pull-to-refresh list, filtered by a trade id that a "hot"
 * broadcast can change. loadPage posts an article.index request, and its ArticleResponseCallback
 * writes back into this fragment's articles, page and adapter before calling updateLoadingState. A
 * header or footer pull posts RefreshTask or LoadMoreTask after a one-second delay, and both reuse
 * tradeId, so the filter stays in force across paging. The receiver is registered on the hosting
 * activity from onCreateView, so activity must be set before that call.
 */
package com.cyrodor.zhanhuitong.activity.information.tabs;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.ant.liao.GifView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.ApiFragment;
import com.cyrodor.zhanhuitong.activity.WebActivity;
import com.cyrodor.zhanhuitong.adapter.InformationAdapter;
import com.cyrodor.zhanhuitong.bean.InformationInfo;
import com.cyrodor.zhanhuitong.bean.WebInfo;
import com.cyrodor.zhanhuitong.view.AntiDitherListView;
import com.cyrodor.zhanhuitong.view.OnFooterRefreshListener;
import com.cyrodor.zhanhuitong.view.OnHeaderRefreshListener;
import com.cyrodor.zhanhuitong.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ArticleListFragment extends ApiFragment implements AdapterView.OnItemClickListener,
    OnHeaderRefreshListener, OnFooterRefreshListener {
  InformationAdapter adapter;

  @ViewInject(R.id.refresh_view) PullToRefreshView refreshView;
  @ViewInject(R.id.listview) AntiDitherListView listView;
  @ViewInject(R.id.data_loading) LinearLayout loadingLayout;
  @ViewInject(R.id.gifview1) GifView gifView;
  @ViewInject(R.id.data_failed) LinearLayout failedLayout;
  @ViewInject(R.id.page_empty) LinearLayout emptyLayout;

  Activity activity;

  private TradeChangeReceiver tradeReceiver;
  String tradeId = "";
  int page = 1;

  /**
   * isRefresh only controls the full-screen loading and failed layouts. Whether the list is
   * replaced or appended to is decided by pageNo in the callback. The category is fixed at "3" for
   * every request.
   */
  final void loadPage(boolean isRefresh, String tid, int pageNo) {
    if (isRefresh) {
      loadingLayout.setVisibility(View.VISIBLE);
      failedLayout.setVisibility(View.GONE);
    }
    RequestParams params = new RequestParams();
    params.addBodyParameter("method", "article.index");
    params.addBodyParameter("tradeid", tid);
    params.addBodyParameter("catid", "3");
    params.addBodyParameter("page", String.valueOf(pageNo));
    super.sendRequest(params, new ArticleResponseCallback(this, pageNo, isRefresh));
  }

  /**
   * Both pull indicators are completed, whichever pull started the load. The failed layout is
   * shown only for an unsuccessful load that had isRefresh set.
   */
  void updateLoadingState(boolean isRefresh, boolean success) {
    loadingLayout.setVisibility(View.GONE);
    if (isRefresh) {
      if (!success) {
        failedLayout.setVisibility(View.VISIBLE);
      }
    }
    refreshView.onHeaderRefreshComplete();
    refreshView.onFooterRefreshComplete();
  }

  /**
   * Shared with the adapter: the callback clears or appends to this same list, so
   * notifyDataSetChanged is enough to show new rows.
   */
  List<InformationInfo> articles = new ArrayList<>();

  @Override
  public void onHeaderRefresh(PullToRefreshView view) {
    // The one-second delay lets the pull animation settle. RefreshTask then reloads page 1 without
    // the full-screen loading overlay.
    view.postDelayed(new RefreshTask(this), 1000L);
  }

  @Override
  public void onFooterRefresh(PullToRefreshView view) {
    view.postDelayed(new LoadMoreTask(this), 1000L);
  }

  public void registerTradeReceiver() {
    if (tradeReceiver != null) {
      return; // 视图重建时不再重复注册，onDestroy 注销这一个
    }
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("hot");
    tradeReceiver = new TradeChangeReceiver(this);
    activity.registerReceiver(tradeReceiver, intentFilter);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Cached here because receiver registration, adapter creation and click intents all use it.
    activity = getActivity();
    View root = inflater.inflate(R.layout.activity_main_information_fragment, container, false);
    ViewUtils.inject(this, root);

    listView.setOnItemClickListener(this);
    listView.setEmptyView(emptyLayout);
    refreshView.setHeadRefresh(true);
    refreshView.setFooterRefresh(true);
    refreshView.setOnHeaderRefreshListener(this);
    refreshView.setOnFooterRefreshListener(this);

    gifView.setScale(0.4f);
    gifView.setPlayTimes(-1);
    gifView.setGifImage(R.drawable.loading_gray);

    // tradeId is empty on first creation. A recreated view reloads with the last trade id
    // received.
    loadPage(true, tradeId, 1);

    registerTradeReceiver();

    return root;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (tradeReceiver != null) {
      activity.unregisterReceiver(tradeReceiver);
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    InformationInfo info = (InformationInfo) parent.getItemAtPosition(position);

    // Copies the clicked article's title, url, thumbnail and source into the WebInfo extra that
    // WebActivity receives.
    Intent intent = new Intent(activity, WebActivity.class);
    intent.putExtra("WebInfo",
        new WebInfo(1, info.getTitle(), info.getUrl(), info.getThumb(), info.getSource()));
    startActivity(intent);
  }

}
