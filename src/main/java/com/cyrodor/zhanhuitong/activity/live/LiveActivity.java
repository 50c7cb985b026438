/*
 * Main live screen: a paged pull-to-refresh list of live posts under a banner carousel, with title
 * buttons for the location and user screens and a double back press to exit. loadLiveList sends
 * live.live_index for one page and hands the reply to LiveLoadCallback, along with the page and
 * whether loading was shown. initTitleBar adds the banner header to the list before onCreate
 * starts the first load. Header and footer pulls post their runnables after a one-second delay,
 * and onReload starts again from page 1.
 */
package com.cyrodor.zhanhuitong.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.user.UserActivity;
import com.cyrodor.zhanhuitong.adapter.BannerAdapter;
import com.cyrodor.zhanhuitong.adapter.LiveAdapter;
import com.cyrodor.zhanhuitong.bean.BannerInfo;
import com.cyrodor.zhanhuitong.bean.LiveInfo;
import com.cyrodor.zhanhuitong.core.AppManager;
import com.cyrodor.zhanhuitong.util.ScreenUtils;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.util.ToastUtils;
import com.cyrodor.zhanhuitong.view.AntiDitherListView;
import com.cyrodor.zhanhuitong.view.OnFooterRefreshListener;
import com.cyrodor.zhanhuitong.view.OnHeaderRefreshListener;
import com.cyrodor.zhanhuitong.view.PullToRefreshView;
import com.cyrodor.zhanhuitong.view.ViewFlow;
import com.cyrodor.zhanhuitong.view.ViewFlowCircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class LiveActivity extends BaseActivity
    implements AdapterView.OnItemClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {

  private ViewFlow bannerFlow;
  private LinearLayout indicatorLayout;
  @ViewInject(R.id.live_refresh_view) PullToRefreshView refreshView;
  @ViewInject(R.id.main_live_list) AntiDitherListView listView;

  /**
   * Time in milliseconds of the last back press that showed the exit toast; 0 until the first
   * press.
   */
  private long lastBackPressTime;

  LiveAdapter adapter;
  int page = 1;

  List<LiveInfo> liveList = new ArrayList<>();

  /**
   * Both views are made visible first, then hidden again for a null or empty list. Two or more
   * banners start the auto-flow timer. A single banner is flagged as the only view instead.
   */
  void showBanners(List<BannerInfo> banner) {
    bannerFlow.setVisibility(View.VISIBLE);
    indicatorLayout.setVisibility(View.VISIBLE);
    if (banner == null) {
      bannerFlow.setVisibility(View.GONE);
      indicatorLayout.setVisibility(View.GONE);
    } else if (banner.size() > 0) {
      BannerAdapter bannerAdapter = new BannerAdapter(activity, banner);
      bannerFlow.setAdapter(bannerAdapter);
      bannerFlow.setmSideBuffer(banner.size());
      if (banner.size() > 1) {
        bannerFlow.startAutoFlowTimer();
      } else {
        bannerFlow.setOnlyOneView(true);
      }
    } else {
      bannerFlow.setVisibility(View.GONE);
      indicatorLayout.setVisibility(View.GONE);
    }
  }

  void loadLiveList(boolean showLoading, int pageNo) {
    RequestParams params = new RequestParams();
    params.addBodyParameter("method", "live.live_index");
    params.addBodyParameter("page", String.valueOf(pageNo));
    super.sendRequest(params, new LiveLoadCallback(this, pageNo, showLoading));
  }

  private void initTitleBar() {
    setTitleText(R.string.live);
    getLeftImage().setImageResource(R.drawable.icon_location_big);
    getRightImage().setVisibility(View.VISIBLE);
    getRightImage().setImageResource(R.drawable.icon_user);
    addBannerHeader();
    refreshView.setHeadRefresh(true);
    refreshView.setFooterRefresh(true);
    refreshView.setOnHeaderRefreshListener(this);
    refreshView.setOnFooterRefreshListener(this);
  }

  /**
   * The banner is a third of the screen width tall, so a 1080 px screen gives 360 px, and it
   * advances every 7000 ms. The header is added as non-selectable, so taps on it do not reach
   * onItemClick.
   */
  private void addBannerHeader() {
    View headerView = View.inflate(activity.getApplicationContext(), R.layout.live_header, null);
    indicatorLayout = (LinearLayout) headerView.findViewById(R.id.indic_lin);
    bannerFlow = (ViewFlow) headerView.findViewById(R.id.viewflow);
    ViewFlowCircleIndicator dotIndicator =
        (ViewFlowCircleIndicator) headerView.findViewById(R.id.viewflowindic);
    FrameLayout.LayoutParams layoutParams =
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            ScreenUtils.getScreenWidth(activity) / 3);
    bannerFlow.setLayoutParams(layoutParams);
    bannerFlow.setFlowIndicator(dotIndicator);
    bannerFlow.setTimeSpan(7000L);
    bannerFlow.setSelection(0);
    listView.addHeaderView(headerView, null, false);
  }

  @Override
  public void onHeaderRefresh(PullToRefreshView view) {
    view.postDelayed(new HeaderRefreshRunnable(this), 1000L);
  }

  @Override
  public void onFooterRefresh(PullToRefreshView view) {
    view.postDelayed(new FooterRefreshRunnable(this), 1000L);
  }

  // 点击的Item跳转事件
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Positions count the banner header. getItemAtPosition goes through the list's header-wrapping
    // adapter, so it still returns the matching LiveInfo. A post without a thumbnail opens the
    // plain details screen; one with a thumbnail opens the map variant.
    LiveInfo info = (LiveInfo) parent.getItemAtPosition(position);
    Intent intent;
    if (StringUtils.isEmpty(info.getThumb())) {
      intent = new Intent(activity, TrendsDetailsActivity.class);
    } else {
      intent = new Intent(activity, TrendsDetailsMapActivity.class);
    }
    intent.putExtra("liveid", info.getLiveid());
    intent.putExtra("source", info.getSource());
    startActivity(intent);
  }

  @OnClick(R.id.title_img_right)
  public void btnOnClick(View view) {
    startActivity(new Intent(this, UserActivity.class));
  }

  @OnClick(R.id.title_img_left)
  public void clickBtnLocation(View view) {
    startActivity(new Intent(activity, LiveLocationActivity.class));
  }

  @OnClick(R.id.title_img_right)
  public void clickBtnUser(View v) {
    startActivity(new Intent(activity, UserActivity.class));
  }

  @Override
  public void onReload() {
    // Overrides the base reload hook: it hides the failed view, shows loading and requests page 1
    // again with loading marked as shown.
    setFailedVisible(View.GONE);
    setLoadingVisibility(View.VISIBLE);
    loadLiveList(true, 1);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_live);
    ViewUtils.inject(activity);

    listView.setOnItemClickListener(this);

    initBaseViews();

    initTitleBar();

    loadLiveList(true, 1);

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // A back press more than 800 ms after the last recorded one shows the exit toast and records
    // its time. A second press within 800 ms ends the app. For example, presses at t and t+500
    // exit, while presses at t and t+900 just show a second toast. Because lastBackPressTime
    // starts at 0, the first press always shows the toast.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      long currentTime = System.currentTimeMillis();
      if ((currentTime - lastBackPressTime) > 800) {
        ToastUtils.show(this, getString(R.string.exit_app));
        lastBackPressTime = currentTime;
        return true;
      }
      AppManager.getInstance().exitApp();
      System.exit(0);
    }
    return super.onKeyDown(keyCode, event);
  }
}
