/*
 * Backs an endlessly scrolling banner: getCount reports Integer.MAX_VALUE and every position is
 * folded back onto the real list with a modulo, so the banners repeat in order. Each bind loads
 * the banner thumbnail with one shared placeholder config. applyExtras attaches a
 * BannerClickListener that opens the screen matching the banner's type.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.holder.ImageHolder;
import com.cyrodor.zhanhuitong.bean.BannerInfo;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;

import java.util.List;

public class BannerAdapter extends BaseListAdapter {

	private BitmapDisplayConfig displayConfig;
	/**
	 * Size of the list as passed to the constructor; later changes to that list do not update it.
	 * An empty list makes the modulo divide by zero.
	 */
	private int imageCount;

	public BannerAdapter(Context context, List<BannerInfo> images) {
		super(context, R.layout.viewflow_image, images);
		imageCount = images.size();
	}

	private void bindClickListener(ImageHolder holder, BannerInfo info) {
		holder.imageView.setOnClickListener(new BannerClickListener(this,info));
	}

	/**
	 * Creates one config on first use and shares it across all banners, setting the same
	 * placeholder drawable for both the loading and the failed state on every call.
	 */
	private BitmapDisplayConfig getDisplayConfig() {
		if (displayConfig == null) {
			displayConfig = new BitmapDisplayConfig();
		}
		displayConfig.setLoadingDrawable(getContext().getResources().getDrawable(R.drawable.default_banner));
		displayConfig.setLoadFailedDrawable(getContext().getResources().getDrawable(R.drawable.default_banner));
		return displayConfig;
	}

	protected ImageHolder createImageHolder() {
		return new ImageHolder();
	}

	/**
	 * Maps a virtual position to a real one, e.g. with three banners position 7 gives 7 % 3 = 1.
	 */
	public BannerInfo getBanner(int position) {
		return (BannerInfo) super.getItem(position % imageCount);
	}

	protected void bindHolderViews(int position, View convertView, ImageHolder holder) {
		holder.imageView = (ImageView) convertView.findViewById(R.id.imgView);
	}

	@Override
	protected void initViews(int position, View convertView, Object holder) {
		bindHolderViews(position, convertView, (ImageHolder) holder);
	}

	protected void bindBannerClick(int position, ImageHolder holder, BannerInfo info) {
		bindClickListener(holder, info);
	}

	@Override
	protected void bindData(int position, Object holder, Object item) {
		bindBanner(position, (ImageHolder) holder, (BannerInfo) item);
	}

	@Override
	protected Object createHolder() {
		return createImageHolder();
	}

	protected void bindBanner(int position, ImageHolder holder, BannerInfo info) {
		BitmapUtilsHolder.getBitmapUtils(getContext()).display(holder.imageView, info.getThumb(), getDisplayConfig());
	}

	@Override
	protected void applyExtras(int position, Object holder, Object item) {
		bindBannerClick(position, (ImageHolder) holder, (BannerInfo) item);
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return getBanner(position);
	}

}
