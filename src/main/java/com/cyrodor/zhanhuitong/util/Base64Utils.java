/*
 * Encodes a bitmap as JPEG at quality 100 and returns those bytes as a Base64 string. A null
 * bitmap gives null.
 */
package com.cyrodor.zhanhuitong.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Base64Utils {
	public static String encodeToString(final Bitmap bitmap) {
		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				baos.flush();
				// Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray
				// below still reads the full JPEG.
				baos.close();
				result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (baos != null) {
				try {
					baos.flush();
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
}
