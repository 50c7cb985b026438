/*
 * Plain container for one picture cell: its image view and its delete control.
 */
package com.cyrodor.zhanhuitong.viewholder;

import android.view.View;
import android.widget.ImageView;

public class PictureHolder{

	public ImageView image;
	public View deleteView;

}
