/*
 * Lists related information for an exhibition, each row showing a banner label and its text. Only
 * rows whose banner is exactly the venue label get a visible map link, and only when a coordinate
 * string was supplied. Tapping that link opens the map screen through DetailsMapClickListener.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.holder.DetailsRelateHolder;
import com.cyrodor.zhanhuitong.bean.ExhibitionDetailsRelateInfo;
import com.cyrodor.zhanhuitong.util.StringUtils;

import java.util.List;

public class DetailsRelateAdapter extends
		BaseListAdapter<ExhibitionDetailsRelateInfo, DetailsRelateHolder> {

	/**
	 * Package-private so DetailsMapClickListener can read it; when StringUtils.isEmpty reports it
	 * empty, no row shows the map link.
	 */
	String coordinate;

	public DetailsRelateAdapter(Context context,
			List<ExhibitionDetailsRelateInfo> items, String coordinate) {
		super(context, R.layout.exhibition_details_relate_information, items);
		this.coordinate = coordinate;
	}

	@Override
	protected DetailsRelateHolder createHolder() {
		return new DetailsRelateHolder();
	}

	@Override
	protected void initViews(int position, View convertView,
			DetailsRelateHolder holder) {
		holder.bannerTv = (TextView) convertView
				.findViewById(R.id.exhibition_details_relate_info_banner);
		holder.contextTv = (TextView) convertView
				.findViewById(R.id.exhibition_details_relate_info_context);
		holder.mapTv = (TextView) convertView
				.findViewById(R.id.exhibition_details_relate_info_map);
	}

	@Override
	protected void bindData(int position, DetailsRelateHolder holder,
			ExhibitionDetailsRelateInfo item) {
		holder.bannerTv.setText(item.getDetailsRelateInfoBanner());
		holder.contextTv.setText(item.getDetailsRelateInfoContext());
	}

	@Override
	protected void applyExtras(int position, DetailsRelateHolder holder,
			ExhibitionDetailsRelateInfo item) {
		// Reset to GONE first because a recycled row may still show the link from the item it held
		// before.
		holder.mapTv.setVisibility(View.GONE);
		// An exact string match, so the banner must equal this label including its trailing colon.
		if (item.getDetailsRelateInfoBanner().equals("展出场馆：")
				&& !StringUtils.isEmpty(coordinate)) {
			holder.mapTv.setVisibility(View.VISIBLE);
			holder.mapTv.setOnClickListener(new DetailsMapClickListener(this));
		}
	}

}
