/*
 * Fills live_item rows from LiveInfo entries with the source, comment and agree counts, the
 * content text and an optional image. The row background cycles through four drawables by
 * position. Content whose isofficaial value is "1" gets a fixed four-character prefix coloured
 * app_body_blue. initViews caches the views in a LiveHolder. applyExtras clears, then sets, the
 * background, image and content, and bindData sets the plain texts.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.holder.LiveHolder;
import com.cyrodor.zhanhuitong.bean.LiveInfo;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.view.RoundAngleImageView;

import java.util.List;

public class LiveAdapter extends BaseListAdapter<LiveInfo, LiveHolder> {
    /**
     * The config is created on the first getImageConfig call and reused for every image display
     * after that.
     */
    private BitmapDisplayConfig imageConfig;

    public LiveAdapter(Context context, List<LiveInfo> data) {
        super(context, R.layout.live_item, data);
    }

    /**
     * Position modulo 4 picks the background, so the pattern repeats every four rows. For example,
     * position 5 gets live_item_bg2 and position 8 gets live_item_bg1.
     */
    private void setItemBackground(View layout, int position) {
        switch (position % 4) {
            case 0:
                layout.setBackgroundResource(R.drawable.live_item_bg1);
                break;
            case 1:
                layout.setBackgroundResource(R.drawable.live_item_bg2);
                break;
            case 2:
                layout.setBackgroundResource(R.drawable.live_item_bg3);
                break;
            case 3:
                layout.setBackgroundResource(R.drawable.live_item_bg4);
                break;
        }
    }

    private BitmapDisplayConfig getImageConfig() {
        if (imageConfig == null) {
            imageConfig = new BitmapDisplayConfig();
        }
        // Both the loading and the failure drawables are set again on every call, each to
        // default_banner.
        imageConfig.setLoadingDrawable(getContext().getResources().getDrawable(
                R.drawable.default_banner));
        imageConfig.setLoadFailedDrawable(getContext().getResources().getDrawable(
                R.drawable.default_banner));
        return imageConfig;
    }

    @Override
    protected LiveHolder createHolder() {
        return new LiveHolder();
    }

    @Override
    protected void initViews(int position, View view, LiveHolder holder) {
        holder.source = (TextView) view.findViewById(R.id.live_item_comefrom_tv);
        holder.content = (TextView) view.findViewById(R.id.live_item_context_tv);
        holder.image = (RoundAngleImageView) view.findViewById(R.id.live_item_image_view);
        holder.commentCount = (TextView) view.findViewById(R.id.live_item_message_tv);
        holder.agreeCount = (TextView) view.findViewById(R.id.live_item_support_tv);
        holder.mainLayout = (LinearLayout) view.findViewById(R.id.live_item_main_lin);
    }

    @Override
    protected void applyExtras(int position, LiveHolder holder, LiveInfo item) {
        holder.mainLayout.setBackgroundDrawable(null);
        setItemBackground(holder.mainLayout, position);

        // The old bitmap is cleared first, so an item with an empty thumb shows no picture instead
        // of an earlier item's.
        holder.image.setImageBitmap(null);
        if (!StringUtils.isEmpty(item.getThumb())){
            BitmapUtilsHolder.getBitmapUtils(getContext()).display(holder.image, item.getThumb(), getImageConfig());
        }

        holder.content.setText(null);
        if (item.getIsofficaial().equals("1")) {
            // The span runs from index 0 to 4, exclusive at the end, which is exactly the length
            // of the four-character prefix. Only the prefix is coloured, and the content keeps the
            // default colour.
            SpannableString sp = new SpannableString("官方发布" + item.getContent());
            sp.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.app_body_blue)),
                    0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.content.setText(sp);
        } else
            holder.content.setText(item.getContent());
    }

    @Override
    protected void bindData(int position, LiveHolder holder, LiveInfo item) {
        holder.source.setText(item.getSource());
        holder.commentCount.setText(item.getPlcount());
        holder.agreeCount.setText(item.getAgreecount());
    }
}
