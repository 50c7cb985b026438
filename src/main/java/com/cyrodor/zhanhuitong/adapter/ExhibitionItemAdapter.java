/*
 * Shows exhibitions in the exhibition_item layout with a logo, title, city, industry and date
 * range per row. initViews caches the five child views once per inflated row. bindData sets the
 * texts and loads the logo through the shared BitmapUtils on every bind, so recycled rows get the
 * new item's image. No per-row extras are applied.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.holder.ExhibitionHolder;
import com.cyrodor.zhanhuitong.bean.ExhibitionInfo;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.bitmap.DisplayConfigProvider;
import com.cyrodor.zhanhuitong.view.RoundAngleImageView;

import java.util.List;

public class ExhibitionItemAdapter extends 
	BaseListAdapter<ExhibitionInfo, ExhibitionHolder> {

	public ExhibitionItemAdapter(Context context, List<ExhibitionInfo> items) {
		super(context, R.layout.exhibition_item, items);
	}

	@Override
	protected ExhibitionHolder createHolder() {
		return new ExhibitionHolder();
	}

	@Override
	protected void initViews(int position, View convertView,
			ExhibitionHolder holder) {
		holder.picture = (RoundAngleImageView) convertView
				.findViewById(R.id.exhibition_show_pic);
		holder.titleTv = (TextView) convertView
				.findViewById(R.id.exhibition_show_title);
		holder.cityTv = (TextView) convertView
				.findViewById(R.id.exhibition_show_city);
		holder.industryTv = (TextView) convertView
				.findViewById(R.id.exhibition_show_indestry);
		holder.timeTv = (TextView) convertView
				.findViewById(R.id.exhibition_show_time);
	}

	@Override
	protected void bindData(int position, ExhibitionHolder holder,
			ExhibitionInfo item) {
		holder.titleTv.setText(item.getTitle());
		holder.cityTv.setText(item.getCityname());
		holder.industryTv.setText(item.getTradename());
		// The two times are joined by a hyphen with no spaces; "A" and "B" give "A-B", and a null
		// value appears as the text null.
		String time = item.getExh_begin_time() + "-" + item.getExh_end_time();
		holder.timeTv.setText(time);
		BitmapUtils bitmapUtils = BitmapUtilsHolder.getBitmapUtils(getContext());
		bitmapUtils.display(holder.picture, item.getLogo(),
				DisplayConfigProvider.getListConfig(getContext(), 1));
	}

	@Override
	protected void applyExtras(int position, ExhibitionHolder holder,
			ExhibitionInfo item) {
		
	}
}
