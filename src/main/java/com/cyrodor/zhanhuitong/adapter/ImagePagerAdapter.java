/*
 * Supplies full-size image pages for a pager from a list of URLs. Each page is a new
 * PhotoImageView loaded through the shared bitmap loader. setPrimaryItem records which page is
 * showing, so getCurrentUrl can return that page's URL.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.view.PhotoImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private List<String> urls;
    /**
     * Starts at 0, so the first URL is reported until the pager sets a primary item.
     */
    private int currentPosition = 0;
    private Activity activity;

    public ImagePagerAdapter(Activity activity, List<String> urls) {
        this.urls = urls;
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return instantiatePage(container, position);
    }

    public boolean isViewFromObject(View view, Object arg1) {
        // Identity comparison works because instantiatePage returns the view itself as the page
        // key.
        return view == arg1;
    }

    public View instantiatePage(ViewGroup container, int position) {
        PhotoImageView image = new PhotoImageView(activity);
        image.setImage(BitmapUtilsHolder.getBitmapUtils(activity), urls.get(position));
        // Each image fills the pager.
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        currentPosition = position;
    }

    /**
     * Throws if the URL list is empty, or if it shrank below the last recorded position.
     */
    public String getCurrentUrl() {
        return urls.get(currentPosition);
    }
}
