/*
 * Fills activity_main_information_fragment_list_item rows from InformationInfo entries with a
 * title, a description, a publish time and an optional thumbnail. applyExtras hides the thumbnail
 * view when the item has no thumb. bindData sets the texts and starts the image display into the
 * holder views that initViews cached.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.holder.InformationHolder;
import com.cyrodor.zhanhuitong.bean.InformationInfo;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.bitmap.DisplayConfigProvider;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.view.RoundAngleImageView;

import java.util.List;

public class InformationAdapter extends BaseListAdapter<InformationInfo, InformationHolder> {
    public InformationAdapter(Context context, List<InformationInfo> data) {
        super(context, R.layout.activity_main_information_fragment_list_item, data);
    }

    @Override
    protected InformationHolder createHolder() {
        return new InformationHolder();
    }

    @Override
    protected void initViews(int position, View view, InformationHolder holder) {
        holder.logo = (RoundAngleImageView) view.findViewById(R.id.img_logo);
        holder.title = (TextView) view.findViewById(R.id.tv_title);
        holder.description = (TextView) view.findViewById(R.id.tv_description);
        holder.time = (TextView) view.findViewById(R.id.tv_time);
    }

    @Override
    protected void applyExtras(int position, InformationHolder holder, InformationInfo item) {
        // Visibility is reset to VISIBLE before the check. Otherwise, a thumbnail hidden for an
        // earlier item would stay hidden when the holder is bound to an item that has one.
        holder.logo.setVisibility(View.VISIBLE);
        if(StringUtils.isEmpty(item.getThumb()))
            holder.logo.setVisibility(View.GONE);
    }

    @Override
    protected void bindData(int position, InformationHolder holder, InformationInfo item) {
        holder.title.setText(item.getTitle());
        holder.description.setText(item.getDescription());
        holder.time.setText(item.getPublishtime());
        // A non-empty thumb is displayed with the list config. An empty one still goes to display,
        // with no config, so the empty string is passed as the URI.
        if(!item.getThumb().equals(""))
            BitmapUtilsHolder.getBitmapUtils(getContext()).display(holder.logo,item.getThumb(), DisplayConfigProvider.getListConfig(getContext(), 1));
        else
            BitmapUtilsHolder.getBitmapUtils(getContext()).display(holder.logo,item.getThumb());

    }
}
