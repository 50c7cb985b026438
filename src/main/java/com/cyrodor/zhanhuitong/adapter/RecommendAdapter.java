/*
 * Shows recommended icons given as drawable resource ids, sizing each row from the screen width
 * and setting the icon straight from the resource. The hooks cast the Object holder and item to
 * ImageHolder and Integer and forward to typed methods. onBindIcon is an empty hook that
 * subclasses may fill in.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.holder.ImageHolder;
import com.cyrodor.zhanhuitong.util.DensityUtils;
import com.cyrodor.zhanhuitong.util.ScreenUtils;

import java.util.List;

public class RecommendAdapter extends BaseListAdapter {

	public RecommendAdapter(Context mContext, List<Integer> mData) {
		super(mContext, R.layout.application_recommend_item, mData);
	}

	protected ImageHolder createImageHolder() {
		return new ImageHolder();
	}

	protected void bindHolderViews(int position, View convertView, ImageHolder holder) {
		// The row height is a fifth of the screen width less 20dp, and the icon side is three
		// quarters of that. Integer division runs first, e.g. 1080px wide with 60px for 20dp gives
		// (1080 - 60) / 5 = 204, then 204 / 4 * 3 = 153. The context must be an Activity for the
		// cast.
		int w = (ScreenUtils.getScreenWidth((Activity) getContext()) - DensityUtils.dip2px(getContext(), 20.0F)) / 5;
		convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, w));

		holder.imageView = (ImageView) convertView.findViewById(R.id.application_recommend_image);
		holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(w / 4 * 3, w / 4 * 3));
	}

	@Override
	protected void initViews(int position, View convertView, Object holder) {
		bindHolderViews(position, convertView, (ImageHolder) holder);
	}

	protected void setIcon(int position, ImageHolder holder, Integer item) {
		holder.imageView.setImageResource(item);
	}

	protected void onBindIcon(int position, ImageHolder holder, Integer item) {
	}

	@Override
	protected void bindData(int position, Object holder, Object item) {
		setIcon(position, (ImageHolder) holder, (Integer) item);
	}

	@Override
	protected Object createHolder() {
		return createImageHolder();
	}

	@Override
	protected void applyExtras(int position, Object holder, Object item) {
		onBindIcon(position, (ImageHolder) holder, (Integer) item);
	}

}
