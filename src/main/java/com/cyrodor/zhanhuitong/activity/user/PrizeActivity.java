/*
 * Sets up the prize record screen: title, hidden right text, hidden loading view, an empty view
 * for the list, and both pull directions of the refresh view with this activity as listener. Both
 * refresh callbacks have empty bodies, no request is sent and page stays 1. With no adapter set,
 * the list shows its empty view.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.view.OnFooterRefreshListener;
import com.cyrodor.zhanhuitong.view.OnHeaderRefreshListener;
import com.cyrodor.zhanhuitong.view.PullToRefreshView;

/**
 * 中奖记录
 * 
 */
public class PrizeActivity extends BaseActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {

    @ViewInject(R.id.refresh_view)
    PullToRefreshView refreshView;

    @ViewInject(R.id.listview)
    ListView listView;

    private int page = 1;

    private void initViews() {
        super.setTitleText(R.string.my_prize);
        super.getRightText().setVisibility(View.GONE);
        // The loading view that initBaseViews set up is hidden at once, since this screen
        // starts no load.
        super.setLoadingVisibility(View.GONE);
        listView.setEmptyView(emptyView);
        refreshView.setHeadRefresh(true);
        refreshView.setFooterRefresh(true);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize);
        // initBaseViews runs before initViews, which hides the loading view and hands
        // emptyView to the list.
        super.initBaseViews();
        ViewUtils.inject(this);
        initViews();
    }

}
