/*
 * Decodes a drawable resource as an RGB_565 bitmap, unscaled, so a large background takes half
 * the memory of the default decoding.
 */
package com.cyrodor.zhanhuitong.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 *  @名称: BitmapUtils
 *  @描述: 以最省内存的方式读取本地资源的图片
 *
 */
public class BitmapUtils {

	public static Bitmap readBitmap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, opt);
	}
}
