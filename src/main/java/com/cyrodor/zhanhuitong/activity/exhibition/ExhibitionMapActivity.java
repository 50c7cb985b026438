/*
 * Shows one location on a Baidu map with a marker. The "coordinate" intent extra is split into
 * longitude and latitude. The map is centred there at zoom 16, and the map view gets this
 * activity's pause, resume and destroy calls. A broadcast receiver reports SDK key-check and
 * network errors as toasts while the screen exists.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.util.ToastUtils;

public class ExhibitionMapActivity extends BaseActivity {

	@ViewInject(R.id.bmapView)
	MapView mapView;
	private BaiduMap baiduMap;
	private SDKReceiver receiver;
	private String coordinate;
	private double latitude;
	private double longitude;

	private void initMap() {
		setTitleText(R.string.map);
		// The camera first moves to the point, then zooms to level 16; the marker uses the same
		// LatLng so it sits at the centre.
		baiduMap = mapView.getMap();
		LatLng latLng = new LatLng(latitude, longitude);
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
		BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_mark);
		MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(bitmapDescriptor);
		baiduMap.addOverlay(markerOptions);
	}

	private void parseCoordinate() {
		// The extra is read as "longitude,latitude": for "116.4,39.9", strs[0] gives longitude
		// 116.4 and strs[1] latitude 39.9. A missing extra, a missing comma or a non-numeric part
		// throws here.
		coordinate = this.getIntent().getExtras().getString("coordinate");
		String[] strs = coordinate.split(",");
		latitude = Double.parseDouble(strs[1]);
		longitude = Double.parseDouble(strs[0]);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Baidu SDK is initialised before setContentView because the layout inflates the
		// MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_exhibition_map);
		ViewUtils.inject(this);
		parseCoordinate();
		initMap();

		// 注册 SDK 广播监听者
		IntentFilter intentFilter = new IntentFilter();
		// Only these two SDK error actions are listened for; onReceive ignores any other action.
		intentFilter.addAction(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR);
		intentFilter.addAction(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_NETWORK_ERROR);
		receiver = new SDKReceiver(this);
		registerReceiver(receiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// MapView needs its lifecycle forwarded from the activity; the receiver is unregistered
		// here so it does not outlive the activity.
		mapView.onDestroy();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 监听 SDK key 验证及网络出错的广播
	 */
	public static class SDKReceiver extends BroadcastReceiver {
		/**
		 * Holds the activity explicitly because the class is static.
		 */
		final ExhibitionMapActivity activity;

		public SDKReceiver(ExhibitionMapActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.d("SDKReceiver", "action: " + action);
			if (action.equals(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR)) {
				ToastUtils.show(activity.activity, "key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
			} else if (action.equals(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_NETWORK_ERROR)) {
				ToastUtils.show(activity.activity, "网络出错");
			}
		}
	}
}
