/*
 * Fills each row of the activity list from an ActivitiesInfo: title, city, industry name, a
 * begin-end time range, a logo loaded through the shared bitmap loader, and a status label. Each
 * base-class hook receives the holder and item as Object, casts them to ActivitiesHolder and
 * ActivitiesInfo, and hands them to a typed method. bindActivity writes the plain fields, and
 * updateTypeStyle picks the label text and background from the item's type code.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.holder.ActivitiesHolder;
import com.cyrodor.zhanhuitong.bean.ActivitiesInfo;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.bitmap.DisplayConfigProvider;

import java.util.List;

/**
 * 活动列表
 */
public class ActivitiesAdapter extends BaseListAdapter {

	public ActivitiesAdapter(Context mContext, List<ActivitiesInfo> mData) {
		super(mContext, R.layout.activity_main_activities_list_item, mData);
	}

	protected ActivitiesHolder createActivitiesHolder() {
		return new ActivitiesHolder();
	}

	/**
	 * Caches the row's child views in the holder so the binding methods can reach them through it
	 * rather than searching the row again.
	 */
	protected void bindHolderViews(int position, View convertView, ActivitiesHolder holder) {
		holder.logoImg = (ImageView) convertView.findViewById(R.id.img_logo);
		holder.titleTv = (TextView) convertView.findViewById(R.id.tv_title);
		holder.cityTv = (TextView) convertView.findViewById(R.id.tv_city);
		holder.industryTv = (TextView) convertView.findViewById(R.id.tv_indestry);
		holder.timeTv = (TextView) convertView.findViewById(R.id.tv_time);
		holder.typeTv = (TextView) convertView.findViewById(R.id.tv_type);
	}

	@Override
	protected void initViews(int position, View convertView, Object holder) {
		bindHolderViews(position, convertView, (ActivitiesHolder) holder);
	}

	/**
	 * Clears the text and sets the translucent background before choosing a style, so a reused row
	 * view never keeps an earlier item's label. Types "1", "2" and "3" each get their own text and
	 * background. Type "4" and any other value stay cleared.
	 */
	protected void updateTypeStyle(int position, ActivitiesHolder holder, ActivitiesInfo info) {
		holder.typeTv.setText(null);
		holder.typeTv.setBackgroundColor(getContext().getResources().getColor(R.color.translucent));
		if (info.getType().equals("1")) {
			holder.typeTv.setText(getContext().getString(R.string.activities_have_in));
			holder.typeTv.setBackgroundColor(getContext().getResources().getColor(R.color.app_body_blue));
		} else if (info.getType().equals("2")) {
			holder.typeTv.setText(getContext().getString(R.string.activities_about_begin));
			holder.typeTv.setBackgroundColor(Color.parseColor("#89C118"));
		} else if (info.getType().equals("3")) {
			holder.typeTv.setText(getContext().getString(R.string.activities_has_ended));
			holder.typeTv.setBackgroundColor(Color.parseColor("#999999"));
		}else if(info.getType().equals("4")){
			// type 4 keeps the cleared label
		}
	}

	@Override
	protected void bindData(int position, Object holder, Object item) {
		bindActivity(position, (ActivitiesHolder) holder, (ActivitiesInfo) item);
	}

	@Override
	protected Object createHolder() {
		return createActivitiesHolder();
	}

	protected void bindActivity(int position, ActivitiesHolder holder, ActivitiesInfo info) {
		holder.titleTv.setText(info.getTitle());
		holder.cityTv.setText(info.getCityname());
		holder.industryTv.setText(info.getTypename());
		// Joins the two times with a hyphen, e.g. begin "10.1" and end "10.5" give "10.1-10.5".
		holder.timeTv.setText(new StringBuilder().append(info.getAct_begin_time()).append("-").append(info.getAct_end_time()).toString());

		BitmapUtilsHolder.getBitmapUtils(getContext()).display(holder.logoImg, info.getLogo(),
				DisplayConfigProvider.getListConfig(getContext(), 1));
	}

	@Override
	protected void applyExtras(int position, Object holder, Object item) {
		updateTypeStyle(position, (ActivitiesHolder) holder, (ActivitiesInfo) item);
	}

}
