/*
 * Shows news items related to one exhibition, identified by the "exhid" extra, in a paged
 * pull-to-refresh list; tapping an item opens it in WebActivity. loadInformation sends the
 * aboutZixun request and handles the reply in an inline callback that writes into this activity's
 * items, page and adapter. A page-1 reply replaces the list and rebuilds the adapter, and later
 * pages are appended. The isLoadData flag travels from the caller to finishRefresh: true for the
 * first load and onReload, false for pulls.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.RelatedInfoAdapter;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.activity.WebActivity;
import com.cyrodor.zhanhuitong.bean.InformationInfo;
import com.cyrodor.zhanhuitong.bean.WebInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;
import com.cyrodor.zhanhuitong.util.JsonParser;
import com.cyrodor.zhanhuitong.util.ToastUtils;
import com.cyrodor.zhanhuitong.view.OnFooterRefreshListener;
import com.cyrodor.zhanhuitong.view.OnHeaderRefreshListener;
import com.cyrodor.zhanhuitong.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class RelatedInformationActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		OnHeaderRefreshListener, OnFooterRefreshListener {
	@ViewInject(R.id.related_information_refresh_view) PullToRefreshView refreshView;
	@ViewInject(R.id.related_information_list_view) ListView listView;

	String exhId;
	RelatedInfoAdapter adapter;

	/**
	 * Last page appended, or 1 after a reset; footer pulls request page + 1.
	 */
	int page = 1;
	List<InformationInfo> items = new ArrayList<InformationInfo>();

	private void loadInformation(final boolean isLoadData, final String exhid, final int pageNo){
		RequestParams params = new RequestParams();
		params.addBodyParameter("method", "exhibition.aboutZixun");
		params.addBodyParameter("exhid", exhid);
		params.addBodyParameter("page", String.valueOf(pageNo));
		addUserParams(params);
		// The anonymous callback captures the final pageNo and isLoadData of this call.
		sendRequest(params, new ResponseCallback() {
			@Override
			public void onNoNetwork() {
				finishRefresh(refreshView, isLoadData, false);
			}

			@Override
			public void onResult(String result) {
				if (isSuccess(result)) {
					// An anonymous TypeToken subclass keeps the generic type for Gson.
					WSListData<InformationInfo> data = JsonParser.fromJson(result, new TypeToken<WSListData<InformationInfo>>(){});
					if (pageNo == 1) {
						items.clear();
						items.addAll(data.getData());
						// Reset so the next footer pull asks for page 2.
						page = 1;
						adapter = new RelatedInfoAdapter(activity, items);
						listView.setAdapter(adapter);
					} else {
						// An empty page only shows a toast. With page 3 loaded, a pull asks for 4,
						// and if 4 is empty page stays 3, so the next pull asks for 4 again.
						if (data.getData().size() > 0) {
							items.addAll(data.getData());
							page = pageNo;
						} else {
							ToastUtils.show(activity, getString(R.string.no_more_data));
						}
					}

					// The adapter is null until a page-1 reply has arrived.
					if (adapter != null) adapter.notifyDataSetChanged();
				}
				
				// Passed true for any reply that arrived, even when isSuccess rejected it.
				finishRefresh(refreshView, isLoadData, true);
			}
			
			@Override
			public void onError() {
				finishRefresh(refreshView, isLoadData, false);
			}
		});
	}
	
	private void initViews() {
		super.setTitleText(R.string.exhibition_details_relate_information);
		super.getRightText().setVisibility(View.GONE);

		listView.setEmptyView(emptyView);
		
		refreshView.setHeadRefresh(true);
		refreshView.setFooterRefresh(true);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
	}

	private void readExhId(){
		Bundle bundle = getIntent().getExtras();
		exhId = bundle.getString("exhid");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_related_information);
		ViewUtils.inject(activity);

		super.initBaseViews();
		listView.setOnItemClickListener(this);
		
		initViews();
		readExhId();

		loadInformation(true, exhId, 1);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		InformationInfo info = (InformationInfo)parent.getItemAtPosition(position);
		Intent intent = new Intent(activity, WebActivity.class);
		// Passes the item's title, url, thumb and source inside a WebInfo extra under the key
		// "WebInfo".
		intent.putExtra("WebInfo", new WebInfo(1, info.getTitle(), info.getUrl(), info.getThumb(), info.getSource()));
		startActivity(intent);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				// A header pull reloads from page 1 without the full-screen loading state.
				loadInformation(false, exhId, 1);
			}
		}, 1000);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				// page is read when the task runs, one second after the pull.
				loadInformation(false, exhId, page + 1);
			}
		}, 1000);
	}

	@Override
	public void onReload() {
		setFailedVisible(View.GONE);
		// Shows loading before the full page-1 reload.
		setLoadingVisibility(View.VISIBLE);
		loadInformation(true, exhId, 1);
	}
}
