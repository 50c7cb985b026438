/*
 * Shows a paged list of activities for a chosen city, with pull-down refresh, pull-up paging, a
 * city picker and a double-press back exit. loadActivities sends the request, and
 * ActivitiesRequestCallback fills the shared activities list, sets page and builds or notifies the
 * adapter. The refresh and load-more tasks call loadActivities after a 1000 ms delay, reading
 * cityId and page straight from this activity.
 */
package com.cyrodor.zhanhuitong.activity.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.ScreeningActivity;
import com.cyrodor.zhanhuitong.activity.WebActivity;
import com.cyrodor.zhanhuitong.activity.user.UserActivity;
import com.cyrodor.zhanhuitong.adapter.ActivitiesAdapter;
import com.cyrodor.zhanhuitong.bean.ActivitiesInfo;
import com.cyrodor.zhanhuitong.bean.ScreeningInfo;
import com.cyrodor.zhanhuitong.bean.WebInfo;
import com.cyrodor.zhanhuitong.core.AppManager;
import com.cyrodor.zhanhuitong.util.ToastUtils;
import com.cyrodor.zhanhuitong.view.OnFooterRefreshListener;
import com.cyrodor.zhanhuitong.view.OnHeaderRefreshListener;
import com.cyrodor.zhanhuitong.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        OnHeaderRefreshListener, OnFooterRefreshListener {

    @ViewInject(R.id.refresh_view)
    PullToRefreshView refreshView;
    @ViewInject(R.id.listview)
    ListView listView;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;
    ActivitiesAdapter adapter;
    private ScreeningInfo screeningInfo;

    // 默认城市ID
    String cityId = "";
    /**
     * Backing list for the adapter; the callback clears and refills it for page 1 and appends for
     * later pages, so the same list object is kept.
     */
    List<ActivitiesInfo> activities = new ArrayList<>();
    /**
     * Last page that loaded; load-more asks for page + 1, and the callback advances it only when
     * that page returns items.
     */
    int page = 1;

    private void initView() {
        super.setTitleText(R.string.activities);
        super.setLeftTextRes(R.string.city);
        // ListView添加空布局
        listView.setEmptyView(emptyView);
        // 设置下拉刷新
        refreshView.setHeadRefresh(true);
        // 设置上拉加载功能
        refreshView.setFooterRefresh(true);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    @Override
    public void onHeaderRefresh(final PullToRefreshView view) {
        // The reload is posted on the pull view after 1000 ms; the task fetches page 1 and leaves
        // the loading and failure views untouched.
        view.postDelayed(new ActivitiesRefreshTask(this), 1000);
    }

    @Override
    public void onFooterRefresh(final PullToRefreshView view) {
        // Requests page + 1 after the same delay; page itself changes only in the callback.
        view.postDelayed(new ActivitiesLoadMoreTask(this), 1000);
    }

    @OnClick(R.id.btn_interest)
    public void clickBtnInterest(View view) {
        // 兴趣页面
        Intent i = new Intent(this, ScreeningActivity.class);
        // Started with request code 2, but onActivityResult does not check the code, so any OK
        // result is read as a ScreeningInfo.
        i.putExtra("Screening", 2);
        startActivityForResult(i, 2);
    }

    @OnClick(2131362072)
    public void clickBtnUser(View view) {
        startActivity(new Intent(this, UserActivity.class));
    }

    @Override
    public void onReload() {
        setFailedVisible(View.GONE);
        setLoadingVisibility(View.VISIBLE);
        loadActivities(true, cityId, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; the label always takes the chosen name, but a request goes
        // out only when the id differs, so picking the current city sends nothing.
        if (RESULT_OK == resultCode) {
            screeningInfo = (ScreeningInfo) data.getExtras().getSerializable("data");
            super.setLeftText(screeningInfo.getName());
            if (!cityId.equals(screeningInfo.getId())) {
                cityId = screeningInfo.getId();
                loadActivities(true, cityId, 1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activities);
        // Injection must follow setContentView and come before initView, which uses the injected
        // listView and refreshView.
        ViewUtils.inject(this);
        super.initBaseViews();
        listView.setOnItemClickListener(this);
        initView();
        loadActivities(true, cityId, 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View itemView, int position, long id) {
        ActivitiesInfo info = (ActivitiesInfo) parentView.getItemAtPosition(position);
        Intent i = new Intent(this, WebActivity.class);
        // The item's title fills both text fields of WebInfo, next to its wap url and logo.
        i.putExtra("WebInfo",
                new WebInfo(2, info.getTitle(), info.getWapurl(), info.getLogo(),
                        info.getTitle()));
        startActivity(i);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // Example: a press at t=5000 records 5000 and shows the toast; a press at t=5600 is
            // 600 ms later, not over 800, so the app exits.
            if ((currentTime - lastBackPressTime) > 800) {
                lastBackPressTime = currentTime;
                ToastUtils.show(this, getString(R.string.exit_app));
                return true;
            } else {
                AppManager.getInstance().exitApp();
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // 获取活动信息
    void loadActivities(boolean isEnableLoad, String cityId, int page) {
        // True shows the loading view and hides the failure view; the pull tasks pass false and
        // change neither.
        if (isEnableLoad) {
            setLoadingVisibility(View.VISIBLE);
            setFailedVisible(View.GONE);
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("method", "activity.index");
        params.addBodyParameter("cityid", cityId);
        params.addBodyParameter("page", String.valueOf(page));
        // The flag goes to the callback as its refresh argument, and the page tells it whether to
        // replace or append; the parameters hide the fields of the same name.
        super.sendRequest(params, new ActivitiesRequestCallback(this, page, isEnableLoad));
    }

}
