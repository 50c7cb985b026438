/*
 * Plain container for a comment row: a circular avatar, an icon and two text views.
 */
package com.cyrodor.zhanhuitong.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.view.CircleImageView;

public class CommentHolder{

	public CircleImageView portrait;
	public ImageView replayIv;
	public TextView timeTv;
	public TextView contentTv;

}
