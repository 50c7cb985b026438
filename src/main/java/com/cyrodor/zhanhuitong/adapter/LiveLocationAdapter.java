/*
 * Fills live_location_item rows from LiveLocationInfo entries. Each row shows only the item's
 * title, in a single TextView cached in a LiveLocationHolder.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.holder.LiveLocationHolder;
import com.cyrodor.zhanhuitong.bean.LiveLocationInfo;

import java.util.List;

public class LiveLocationAdapter extends BaseListAdapter<LiveLocationInfo, LiveLocationHolder> {
    public LiveLocationAdapter(Context context, List<LiveLocationInfo> data) {
        super(context, R.layout.live_location_item, data);
    }

    @Override
    protected LiveLocationHolder createHolder() {
        return new LiveLocationHolder();
    }

    @Override
    protected void initViews(int position, View view, LiveLocationHolder holder) {
        holder.name = (TextView)view.findViewById(R.id.live_location_item_name_tv);
    }

    /**
     * The hook does nothing here. The name text is the only view, and bindData sets it.
     */
    @Override
    protected void applyExtras(int position, LiveLocationHolder holder, LiveLocationInfo item) {
    }

    @Override
    protected void bindData(int position, LiveLocationHolder holder, LiveLocationInfo item) {
        // The title goes straight into the cached name view. No label or formatting is added,
        // unlike the contact lines in the exhibits adapter.
        holder.name.setText(item.getTitle());
    }
}
