/*
 * Plain container for one row's image view and a divider view.
 */
package com.cyrodor.zhanhuitong.viewholder;

import android.view.View;
import android.widget.ImageView;

public class ImageDividerHolder{

	public ImageView image;
	public View divider;

}
