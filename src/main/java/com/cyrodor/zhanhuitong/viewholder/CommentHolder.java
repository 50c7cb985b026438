/*
 * Plain container for a comment row: a circular avatar, an icon and two text views.
 */
package com.cyrodor.zhanhuitong.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.view.CircleImageView;

public class CommentHolder{

	public CircleImageView avatar;
	public ImageView icon;
	public TextView nameText;
	public TextView descText;

}
