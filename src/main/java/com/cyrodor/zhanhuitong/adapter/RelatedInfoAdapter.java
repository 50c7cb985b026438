/*
 * Binds related information records to list rows, showing each record's title, publish time and
 * description.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.viewholder.RelatedInfoHolder;
import com.cyrodor.zhanhuitong.bean.InformationInfo;

import java.util.List;

public class RelatedInfoAdapter extends BaseListAdapter<InformationInfo, RelatedInfoHolder> {

    public RelatedInfoAdapter(Context context, List<InformationInfo> informationInfoList) {
        super(context, R.layout.related_information_item, informationInfoList);
    }

    @Override
    protected RelatedInfoHolder createHolder() {
        return new RelatedInfoHolder();
    }

    @Override
    protected void initViews(int position, View rowView, RelatedInfoHolder holder) {
        holder.titleText = (TextView) rowView.findViewById(R.id.relate_information_title_tv);
        holder.timeText = (TextView) rowView.findViewById(R.id.relate_information_time_tv);
        holder.descriptionText = (TextView) rowView.findViewById(R.id.relate_information_context_tv);
    }

    /**
     * Rows have no listeners or visibility changes, so there is nothing to set here.
     */
    @Override
    protected void applyExtras(int position, RelatedInfoHolder holder, InformationInfo informationInfo) {

    }

    /**
     * The three values are written on every bind, so a reused row never keeps text from an earlier
     * record.
     */
    @Override
    protected void bindData(int position, RelatedInfoHolder holder, InformationInfo informationInfo) {
        holder.titleText.setText(informationInfo.getTitle());
        holder.timeText.setText(informationInfo.getPublishtime());
        holder.descriptionText.setText(informationInfo.getDescription());
    }
}
