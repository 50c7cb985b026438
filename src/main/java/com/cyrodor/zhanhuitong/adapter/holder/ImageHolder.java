/*
 * Plain container holding the single image view of one row.
 */
package com.cyrodor.zhanhuitong.adapter.holder;

import android.widget.ImageView;

public class ImageHolder{
	public ImageView imageView;

}
