/*
 * PhotoView that loads its picture from a URL through a BitmapUtils passed in by the caller, then
 * refreshes the zoom attacher so scaling fits the new drawable.
 */
package com.cyrodor.zhanhuitong.view;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;
import com.cyrodor.zhanhuitong.bitmap.DisplayConfigProvider;
import com.cyrodor.zhanhuitong.bitmap.ImageLoadCallback;

import uk.co.senab.photoview.PhotoView;

/**
 * 自定义PhotoView
 *
 */
public class PhotoImageView extends PhotoView {

    public PhotoImageView(Context context) {
        super(context);
    }

    public void setImage(BitmapUtils bitmapUtils, String url) {

        bitmapUtils.display(this, url, DisplayConfigProvider.getListConfig(getContext(), 1), new ImageLoadCallback());

        // The refresh is skipped when the attacher is null.
        if (null != mAttacher) {

            mAttacher.update();
        }
    }
}
