/*
 * Fills each service row from a ServeInfo: type, name, summary, contact person, telephone and a
 * thumbnail loaded through the shared bitmap loader. A call icon shows only when a telephone is
 * present. The base hooks cast the Object holder and item to ServeHolder and ServeInfo, forwarding
 * to bindServeInfo for the fields and to updateCallIcon for the icon.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.holder.ServeHolder;
import com.cyrodor.zhanhuitong.bean.ServeInfo;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.bitmap.DisplayConfigProvider;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.view.RoundAngleImageView;

import java.util.List;

public class ServeAdapter extends BaseListAdapter {

	public ServeAdapter(Context mContext, List<ServeInfo> mData) {
		super(mContext, R.layout.serve_item, mData);
	}

	protected ServeHolder createServeHolder() {
		return new ServeHolder();
	}

	/**
	 * Caches the row's child views in the holder so the binding methods can reach them; the
	 * picture view is held as a RoundAngleImageView.
	 */
	protected void bindHolderViews(int position, View convertView, ServeHolder holder) {
		holder.typeTv = (TextView) convertView.findViewById(R.id.serve_type_tv);
		holder.pic = (RoundAngleImageView) convertView.findViewById(R.id.serve_item_pic);
		holder.titleTv = (TextView) convertView.findViewById(R.id.serve_item_title_tv);
		holder.contextTv = (TextView) convertView.findViewById(R.id.serve_item_context_tv);
		holder.contactTv = (TextView) convertView.findViewById(R.id.serve_item_contact_tv);
		holder.mobileTv = (TextView) convertView.findViewById(R.id.serve_item_mobile_tv);
		holder.callIcon = (ImageView) convertView.findViewById(R.id.img_call_icon);
	}

	@Override
	protected void initViews(int position, View convertView, Object holder) {
		bindHolderViews(position, convertView, (ServeHolder) holder);
	}

	/**
	 * Makes the icon visible first, so a reused row that hid it for an earlier item shows it
	 * again, then hides it when this item has no telephone.
	 */
	protected void updateCallIcon(int position, ServeHolder holder, ServeInfo info) {
		holder.callIcon.setVisibility(View.VISIBLE);
		if (StringUtils.isEmpty(info.getTelephone())) {
			holder.callIcon.setVisibility(View.GONE);
		}
	}

	@Override
	protected void bindData(int position, Object holder, Object item) {
		bindServeInfo(position, (ServeHolder) holder, (ServeInfo) item);
	}

	@Override
	protected Object createHolder() {
		return createServeHolder();
	}

	protected void bindServeInfo(int position, ServeHolder holder, ServeInfo info) {
		holder.typeTv.setText(info.getType());
		holder.titleTv.setText(info.getName());
		holder.contextTv.setText(info.getSummary());
		holder.contactTv.setText(info.getLinkman());
		holder.mobileTv.setText(info.getTelephone());

		// Loads the thumbnail into the picture view with the shared list display config.
		BitmapUtilsHolder.getBitmapUtils(getContext()).display(holder.pic, info.getThumb(),
				DisplayConfigProvider.getListConfig(getContext(), 1));
	}

	@Override
	protected void applyExtras(int position, Object holder, Object item) {
		updateCallIcon(position, (ServeHolder) holder, (ServeInfo) item);
	}

}
