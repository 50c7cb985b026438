/*
 * Shows the ongoing exhibitions near the user. It builds id/name pairs from a string-array
 * resource and matches the stored location's province against them to pick a city id. It then
 * requests live positions for that id, and the reply is handled by LiveLocationCallback. Tapping a
 * row opens SingleLiveActivity with that row's LiveLocationInfo. onCreate injects views before
 * initView, and initView sets cityId before loadLivePositions reads it.
 */
package com.cyrodor.zhanhuitong.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.bean.LiveLocationInfo;
import com.cyrodor.zhanhuitong.bean.ScreeningInfo;
import com.cyrodor.zhanhuitong.core.ConfigStore;
import com.cyrodor.zhanhuitong.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveLocationActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	@ViewInject(R.id.live_location_list)
	ListView liveLocationList;

	private List<ScreeningInfo> screeningList = new ArrayList<ScreeningInfo>();
	private String cityId;
	private String[] cityParts;
	private ConfigStore locationHelper;

	/**
	 * Linear search by exact, case-sensitive name that returns the first match's id. It returns
	 * null when nothing matches, and a null cityId makes loadLivePositions send no request.
	 */
	private String findCityId(List<ScreeningInfo> cities, String city) {
		for (ScreeningInfo info : cities) {
			if (info.getName().equals(city)) {
				return info.getId();
			}
		}
		return null;
	}

	private void initView() {
		super.setTitleText(R.string.live_location_title);
		liveLocationList.setEmptyView(emptyView);
		contentText.setText("你身边暂时没有进行中的展会");
		// Each array entry is split on commas, and its first and second parts become the two
		// ScreeningInfo arguments in that order, so "a,b" yields ScreeningInfo("a", "b"). An entry
		// without a comma makes cityParts[1] throw ArrayIndexOutOfBoundsException.
		String[] citys = getResources().getStringArray(R.array.citys_title_id);
		for (String city : citys) {
			cityParts = city.split(",");
			screeningList.add(new ScreeningInfo(cityParts[0], cityParts[1]));
		}
		String city = getLocationHelper().loadBaiduInfo(this).getProvince();
		// An empty province leaves cityId null, so no positions are requested and the list stays
		// on its empty view.
		if (!StringUtils.isEmpty(city)) {
			cityId = findCityId(screeningList, city);
		}
	}

	/**
	 * Created on first use and then reused for the activity's lifetime.
	 */
	private ConfigStore getLocationHelper() {
		if (locationHelper == null) {
			locationHelper = new ConfigStore();
		}
		return locationHelper;
	}

	private void loadLivePositions() {
		if (!StringUtils.isEmpty(cityId)) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("method", "live.live_position");
			params.addBodyParameter("cityid", cityId);
			sendRequest(params, new LiveLocationCallback(this));
		}
	}

	@Override
	public void onReload() {
		setFailedVisible(View.GONE);
		// Hides the failure layout and shows the loading one before retrying. With no cityId
		// nothing is sent, and the loading layout stays visible.
		setLoadingVisibility(View.VISIBLE);
		loadLivePositions();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_location);
		ViewUtils.inject(activity);
		liveLocationList.setOnItemClickListener(this);
		super.initBaseViews();
		initView();
		loadLivePositions();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast assumes the adapter behind the list holds LiveLocationInfo items.
		LiveLocationInfo location = (LiveLocationInfo) parent
				.getItemAtPosition(position);
		Intent intent = new Intent(activity, SingleLiveActivity.class);
		intent.putExtra("LiveLocationInfo", location);
		startActivity(intent);
	}
}
