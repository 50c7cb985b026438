/*
 * Lists exhibitions from the user's history in two tabs, visited and exhibited, with paging.
 * footprintType picks the request method, page holds the paging state and footprintList the shown
 * items. FootprintPageCallback receives each reply with its page and isRefresh flag. Switching
 * tabs resets page and list and reloads page 1 of the new type, while header and footer pulls
 * schedule FootprintRefreshTask and FootprintNextPageTask after one second.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.exhibition.ExhibitionDetailsActivity;
import com.cyrodor.zhanhuitong.adapter.ExhibitionListAdapter;
import com.cyrodor.zhanhuitong.bean.ExhibitionInfo;
import com.cyrodor.zhanhuitong.view.OnFooterRefreshListener;
import com.cyrodor.zhanhuitong.view.OnHeaderRefreshListener;
import com.cyrodor.zhanhuitong.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 足迹
 */
public class FootprintActivity extends BaseActivity implements OnItemClickListener, OnCheckedChangeListener,
		OnHeaderRefreshListener, OnFooterRefreshListener {
	
	@ViewInject(R.id.rg_footprint) RadioGroup tabGroup;
	@ViewInject(R.id.refresh_view) PullToRefreshView refreshView;
	@ViewInject(R.id.listview) ListView listView;
	
	ExhibitionListAdapter adapter;
	
	int footprintType = 1;	// 历史足迹类型：1-参观展会; 2-参展展会
	int page = 1;
	List<ExhibitionInfo> exhibitionList = new ArrayList<>();

	/**
	 * Static bridge so that classes in the package can call the private loader with an explicit
	 * type.
	 */
	static void requestFootprints(FootprintActivity activity, boolean isRefresh, int type, int page) {
		activity.loadFootprints(isRefresh, type, page);
	}
	
	private void loadFootprints(boolean isRefresh, int type, int page) {
		// Only full refreshes cover the list with the loading view, and paging requests leave it
		// visible.
		if(isRefresh) {
			setLoadingVisibility(View.VISIBLE);
			setFailedVisible(View.GONE);
		}
    	final RequestParams params = new RequestParams();
    	// Type 1 posts my.canguan and type 2 posts my.canzhan; any other value sends no method
    	// parameter.
    	if (type == 1) {
    		params.addBodyParameter("method", "my.canguan");
    	} else if (type == 2) {
    		params.addBodyParameter("method", "my.canzhan");
    	}
    	// The page is sent as a decimal string, so 4 becomes "4".
    	params.addBodyParameter("page", String.valueOf(page));
    	super.addUserParams(params);
    	super.sendRequest(params, new FootprintPageCallback(this, page, isRefresh));
    }

    private void initViews() {
        super.setTitleText(R.string.my_footprint);
        super.setRightText(R.string.clear);
    	listView.setEmptyView(emptyView);
    	refreshView.setHeadRefresh(true);
    	refreshView.setFooterRefresh(true);
    	refreshView.setOnHeaderRefreshListener(this);
    	refreshView.setOnFooterRefreshListener(this);
    }

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		view.postDelayed(new FootprintRefreshTask(this), 1000);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		view.postDelayed(new FootprintNextPageTask(this), 1000);
	}

	@OnClick(R.id.ibtn_right)
    public void clickBtnClear(final View view) {
    	
    }

	@Override
	public void onReload() {
	    setFailedVisible(View.GONE);
	    setLoadingVisibility(View.VISIBLE);
	    // A retry keeps the current tab's type and restarts from page 1.
	    loadFootprints(true, footprintType, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_footprint);
		ViewUtils.inject(this);
		listView.setOnItemClickListener(this);
        tabGroup.setOnCheckedChangeListener(this);
        super.initBaseViews();
        initViews();
        loadFootprints(true, footprintType, 1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Intent intent = new Intent(activity, ExhibitionDetailsActivity.class);
		intent.putExtra("exhid", ((ExhibitionInfo) parent.getItemAtPosition(position)).getExhid());
		startActivity(intent);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reset before reloading, so that paging for the new tab starts again from 1.
		page = 1;
		exhibitionList.clear();
		// Any checked id other than rb_visit selects type 2.
		if (checkedId == R.id.rb_visit) {
			footprintType = 1;
		} else {
			footprintType = 2;
		}
		// Always a full refresh of page 1 with the newly chosen type.
		loadFootprints(true, footprintType, 1);
	}
	
}
