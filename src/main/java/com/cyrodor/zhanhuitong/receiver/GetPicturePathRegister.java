/*
 * Broadcast receiver that passes each received intent to a PictureResultListener; setListener must
 * be called before a broadcast arrives, because onReceive calls the listener directly.
 */
package com.cyrodor.zhanhuitong.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GetPicturePathRegister extends BroadcastReceiver {
	private PictureResultListener listener;
	
	public void setListener(PictureResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		listener.onPicturePath(intent);
	}
}
