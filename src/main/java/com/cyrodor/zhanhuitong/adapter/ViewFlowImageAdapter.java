/*
 * Backs an endlessly scrolling image strip from a list of image URLs: getCount reports
 * Integer.MAX_VALUE and positions fold back onto the list by modulo. Each bind loads the URL with
 * one shared placeholder config and an ImageLoadCallback. Each image gets an ImageClickListener
 * holding the folded index, so the viewer opens at the matching image.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.holder.ImageHolder;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.bitmap.ImageLoadCallback;

import java.util.List;

public class ViewFlowImageAdapter extends BaseListAdapter {

	private BitmapDisplayConfig displayConfig;
	/**
	 * List size fixed at construction and used as the modulo divisor; an empty list makes it
	 * divide by zero.
	 */
	private int imageCount;

	public ViewFlowImageAdapter(Context context, List<String> images) {
		super(context, R.layout.viewflow_image, images);
		imageCount = images.size();
	}

	private void bindClickListener(ImageHolder holder, String url, int position) {
		// Folds the position before storing it, e.g. with 4 images position 10 becomes 2, the
		// index into the list passed to the viewer.
		holder.imageView.setOnClickListener(new ImageClickListener(this, position % imageCount));
	}

	/**
	 * One config created on first use and shared by all rows, with the same placeholder set for
	 * both loading and failure on every call.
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

	public String getImageUrl(int position) {
		return (String) super.getItem(position % imageCount);
	}

	protected void bindHolderViews(int position, View convertView, ImageHolder holder) {
		holder.imageView = (ImageView) convertView.findViewById(R.id.imgView);
	}

	@Override
	protected void initViews(int position, View convertView, Object holder) {
		bindHolderViews(position, convertView, (ImageHolder) holder);
	}

	protected void bindImageClick(int position, ImageHolder holder, String url) {
		bindClickListener(holder, url, position);
	}

	@Override
	protected void bindData(int position, Object holder, Object item) {
		bindImage(position, (ImageHolder) holder, (String) item);
	}

	@Override
	protected Object createHolder() {
		return createImageHolder();
	}

	protected void bindImage(int position, ImageHolder holder, String item) {
		BitmapUtilsHolder.getBitmapUtils(getContext()).display(holder.imageView, item, getDisplayConfig(),
				new ImageLoadCallback());
	}

	@Override
	protected void applyExtras(int position, Object holder, Object item) {
		bindImageClick(position, (ImageHolder) holder, (String) item);
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return getImageUrl(position);
	}

}
