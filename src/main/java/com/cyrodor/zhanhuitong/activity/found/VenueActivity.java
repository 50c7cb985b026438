/*
 * Venue list screen that loads pages of venues for a selected city, supports pull-down reload and
 * pull-up load more, and calls a venue's phone when its row is tapped. loadVenues builds each
 * request and hands the page and refresh flag to VenueLoadCallback, while the pull tasks are
 * posted with a one second delay. Choosing a different city restarts loading at page 1, and the
 * release button opens the release form only when a user record is stored locally, otherwise the
 * login screen.
 */
package com.cyrodor.zhanhuitong.activity.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.VenueAdapter;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.ScreeningActivity;
import com.cyrodor.zhanhuitong.activity.user.LoginActivity;
import com.cyrodor.zhanhuitong.bean.ScreeningInfo;
import com.cyrodor.zhanhuitong.bean.UserInfo;
import com.cyrodor.zhanhuitong.bean.VenueInfo;
import com.cyrodor.zhanhuitong.view.OnFooterRefreshListener;
import com.cyrodor.zhanhuitong.view.OnHeaderRefreshListener;
import com.cyrodor.zhanhuitong.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会场列表
 */
public class VenueActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        OnHeaderRefreshListener, OnFooterRefreshListener {

    /**
     * Request code for the city picker; onActivityResult treats any OK result as a city choice.
     */
    private final int REQ_SCREENING = 2;

    @ViewInject(R.id.venue_refresh_view)
    PullToRefreshView refreshView;

    @ViewInject(R.id.venue_list_view)
    ListView listView;

    @ViewInject(R.id.tv_left)
    TextView cityText;

    VenueAdapter adapter;

    /**
     * 城市Id
     */
    String cityId = "";

    /**
     * Items shown in the list; page holds the current page number, starting at 1.
     */
    List<VenueInfo> venues = new ArrayList<>();

    int page = 1;

    void loadVenues(boolean refresh, String cityId, int page) {
        // Only a full refresh swaps the failed view for the loading view; pull refreshes keep the
        // list on screen.
        if (refresh) {
            setLoadingVisibility(View.VISIBLE);
            setFailedVisible(View.GONE);
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("method", "found.hallList");
        // cityId starts as an empty string, so the first load sends an empty cityid until a city
        // is chosen.
        params.addBodyParameter("cityid", cityId);
        params.addBodyParameter("page", String.valueOf(page));

        super.sendRequest(params, new VenueLoadCallback(this, page, refresh));
    }

    private void initView() {

        super.setTitleText(R.string.venue);

        super.getRightText().setVisibility(View.VISIBLE);
        super.setRightText(R.string.release);

        super.getLeftButton().setVisibility(View.VISIBLE);
        cityText.setText(R.string.city);

        listView.setEmptyView(emptyView);

        refreshView.setHeadRefresh(true);
        refreshView.setFooterRefresh(true);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The reload itself is done by VenueReloadTask, run after a 1000 ms delay through the
        // pulled view.
        view.postDelayed(new VenueReloadTask(this), 1000L);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        view.postDelayed(new VenueLoadMoreTask(this), 1000L);
    }

    @OnClick(R.id.sub_layout_right)
    public void clickBtnGetCity(View view) {
        Intent intent = new Intent(this, ScreeningActivity.class);
        intent.putExtra("Screening", 2);
        startActivityForResult(intent, REQ_SCREENING);
    }

    @OnClick(R.id.btn_right)
    public void clickBtnRelease(View view) {
        try {
            Intent intent;
            // The first stored UserInfo row decides the route; a DbException is only printed and
            // opens no screen.
            if (super.getDbUtils(this).findFirst(UserInfo.class) != null) {
                intent = new Intent(activity, VenueReleaseActivity.class);
            } else {
                intent = new Intent(this, LoginActivity.class);
                intent.putExtra("index", 9);
            }
            startActivity(intent);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            ScreeningInfo info = (ScreeningInfo) data.getExtras().getSerializable("data");
            cityText.setText(info.getName());

            // Picking the same city again only updates the label, while a new id reloads from page
            // 1 with the full loading view.
            if (!cityId.equals(info.getId())) {
                cityId = info.getId();
                loadVenues(true, cityId, 1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_venue);
        ViewUtils.inject(activity);

        listView.setOnItemClickListener(this);

        // initBaseViews runs before initView, which hands the base class's emptyView to the list.
        super.initBaseViews();
        initView();
        loadVenues(true, cityId, 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VenueInfo venueInfo = (VenueInfo) parent.getItemAtPosition(position);
        // Each row dials the phone number of its VenueInfo through the base class.
        super.callPhone(venueInfo.getPhone());
    }

    @Override
    public void onReload() {
        // A retry after a failure shows the loading view and restarts at page 1 for the current
        // city.
        setFailedVisible(View.GONE);
        setLoadingVisibility(View.VISIBLE);
        loadVenues(true, cityId, 1);
    }
}
