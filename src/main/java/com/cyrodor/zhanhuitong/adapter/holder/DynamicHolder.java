/*
 * Plain container for a dynamic row: its picture and the content, time, delete, browse, praise,
 * comment and come-from text views.
 */
package com.cyrodor.zhanhuitong.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class DynamicHolder{
	public ImageView image;
	public TextView contentTv;
	public TextView timeTv;
	public TextView deleteTv;
	public TextView browseTv;
	public TextView praiseTv;
	public TextView commentTv;
	public TextView comeFromTv;

}
