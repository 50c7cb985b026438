/*
 * Shows brand detail entries in the brand_details_item layout, one name text and one content text
 * per row from BrandDetailsInfo. initViews caches both text views in the holder once per inflated
 * row, and bindData sets both texts on every getView call, recycled rows included.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.holder.BrandDetailsHolder;
import com.cyrodor.zhanhuitong.bean.BrandDetailsInfo;

import java.util.List;

public class BrandDetailsAdapter extends BaseListAdapter<BrandDetailsInfo, BrandDetailsHolder> {

	public BrandDetailsAdapter(Context context, List<BrandDetailsInfo> items) {
		super(context, R.layout.brand_details_item, items);
	}

	@Override
	protected BrandDetailsHolder createHolder() {
		return new BrandDetailsHolder();
	}

	@Override
	protected void initViews(int position, View convertView, BrandDetailsHolder holder) {
		holder.nameTv = (TextView) convertView
				.findViewById(R.id.brand_details_item_name_tv);
		holder.contextTv = (TextView) convertView
				.findViewById(R.id.brand_details_item_context_tv);
	}

	@Override
	protected void bindData(int position, BrandDetailsHolder holder,
			BrandDetailsInfo item) {
		holder.nameTv.setText(item.getBrandDetailsName());
		holder.contextTv.setText(item.getBrandDetailsContext());
	}

	@Override
	protected void applyExtras(int position, BrandDetailsHolder holder,
			BrandDetailsInfo item) {
		
	}
}
