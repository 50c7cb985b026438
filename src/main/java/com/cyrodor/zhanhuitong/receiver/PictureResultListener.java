/*
 * Callback that receives the intent carrying the returned picture information.
 */
package com.cyrodor.zhanhuitong.receiver;

import android.content.Intent;

public interface PictureResultListener {
	
	/**
	 * 获取传回的图片信息
	 * @param intent
	 */
	public void onPicturePath(Intent intent);
}
