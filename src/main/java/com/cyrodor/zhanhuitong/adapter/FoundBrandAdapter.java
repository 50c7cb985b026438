/*
 * Fills activity_found_brand_list_item rows from FoundBrandInfo entries with a logo, the project
 * name and the category. Each row's "look" text opens that brand in a web page. initViews caches
 * the views in a FoundBrandHolder that the other hooks write to. Click handling lives in
 * BrandClickListener, which reads this adapter's context to start the activity.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.holder.FoundBrandHolder;
import com.cyrodor.zhanhuitong.bean.FoundBrandInfo;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.bitmap.DisplayConfigProvider;
import com.cyrodor.zhanhuitong.view.RoundAngleImageView;

import java.util.List;

public class FoundBrandAdapter extends BaseListAdapter<FoundBrandInfo, FoundBrandHolder> {
    public FoundBrandAdapter(Context context, List<FoundBrandInfo> data) {
        super(context, R.layout.activity_found_brand_list_item, data);
    }

    @Override
    protected FoundBrandHolder createHolder() {
        return new FoundBrandHolder();
    }

    @Override
    protected void initViews(int position, View view, FoundBrandHolder holder) {
        holder.logo = (RoundAngleImageView) view.findViewById(R.id.img_brand_logo);
        holder.title = (TextView) view.findViewById(R.id.tv_brand_title);
        holder.industry = (TextView) view.findViewById(R.id.tv_brand_industry);
        holder.look = (TextView) view.findViewById(R.id.tv_brand_look);
    }

    @Override
    protected void applyExtras(int position, FoundBrandHolder holder, final FoundBrandInfo item) {
        // A new listener is set on each call and replaces any earlier one. A view bound again
        // therefore opens the item from the latest call, not a previous one.
        holder.look.setOnClickListener(new BrandClickListener(this, item));
    }

    @Override
    protected void bindData(int position, FoundBrandHolder holder, FoundBrandInfo item) {
        // The logo uses the list display config with argument 1, as the other adapters here do.
        BitmapUtilsHolder.getBitmapUtils(getContext()).display(holder.logo,
                item.getLogo(), DisplayConfigProvider.getListConfig(getContext(), 1));

        holder.title.setText(item.getProject_name());
        holder.industry.setText(item.getCategory());
    }
}
