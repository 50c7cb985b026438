/*
 * Fills exhibits_brand_item rows from ExhibitsBrandInfo entries: the company name, the trade name,
 * the labelled contact name and phone, and a logo loaded through the shared bitmap utilities. The
 * overrides are hooks for BaseListAdapter. initViews caches the row's views in an
 * ExhibitsBrandHolder, and applyExtras and bindData write to those cached views. The call icon is
 * shown only for items that have a phone.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.holder.ExhibitsBrandHolder;
import com.cyrodor.zhanhuitong.bean.ExhibitsBrandInfo;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.bitmap.DisplayConfigProvider;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.view.RoundAngleImageView;

import java.util.List;

public class ExhibitsBrandAdapter extends BaseListAdapter<ExhibitsBrandInfo, ExhibitsBrandHolder> {
    public ExhibitsBrandAdapter(Context context, List<ExhibitsBrandInfo> data) {
        super(context, R.layout.exhibits_brand_item, data);
    }

    @Override
    protected ExhibitsBrandHolder createHolder() {
        return new ExhibitsBrandHolder();
    }

    @Override
    protected void initViews(int position, View view, ExhibitsBrandHolder holder) {
        holder.logo = (RoundAngleImageView) view.findViewById(R.id.exhibits_brand_show_pic);
        holder.title = (TextView) view.findViewById(R.id.exhibits_brand_show_title);
        holder.industry = (TextView) view.findViewById(R.id.exhibits_brand_show_industry);
        holder.linkName = (TextView) view.findViewById(R.id.exhibits_brand_linkname);
        holder.phone = (TextView) view.findViewById(R.id.exhibits_brand_phone);
        holder.callIcon = (ImageView) view.findViewById(R.id.img_call_icon);
    }

    @Override
    protected void applyExtras(int position, ExhibitsBrandHolder holder, ExhibitsBrandInfo item) {
        // Visibility is reset to VISIBLE before the check. Otherwise, if this holder is bound
        // again, an icon hidden for an earlier phone-less item would stay hidden for an item that
        // has a phone.
        holder.callIcon.setVisibility(View.VISIBLE);
        if(StringUtils.isEmpty(item.getPhone())) {
            holder.callIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindData(int position, ExhibitsBrandHolder holder, ExhibitsBrandInfo item) {
        holder.title.setText(item.getEntname());
        holder.industry.setText(item.getTradename());
        // Each label comes from a string resource and is joined directly to its value. A null
        // linkname or phone would appear as the text "null" after the label.
        holder.linkName.setText(getContext().getString(R.string.exhibition_details_contact_name) + item.getLinkname());
        holder.phone.setText(getContext().getString(R.string.exhibition_details_contact_mobile_name) + item.getPhone());

        // The logo uses DisplayConfigProvider's list config with argument 1, the same call the
        // other list adapters here make.
        BitmapUtilsHolder.getBitmapUtils(getContext()).display(holder.logo, item.getLogo(), DisplayConfigProvider.getListConfig(getContext(), 1));
    }
}
