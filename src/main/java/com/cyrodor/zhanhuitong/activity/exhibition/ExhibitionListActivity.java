/*
 * Shows a paged, pull-to-refresh list of exhibitions that can be filtered by interest (trade),
 * city and time. The starting trade comes from the launching intent. Each filter button opens
 * ScreeningActivity for a result, and a changed choice reloads page 1. loadExhibitions posts an
 * exhibition.exhSearch request carrying the current filters and page, and ExhibitionListCallback
 * handles the reply. Header and footer pulls run first-page and load-more tasks after a delay.
 * Tapping a row opens the detail screen for that exhibition's id.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.ScreeningActivity;
import com.cyrodor.zhanhuitong.adapter.ExhibitionListAdapter;
import com.cyrodor.zhanhuitong.bean.ExhibitionInfo;
import com.cyrodor.zhanhuitong.bean.ScreeningInfo;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.view.OnFooterRefreshListener;
import com.cyrodor.zhanhuitong.view.OnHeaderRefreshListener;
import com.cyrodor.zhanhuitong.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * [展会大全页]<br>
 */
public class ExhibitionListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {
	@ViewInject(R.id.exhibition_list_refresh_view)
	PullToRefreshView refreshView;
	@ViewInject(R.id.exhibition_list_view)
	ListView listView;
	@ViewInject(R.id.tv_interest)
	TextView interestText;
	@ViewInject(R.id.tv_city)
	TextView cityText;
	@ViewInject(R.id.tv_time)
	TextView timeText;
	/**
	 * Last item returned by ScreeningActivity; onActivityResult overwrites it on every successful
	 * pick.
	 */
	private ScreeningInfo screeningInfo;
	private String tradeName;
	ExhibitionListAdapter adapter;

	/**
	 * Filter values sent with every search, empty by default; onActivityResult compares a new pick
	 * against them so an unchanged choice triggers no reload.
	 */
	String tradeId = "";
	String cityId = "";
	String timeFilter = "";
	int page = 1;
	List<ExhibitionInfo> exhibitions = new ArrayList<ExhibitionInfo>();

	final void loadExhibitions(boolean clear, String tradeId, String cityId,
			String timeFilter, final int page) {
		// Only a clearing load (first page or new filter) shows the full-screen loading view and
		// hides the failure view; load-more keeps the current list on screen.
		if (clear) {
			setLoadingVisibility(View.VISIBLE);
			setFailedVisible(View.GONE);
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("method", "exhibition.exhSearch");
		params.addBodyParameter("tradeid", tradeId);
		params.addBodyParameter("cityid", cityId);
		params.addBodyParameter("time", timeFilter);
		params.addBodyParameter("page", String.valueOf(page));
		addUserParams(params);
		// The callback gets the page and clear flag so it knows whether to replace or append the
		// results for this request.
		sendRequest(params, new ExhibitionListCallback(this, page, clear));
	}

	private void initView() {
		setTitleText(R.string.exhibition_list);
		getRightImage().setVisibility(View.VISIBLE);
		getRightImage().setImageResource(R.drawable.icon_search);
		if (!StringUtils.isEmpty(tradeName)) {
			interestText.setText(tradeName);
		}
		// emptyView is supplied by the base class; the list shows it whenever the adapter has no
		// rows.
		listView.setEmptyView(emptyView);
		refreshView.setHeadRefresh(true);
		refreshView.setFooterRefresh(true);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
	}

	private void readArguments() {
		// If the intent carries no extras, the exception is swallowed, tradeId stays "" and
		// tradeName stays null, so the interest label keeps its layout text.
		try {
			tradeId = this.getIntent().getExtras().getString("tradeid");
			tradeName = this.getIntent().getExtras().getString("tradename");
		} catch (Exception e) {
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The one-second postDelayed lets the refresh header animation show before the first page
		// is requested.
		view.postDelayed(new ExhibitionListFirstPageTask(this), 1000);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		view.postDelayed(new ExhibitionListLoadMoreTask(this), 1000);
	}

	@OnClick(R.id.btn_add_city)
	public void clickBtnCity(View v) {
		Intent intent = new Intent(this, ScreeningActivity.class);
		// The "Screening" extra and the request code use the same number per filter (1 interest, 2
		// city, 3 time), which onActivityResult relies on to route the result.
		intent.putExtra("Screening", 2);
		startActivityForResult(intent, 2);
	}

	@OnClick(R.id.btn_add_interest)
	public void clickBtnInterest(View v) {
		Intent intent = new Intent(this, ScreeningActivity.class);
		intent.putExtra("Screening", 1);
		startActivityForResult(intent, 1);
	}

	@OnClick(R.id.btn_right_image)
	public void clickBtnSearch(View v) {
		Intent intent = new Intent(this, ExhibitionSearchActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.btn_add_time)
	public void clickBtnTime(View v) {
		Intent intent = new Intent(this, ScreeningActivity.class);
		intent.putExtra("Screening", 3);
		startActivityForResult(intent, 3);
	}

	@Override
	public void onReload() {
		setFailedVisible(View.GONE);
		setLoadingVisibility(View.VISIBLE);
		loadExhibitions(true, tradeId, cityId, timeFilter, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves the labels and filters untouched.
		if (resultCode == RESULT_OK) {
			screeningInfo = (ScreeningInfo) data.getExtras().getSerializable(
					"data");
			switch (requestCode) {
			case 1:
				interestText.setText(screeningInfo.getName());
				if (!tradeId.equals(screeningInfo.getId())) {
					tradeId = screeningInfo.getId();
					loadExhibitions(true, tradeId, cityId, timeFilter, 1);
				}
				break;

			case 2:
				cityText.setText(screeningInfo.getName());
				if (!cityId.equals(screeningInfo.getId())) {
					cityId = screeningInfo.getId();
					loadExhibitions(true, tradeId, cityId, timeFilter, 1);
				}
				break;

			case 3:
				timeText.setText(screeningInfo.getName());
				if (!timeFilter.equals(screeningInfo.getId())) {
					// For time, the picked name becomes the filter; picking the "unlimit" entry is
					// turned into an empty string.
					timeFilter = screeningInfo.getName();
					if (timeFilter.equals(getResources().getString(R.string.unlimit))) {
						timeFilter = "";
					}
					loadExhibitions(true, tradeId, cityId, timeFilter, 1);
				}
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exhibition_list);
		ViewUtils.inject(activity);
		initBaseViews();
		listView.setOnItemClickListener(this);
		readArguments();
		initView();
		loadExhibitions(true, tradeId, cityId, cityId, 1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ExhibitionInfo item = (ExhibitionInfo) parent
				.getItemAtPosition(position);
		Intent intent = new Intent(activity, ExhibitionDetailsActivity.class);
		// The detail screen receives only the exhibition id under "exhid".
		intent.putExtra("exhid", item.getExhid());
		startActivity(intent);
	}

}
