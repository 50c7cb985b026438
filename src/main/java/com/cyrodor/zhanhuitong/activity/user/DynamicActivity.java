/*
 * Lists the user's own dynamics page by page and opens the matching details screen on tap. Loads
 * post my.dynamic with a page number and hand each reply to DynamicPageCallback. A header or
 * footer pull schedules DynamicRefreshTask or DynamicNextPageTask one second later. page,
 * dynamicList and adapter are package-visible, along with the static requestDynamics bridge to the
 * private loader.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.live.TrendsDetailsActivity;
import com.cyrodor.zhanhuitong.activity.live.TrendsDetailsMapActivity;
import com.cyrodor.zhanhuitong.adapter.DynamicAdapter;
import com.cyrodor.zhanhuitong.bean.DynamicInfo;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.util.ToastUtils;
import com.cyrodor.zhanhuitong.view.OnFooterRefreshListener;
import com.cyrodor.zhanhuitong.view.OnHeaderRefreshListener;
import com.cyrodor.zhanhuitong.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的动态
 */
public class DynamicActivity extends BaseActivity implements OnItemClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {
	
	@ViewInject(R.id.refresh_view) PullToRefreshView refreshView;
	@ViewInject(R.id.listview) ListView listView;
	
	DynamicAdapter adapter;
	
	/**
	 * Starts at 1, matching the first load in onCreate and in onReload.
	 */
	int page = 1;
	List<DynamicInfo> dynamicList = new ArrayList<>();

	/**
	 * Static entry point that lets classes in the package trigger the private loadDynamics.
	 */
	static void requestDynamics(DynamicActivity activity, boolean isRefresh, int page) {
		activity.loadDynamics(isRefresh, page);
	}
	
	private void loadDynamics(boolean isRefresh, int page) {
		final RequestParams params = new RequestParams();
		params.addBodyParameter("method", "my.dynamic");
		// The page is sent as a decimal string, so 2 becomes "2".
		params.addBodyParameter("page", String.valueOf(page));
		super.addUserParams(params);
		super.sendRequest(params, new DynamicPageCallback(this, page, isRefresh));
	}

    private void initViews() {
        super.setTitleText(R.string.my_dynamic);
        super.getRightText().setVisibility(View.GONE);
        listView.setEmptyView(emptyView);
    	refreshView.setHeadRefresh(true);
    	refreshView.setFooterRefresh(true);
    	refreshView.setOnHeaderRefreshListener(this);
    	refreshView.setOnFooterRefreshListener(this);
    }
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		view.postDelayed(new DynamicRefreshTask(this), 1000);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		view.postDelayed(new DynamicNextPageTask(this), 1000);
	}

    @Override
    public void onReload() {
	    setFailedVisible(View.GONE);
	    setLoadingVisibility(View.VISIBLE);
	    // A retry hides the failure view, shows loading and restarts from page 1.
	    loadDynamics(true, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamic);
		ViewUtils.inject(this);
        listView.setOnItemClickListener(this);
        super.initBaseViews();
        initViews();
        loadDynamics(true, 1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final DynamicInfo dynamicInfo = (DynamicInfo) parent.getItemAtPosition(position);
		// getStatus must be non-null here. Status "0" shows the under-review toast, "9" shows the
		// not-approved toast, and any other value opens details.
		if (dynamicInfo.getStatus().equals("0")) {
			ToastUtils.show(activity, "该条动态正在审核中");
		} else if (dynamicInfo.getStatus().equals("9")) {
			ToastUtils.show(activity, "该条动态未审核通过");
		} else {
			Intent intent;
			// A dynamic without a thumbnail opens TrendsDetailsActivity, and one with a thumbnail
			// opens TrendsDetailsMapActivity, whose reply also fills a photo banner.
			if (StringUtils.isEmpty(dynamicInfo.getThumb())) {
				intent = new Intent(activity, TrendsDetailsActivity.class);
			} else {
				intent = new Intent(activity, TrendsDetailsMapActivity.class);
			}
			// Both details screens receive the id under the key liveid.
			intent.putExtra("liveid", dynamicInfo.getLiveid());
			intent.putExtra("source", dynamicInfo.getExhtitle());
			startActivity(intent);
		}
	}
	
}
