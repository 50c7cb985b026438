/*
 * Shows a grid of interest categories built from string and icon array resources, pre-selects the
 * ones already stored on the locally cached user, and posts the chosen ids to the server. onCreate
 * must call initViews before initInterestList. The first reads the UserInfo from the database and
 * fills selectedIds, and initInterestList then passes that list to InterestAdapter together with the list
 * it builds. On submit, the adapter's current selection is joined into a comma-separated string
 * and sent with the sign.interest method. InterestHallUpdateCallback receives the response
 * together with that string.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.adapter.InterestAdapter;
import com.cyrodor.zhanhuitong.bean.InterestInfo;
import com.cyrodor.zhanhuitong.bean.UserInfo;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 兴趣订阅
 */
public class InterestActivity extends BaseActivity {

	@ViewInject(R.id.gridview)
	GridView gridView;

	/**
	 * Stays null when the user has no stored hallid, and is passed as it is to the adapter.
	 */
	private List<String> selectedIds;
	InterestAdapter adapter;

	UserInfo userInfo;
	private List<InterestInfo> interestList = new ArrayList<InterestInfo>();
	/**
	 * Scratch holder for the split of the current resource entry; it only has meaning inside
	 * initInterestList's loop.
	 */
	String[] titleParts;

	private void initViews() {
		super.setTitleText(R.string.interest_subscription);
		super.setRightText(R.string.submit);
		super.getRightText().setVisibility(View.VISIBLE);
		try {
			// loadSelectedIds reads userInfo right after this, so it relies on this lookup having
			// set it.
			userInfo = super.getDbUtils(this).findFirst(UserInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		loadSelectedIds();
	}

	/**
	 * 初始化兴趣分类列表
	 */
	private void initInterestList() {
		// 每项按逗号拆分为两部分
		String[] arrays = getResources().getStringArray(
				R.array.interest_industry_title_id);
		TypedArray unCheckIcons = getResources().obtainTypedArray(
				R.array.interest_industry_uncheckicon);
		TypedArray checkIcons = getResources().obtainTypedArray(
				R.array.interest_industry_checkicon);
		// The three resource arrays are read in parallel: entry i's two comma-separated parts go
		// with icon i from each typed array, and a missing icon resource gives 0. Every entry
		// needs a comma, or titleParts[1] throws.
		for (int i = 0, length = arrays.length; i < length; i++) {
			titleParts = arrays[i].split(",");
			interestList.add(new InterestInfo(titleParts[0], titleParts[1],
					unCheckIcons.getResourceId(i, 0), checkIcons.getResourceId(
							i, 0)));
		}
		// Both typed arrays are recycled only after the loop has read every resource id from them.
		unCheckIcons.recycle();
		checkIcons.recycle();

		adapter = new InterestAdapter(activity, interestList, selectedIds);
		gridView.setAdapter(adapter);
	}

	/**
	 * 根据用户已经订阅的列表加载选中的ids
	 */
	private void loadSelectedIds() {
		if (!StringUtils.isEmpty(userInfo.getHallid())) {
			// Arrays.asList gives a fixed-size view, so it is copied into an ArrayList, which
			// supports add and remove.
			List<String> ids = Arrays.asList(userInfo.getHallid().split(","));
			selectedIds = new ArrayList<String>(ids);
		}
	}

	private String getSelectedInterests() {
		StringBuilder selectedIdsBuilder = new StringBuilder();
		// Example: selected ids ["3","7"] build "3,7,", and the substring drops the trailing comma
		// to give "3,7". No selection gives "", which the caller treats as nothing chosen.
		for (String id : adapter.getSelectedIds()) {
			selectedIdsBuilder.append(id + ",");
		}
		String selectedIds = selectedIdsBuilder.toString();
		if (!StringUtils.isEmpty(selectedIds)) {
			selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
		}
		return selectedIds;
	}

	/**
	 * 保存订阅分类
	 */
	@OnClick(R.id.right_text)
	public void clickBtnSubmit(View v) {
		String selectedIds = getSelectedInterests();
		// An empty selection only shows a prompt and sends no request.
		if (StringUtils.isEmpty(selectedIds)) {
			ToastUtils.show(this, R.string.prompt_no_choice_interest);
		} else {
			super.setProgressVisibility(View.VISIBLE);
			RequestParams params = new RequestParams();
			params.addBodyParameter("method", "sign.interest");
			params.addBodyParameter("hallid", getSelectedInterests());
			super.addUserParams(params);
			super.hideKeyboard();
			super.sendRequest(params, new InterestHallUpdateCallback(this,
					selectedIds));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interest);
		super.initProgressViews();
		ViewUtils.inject(this);
		// Must run after ViewUtils.inject and before initInterestList, which needs selectedIds and the
		// injected gridView.
		initViews();
		initInterestList();
	}

}
