/*
 * Shows the cached user's avatar, real name and a QR code that holds a formatted line of name,
 * company and phone. initViews loads the first UserInfo from the local database. fillData
 * must run after it: it fills the views and renders the code through createQrCode. createQrCode
 * asks ZXing for a 300x300 QR matrix and paints the set modules opaque black on an ARGB_8888
 * bitmap.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.bean.UserInfo;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.bitmap.DisplayConfigProvider;
import com.cyrodor.zhanhuitong.bitmap.ImageLoadCallback;
import com.cyrodor.zhanhuitong.view.CircleImageView;

import java.util.Collections;

public class MyQRCodeActivity extends BaseActivity {

	@ViewInject(R.id.user_face)
	CircleImageView userFace;
	@ViewInject(R.id.tv_realname)
	TextView realNameView;
	@ViewInject(R.id.img_qrcode)
	ImageView qrCodeView;

	private UserInfo userInfo;

	private Bitmap createQrCode(String str) throws WriterException {
		BitMatrix matrix = new MultiFormatWriter().encode(str,
				BarcodeFormat.QR_CODE, 300, 300, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		// A new int array is all zero, so every module not set below stays fully transparent.
		int[] pixels = new int[width * height];

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					// Row-major index: with width 300, the module at x=5, y=2 lands at 2*300+5 =
					// 605.
					pixels[y * width + x] = 0xff000000;
				}

			}
		}

		Bitmap bitmap = Bitmap
				.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// The stride equals width because the rows in the array are packed with no padding.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	private void initViews() {
		super.setTitleText(R.string.my_qrcode);
		super.getRightText().setVisibility(View.GONE);
		try {
			// If this throws, userInfo stays null, while fillData reads it unconditionally.
			userInfo = super.getDbUtils(this).findFirst(UserInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	private void fillData() {
		realNameView.setText(userInfo.getRealname());
		BitmapUtilsHolder.getBitmapUtils(this).display(userFace,
				userInfo.getAvatar(), DisplayConfigProvider.getPortraitConfig(this),
				new ImageLoadCallback());

		// The qrcodeinfo format string gets three arguments in this order: real name, company,
		// phone.
		String userInfoString = getResources().getString(R.string.qrcodeinfo,
				userInfo.getRealname(), userInfo.getCompany(), userInfo.getPhone());

		try {
			qrCodeView.setImageBitmap(createQrCode(userInfoString));
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_qrcode);
		ViewUtils.inject(this);
		initViews();
		fillData();
	}
}
