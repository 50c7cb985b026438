/*
 * Fills each venue row from a VenueInfo: name, address, contact person, phone and a thumbnail
 * loaded through the shared bitmap loader. A call icon shows only when a phone number is present.
 * The base hooks cast the Object holder and item to VenueHolder and VenueInfo, forwarding to
 * bindVenue for the fields and to updateCallIcon for the icon.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.holder.VenueHolder;
import com.cyrodor.zhanhuitong.bean.VenueInfo;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.bitmap.DisplayConfigProvider;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.view.RoundAngleImageView;

import java.util.List;

public class VenueAdapter extends BaseListAdapter {

	public VenueAdapter(Context context, List<VenueInfo> venues) {
		super(context, R.layout.venue_item, venues);
	}

	protected VenueHolder createVenueHolder() {
		return new VenueHolder();
	}

	/**
	 * Caches the row's child views in the holder so the binding methods can reach them; the
	 * picture view is held as a RoundAngleImageView.
	 */
	protected void bindHolderViews(int position, View convertView, VenueHolder holder) {
		holder.venuePic = (RoundAngleImageView) convertView.findViewById(R.id.venue_item_pic);
		holder.titleTv = (TextView) convertView.findViewById(R.id.venue_item_title_tv);
		holder.addressTv = (TextView) convertView.findViewById(R.id.venue_item_address_tv);
		holder.contactTv = (TextView) convertView.findViewById(R.id.venue_item_contact_tv);
		holder.mobileTv = (TextView) convertView.findViewById(R.id.venue_item_mobile_tv);
		holder.callIcon = (ImageView) convertView.findViewById(R.id.img_call_icon);
	}

	@Override
	protected void initViews(int position, View convertView, Object holder) {
		bindHolderViews(position, convertView, (VenueHolder) holder);
	}

	/**
	 * Makes the icon visible first, so a reused row that hid it for an earlier venue shows it
	 * again, then hides it when this venue has no phone.
	 */
	protected void updateCallIcon(int position, VenueHolder holder, VenueInfo info) {
		holder.callIcon.setVisibility(View.VISIBLE);
		if (StringUtils.isEmpty(info.getPhone())) {
			holder.callIcon.setVisibility(View.GONE);
		}
	}

	@Override
	protected void bindData(int position, Object holder, Object item) {
		bindVenue(position, (VenueHolder) holder, (VenueInfo) item);
	}

	@Override
	protected Object createHolder() {
		return createVenueHolder();
	}

	protected void bindVenue(int position, VenueHolder holder, VenueInfo info) {
		holder.titleTv.setText(info.getName());
		holder.addressTv.setText(info.getAddress());
		holder.contactTv.setText(info.getLinkman());
		holder.mobileTv.setText(info.getPhone());

		// Loads the thumbnail into the rounded picture view with the shared list display config.
		BitmapUtilsHolder.getBitmapUtils(getContext()).display(holder.venuePic, info.getThumb(),
				DisplayConfigProvider.getListConfig(getContext(), 1));
	}

	@Override
	protected void applyExtras(int position, Object holder, Object item) {
		updateCallIcon(position, (VenueHolder) holder, (VenueInfo) item);
	}

}
