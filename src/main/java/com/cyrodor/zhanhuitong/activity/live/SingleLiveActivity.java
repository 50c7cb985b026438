/*
 * Lists the live posts for one exhibition, which arrives as a serialized LiveLocationInfo under
 * the "LiveLocationInfo" extra. Each page is requested with method live.live_index, the exhibition
 * id and a page number. The reply goes to LiveListCallback together with that page and a
 * first-load flag. Pull-down and pull-up gestures post delayed tasks that trigger further loads.
 * The right title image opens IssueTrendsActivity for a stored user and LoginActivity otherwise,
 * and tapping a post opens one of two detail screens depending on whether it has a thumbnail.
 */
package com.cyrodor.zhanhuitong.activity.live;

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
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.exhibition.ExhibitionDetailsActivity;
import com.cyrodor.zhanhuitong.activity.user.LoginActivity;
import com.cyrodor.zhanhuitong.adapter.LiveAdapter;
import com.cyrodor.zhanhuitong.bean.LiveInfo;
import com.cyrodor.zhanhuitong.bean.LiveLocationInfo;
import com.cyrodor.zhanhuitong.bean.UserInfo;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.view.OnFooterRefreshListener;
import com.cyrodor.zhanhuitong.view.OnHeaderRefreshListener;
import com.cyrodor.zhanhuitong.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class SingleLiveActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {
	@ViewInject(R.id.single_live_exhibition_name_tv)
	TextView exhibitionNameTv;
	@ViewInject(R.id.single_live_list)
	ListView liveListView;
	@ViewInject(R.id.single_live_refresh_view)
	PullToRefreshView refreshView;

	private LiveLocationInfo locationInfo;

	LiveAdapter adapter;
	List<LiveInfo> liveList = new ArrayList<LiveInfo>();
	/**
	 * Starts at 1, the same page that onCreate and onReload request.
	 */
	int pageNo = 1;

	/**
	 * Builds the request from locationInfo, so readIntentExtras must already have run. The flag
	 * and page are passed to LiveListCallback, which receives the reply.
	 */
	void loadLives(boolean first, int page) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("method", "live.live_index");
		params.addBodyParameter("exhid", locationInfo.getExhid());
		params.addBodyParameter("page", String.valueOf(page));
		sendRequest(params, new LiveListCallback(this, page, first));
	}

	private void initView() {
		super.setTitleText(R.string.live);
		super.getRightImage().setImageResource(R.drawable.icon_live_write);
		super.getRightImage().setVisibility(View.VISIBLE);
		// Reads locationInfo, which is why onCreate calls readIntentExtras first.
		exhibitionNameTv.setText(locationInfo.getTitle());
		liveListView.setEmptyView(emptyView);
		refreshView.setHeadRefresh(true);
		refreshView.setFooterRefresh(true);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
	}

	private void readIntentExtras() {
		// The cast assumes the extra is a LiveLocationInfo, as LiveLocationActivity puts it. If
		// the intent carries no extras at all, getExtras() returns null and this line throws.
		locationInfo = (LiveLocationInfo) getIntent().getExtras()
				.getSerializable("LiveLocationInfo");
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Waits 1000 ms on the refresh view's message queue before LiveFirstPageTask runs. The
		// footer pull uses the same delay for the next page.
		view.postDelayed(new LiveFirstPageTask(this), 1000);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		view.postDelayed(new LiveNextPageTask(this), 1000);
	}

	@OnClick(R.id.btn_single_live_ename)
	public void clickBtnEName(View view) {
		Intent intent = new Intent(activity, ExhibitionDetailsActivity.class);
		intent.putExtra("exhid", locationInfo.getExhid());
		startActivity(intent);
	}

	@OnClick(R.id.img_right)
	public void clickBtnRelease(View view) {
		Intent intent;
		try {
			// Any stored UserInfo row counts as a logged-in user; only the first row is read.
			UserInfo user = getDbUtils(this).findFirst(UserInfo.class);
			if (user != null) {
				intent = new Intent(activity, IssueTrendsActivity.class);
			} else {
				intent = new Intent(this, LoginActivity.class);
				// Only the login branch adds index 13. The exhibition id and name below are added
				// in both branches.
				intent.putExtra("index", 13);
			}
			intent.putExtra("exhid", locationInfo.getExhid());
			intent.putExtra("exhName", locationInfo.getTitle());
			startActivity(intent);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReload() {
		setFailedVisible(View.GONE);
		setLoadingVisibility(View.VISIBLE);
		// A retry always starts over with the first page as a first load.
		loadLives(true, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_live);
		ViewUtils.inject(activity);
		liveListView.setOnItemClickListener(this);
		super.initBaseViews();
		readIntentExtras();
		initView();
		loadLives(true, 1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LiveInfo live = (LiveInfo) parent.getItemAtPosition(position);
		// The row's item may be null, and in that case the tap does nothing.
		if (live != null) {
			Intent intent = null;
			// Posts without a thumbnail open TrendsDetailsActivity and posts with one open
			// TrendsDetailsMapActivity. Both screens receive liveid and source.
			if (StringUtils.isEmpty(live.getThumb())) {
				intent = new Intent(activity, TrendsDetailsActivity.class);
			} else {
				intent = new Intent(activity, TrendsDetailsMapActivity.class);
			}
			intent.putExtra("liveid", live.getLiveid());
			intent.putExtra("source", live.getSource());
			startActivity(intent);
		}
	}
}
