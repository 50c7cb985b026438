/*
 * Adapts the library's View-based load callbacks to ImageView-typed hooks that subclasses can
 * override, each defaulting to the library's standard behavior.
 */
package com.cyrodor.zhanhuitong.bitmap;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

public class ImageLoadCallback extends DefaultBitmapLoadCallBack {

	public void onImageLoadCompleted(ImageView imageView, String uri,
			Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
		// This calls super.onLoadCompleted directly rather than this.onLoadCompleted, because the
		// override below forwards here and calling it would loop forever.
		super.onLoadCompleted(imageView, uri, bitmap, config, from);
	}
	
	public void onImageLoadStarted(ImageView imageView, String uri,
			BitmapDisplayConfig config) {
		super.onLoadStarted(imageView, uri, config);
	}

	@Override
	public void onLoadCompleted(View container, String uri,
			Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
		// The cast throws ClassCastException if this callback is used with a container that is not
		// an ImageView.
		onImageLoadCompleted((ImageView) container, uri, bitmap, config, from);
	}
	
	@Override
	public void onLoadStarted(View container, String uri, BitmapDisplayConfig config) {
		onImageLoadStarted((ImageView) container, uri, config);
	}
	
}
