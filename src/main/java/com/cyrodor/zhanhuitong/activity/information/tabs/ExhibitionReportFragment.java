/*
 * Shows the exhibition report article list in one information tab, backed by items, page and
 * tradeId, which ExhibitionReportCallback and the receiver update. onCreateView injects views,
 * wires pull-to-refresh, starts a page 1 load with the loading view and registers a receiver for
 * "exhibition_report". That receiver swaps tradeId and reloads. Header and footer pulls post
 * delayed tasks that call loadPage without the loading view, and each reply ends in
 * completeLoading.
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

public class ExhibitionReportFragment
  extends ApiFragment
  implements AdapterView.OnItemClickListener, OnHeaderRefreshListener, OnFooterRefreshListener
{
  /**
   * Set in onCreateView. The callback uses it for the adapter and toasts, and the receiver is
   * registered and unregistered through it.
   */
  Activity activity;
  @ViewInject(R.id.gifview1)
  GifView loadingGif;
  @ViewInject(R.id.listview)
  AntiDitherListView listView;
  @ViewInject(R.id.data_loading)
  LinearLayout loadingView;
  InformationAdapter adapter;
  /**
   * Last page applied by a callback; load-more requests page + 1.
   */
  int page = 1;
  private ExhibitionReportReceiver receiver;
  @ViewInject(R.id.refresh_view)
  PullToRefreshView refreshView;
  @ViewInject(R.id.page_empty)
  LinearLayout emptyView;
  @ViewInject(R.id.data_failed)
  LinearLayout failedView;
  /**
   * Empty until the receiver delivers an id; sent as the "tradeid" body parameter.
   */
  String tradeId = "";
  /**
   * The list the adapter wraps. Callbacks clear it or append to it and then notify the adapter.
   */
  List<InformationInfo> items = new ArrayList();
  
  // Lets the response callback hide the loading state.
  static void completeLoading(ExhibitionReportFragment fragment, boolean refresh, boolean success)
  {
    fragment.finishLoading(refresh, success);
  }
  
  private void finishLoading(boolean refresh, boolean success)
  {
    this.loadingView.setVisibility(View.GONE);
    // The failure view appears only for a failed refresh load, such as refresh=true with
    // success=false. A failed pull leaves the current list showing.
    if ((refresh) && (!success)) {
      this.failedView.setVisibility(View.VISIBLE);
    }
    // Both pull indicators are closed, whichever pull started the load.
    this.refreshView.onHeaderRefreshComplete();
    this.refreshView.onFooterRefreshComplete();
  }
  
  final void loadPage(boolean refresh, String tradeId, int page)
  {
    if (refresh)
    {
      // Hides any failure view left from an earlier refresh before the new attempt.
      this.loadingView.setVisibility(View.VISIBLE);
      this.failedView.setVisibility(View.GONE);
    }
    RequestParams params = new RequestParams();
    params.addBodyParameter("method", "article.index");
    params.addBodyParameter("tradeid", tradeId);
    // Category "1" separates this tab's request from CharacterReportFragment's, which sends "2".
    params.addBodyParameter("catid", "1");
    params.addBodyParameter("page", String.valueOf(page));
    // The callback carries page and refresh, so the reply knows whether to replace or append and
    // which views to restore.
    super.sendRequest(params, new ExhibitionReportCallback(this, page, refresh));
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Unregisters only if registerReceiver has run.
    if (this.receiver != null) {
      this.activity.unregisterReceiver(this.receiver);
    }
  }
  
  @Override
  public void onFooterRefresh(PullToRefreshView view)
  {
    // Waits 1000 ms before requesting the next page.
    view.postDelayed(new ExhibitionLoadMoreTask(this), 1000L);
  }
  
  @Override
  public void onHeaderRefresh(PullToRefreshView view)
  {
    view.postDelayed(new ExhibitionReloadTask(this), 1000L);
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    InformationInfo info = (InformationInfo)parent.getItemAtPosition(position);
    Intent intent = new Intent(this.activity, WebActivity.class);
    // Passes the clicked item's title, url, thumb and source to WebActivity under the key
    // "WebInfo".
    intent.putExtra("WebInfo", new WebInfo(1, info.getTitle(), info.getUrl(), info.getThumb(), info.getSource()));
    startActivity(intent);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Captured first because loadPage's callback and registerReceiver both use it.
    this.activity = getActivity();
    View view = inflater.inflate(R.layout.activity_main_information_fragment, container, false);
    ViewUtils.inject(this, view);
    this.listView.setOnItemClickListener(this);
    // The empty view shows while the list has no rows.
    this.listView.setEmptyView(this.emptyView);
    this.refreshView.setHeadRefresh(true);
    this.refreshView.setFooterRefresh(true);
    this.refreshView.setOnHeaderRefreshListener(this);
    this.refreshView.setOnFooterRefreshListener(this);
    this.loadingGif.setScale(0.4F);
    this.loadingGif.setPlayTimes(-1);
    this.loadingGif.setGifImage(R.drawable.loading_gray);
    // Sends whatever tradeId holds, which is empty on first creation.
    loadPage(true, this.tradeId, 1);
    registerReceiver();
    return view;
  }
  
  public void registerReceiver()
  {
    if (this.receiver != null) {
      return; // 视图重建时不再重复注册，onDestroy 注销这一个
    }
    IntentFilter filter = new IntentFilter();
    filter.addAction("exhibition_report");
    this.receiver = new ExhibitionReportReceiver(this);
    this.activity.registerReceiver(this.receiver, filter);
  }
}
