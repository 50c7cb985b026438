/*
 * Form screen for publishing an exhibition: name, begin and end dates, industry, city, contact,
 * phone and a logo picture. Dates come from DatePickerDialogs built in onCreateDialog. Industry
 * and city come back from ScreeningActivity. The picture arrives via a broadcast receiver as a
 * file path and is kept as a Base64 string. On submit, every field is validated and all problems
 * are listed at once. If none remain, a found.exhibition_pub request is sent, with the submit
 * button disabled until onSubmitDone runs.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.PictureSelectActivity;
import com.cyrodor.zhanhuitong.activity.ScreeningActivity;
import com.cyrodor.zhanhuitong.bean.ScreeningInfo;
import com.cyrodor.zhanhuitong.receiver.PictureResultListener;
import com.cyrodor.zhanhuitong.util.Base64Utils;
import com.cyrodor.zhanhuitong.util.BitmapUtils;
import com.cyrodor.zhanhuitong.util.ImageUtils;
import com.cyrodor.zhanhuitong.util.PhoneUtils;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.util.ToastUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * [发布展会]<br>
 */
public class ExhibitionReleaseActivity extends BaseActivity implements
		PictureResultListener {
	// 默认日期
	private int defaultYear;
	/**
	 * Today's date, filled in onCreate, used as the initial selection of both date pickers.
	 */
	private int defaultMonth;
	private int defaultDay;
	@ViewInject(R.id.et_exhibition_name)
	EditText nameEdit;
	@ViewInject(R.id.et_exhibition_begintime)
	EditText beginTimeEdit;
	@ViewInject(R.id.et_exhibition_endtime)
	EditText endTimeEdit;
	@ViewInject(R.id.et_exhibition_industry)
	EditText industryEdit;
	@ViewInject(R.id.et_exhibition_city)
	EditText cityEdit;
	@ViewInject(R.id.et_exhibition_linkname)
	EditText linkNameEdit;
	@ViewInject(R.id.et_exhibition_phone)
	EditText phoneEdit;
	@ViewInject(R.id.layout_pic)
	RelativeLayout picLayout;
	@ViewInject(R.id.img_logo)
	ImageView logoImage;
	@ViewInject(R.id.btn_sel_pic)
	ImageView selPicButton;
	@ViewInject(R.id.tv_error_msg)
	TextView errorText;
	private String errorMsg;
	/**
	 * Base64 of the chosen picture; null or empty means no picture, which blocks submission.
	 */
	private String thumb;

	// 验证时间范围
	String validateDateRange(String szDate, String szMinDate) {
		// Returns szDate when both strings parse as yyyy-MM-dd and szDate is the same day or later
		// than szMinDate. If szDate is earlier, or either string fails to parse, it returns null
		// and prints the stack trace.
		String szResult = null;
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date = format.parse(szDate);
			Date minDate = format.parse(szMinDate);
			int result = date.compareTo(minDate);
			if (result >= 0) {
				szResult = szDate;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return szResult;
	}

	private void initView() {
		setTitleText(R.string.ehibition_release);
		getRightText().setVisibility(View.VISIBLE);
		setRightText(R.string.submit);
		registerPictureReceiver();
		getPictureReceiver().setListener(this);
	}

	/**
	 * Undoes the busy state set in clickBtnSubmit, re-enabling the submit text so another attempt
	 * is possible.
	 */
	final void onSubmitDone() {
		setProgressVisibility(View.GONE);
		getRightText().setEnabled(true);
	}

	@Override
	public void onPicturePath(Intent intent) {
		if ("PICTURE".equals(intent.getAction())) {
			String picturePath = intent.getStringExtra("picturePath");
			// The picture is downsampled to roughly 480x800, compressed, then rotated by its
			// stored orientation when that is non-zero, before being Base64-encoded.
			int degree = ImageUtils.readPictureDegree(picturePath);
			Bitmap bitmap = ImageUtils.decodeSampledBitmap(picturePath, 480,
					800);
			bitmap = BitmapUtils.compressBitmap(bitmap, 128);
			if (Math.abs(degree) > 0) {
				bitmap = ImageUtils.rotateBitmap(degree, bitmap);
			}
			thumb = Base64Utils.encodeToString(bitmap);
			// The preview replaces the select button only when encoding produced a non-empty
			// string; otherwise the form still has no picture.
			if (!StringUtils.isEmpty(thumb)) {
				picLayout.setVisibility(View.VISIBLE);
				selPicButton.setVisibility(View.GONE);
				logoImage.setImageBitmap(bitmap);
			}
		}
	}

	@OnClick(R.id.btn_del_logo)
	public void clickBtnDelLogo(View v) {
		// Clearing thumb makes the submit check fail again until another picture is chosen.
		picLayout.setVisibility(View.GONE);
		selPicButton.setVisibility(View.VISIBLE);
		if (!StringUtils.isEmpty(thumb)) {
			thumb = null;
		}
	}

	@OnClick(R.id.btn_sel_pic)
	public void clickBtnSelPic(View v) {
		Intent intent = new Intent(activity, PictureSelectActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.btn_right)
	public void clickBtnSubmit(View v) {
		hideKeyboard();
		// errorMsg is rebuilt from scratch on each submit so earlier messages do not pile up.
		errorMsg = "";

		String szExhName = nameEdit.getText().toString().trim();
		if (StringUtils.isEmpty(szExhName)) {
			errorMsg += " * 请输入展会名称\n\n";
		}

		String szExhBeginTime = beginTimeEdit.getText().toString();
		if (StringUtils.isEmpty(szExhBeginTime)) {
			errorMsg += " * 请选择展会开始时间\n\n";
		}

		String szExhEndTime = endTimeEdit.getText().toString();
		if (StringUtils.isEmpty(szExhEndTime)) {
			errorMsg += " * 请选择展会结束时间\n\n";
		}

		String szTrade = industryEdit.getText().toString();
		if (StringUtils.isEmpty(szTrade)) {
			errorMsg += " * 请选择展会所属行业\n\n";
		}

		String szCity = cityEdit.getText().toString().trim();
		if (StringUtils.isEmpty(szCity)) {
			errorMsg += " * 请选择展会城市\n\n";
		}

		String szLinkMan = linkNameEdit.getText().toString().trim();
		if (StringUtils.isEmpty(szLinkMan)) {
			errorMsg += " * 请输入展会联系人\n\n";
		}

		String szPhone = phoneEdit.getText().toString().trim();
		if (StringUtils.isEmpty(szPhone)) {
			errorMsg += " * 请输入手机号码\n\n";
		} else {
			if (!PhoneUtils.isMobile(szPhone)) {
				errorMsg += " * 您输入的手机号码有误\n\n";
			}
		}

		if (StringUtils.isEmpty(thumb)) {
			errorMsg += " * 请选择场馆图片";
		}

		// Any non-empty errorMsg shows the whole list and sends nothing; all checks run first, so
		// the user sees every problem at once.
		if (!StringUtils.isEmpty(errorMsg)) {
			errorText.setText(errorMsg);
		} else {
			errorText.setText(null);

			RequestParams params = new RequestParams();
			params.addBodyParameter("method", "found.exhibition_pub");
			params.addBodyParameter("title", szExhName);
			params.addBodyParameter("exh_begin_time", szExhBeginTime);
			params.addBodyParameter("exh_end_time", szExhEndTime);
			params.addBodyParameter("trade", szTrade);
			params.addBodyParameter("city", szCity);
			params.addBodyParameter("linkman", szLinkMan);
			params.addBodyParameter("phone", szPhone);
			params.addBodyParameter("thumb", thumb);
			addUserParams(params);
			// The progress view and disabled submit button prevent a second request until
			// onSubmitDone runs.
			setProgressVisibility(View.VISIBLE);
			getRightText().setEnabled(false);
			sendRequest(params, new ExhibitionReleaseCallback(this));
		}
	}

	@OnClick(R.id.layout_sel_begin_time)
	public void clickSelBeginTime(View v) {
		showDialog(0);
	}

	@OnClick(R.id.layout_sel_city)
	public void clickSelCity(View v) {
		Intent intent = new Intent(this, ScreeningActivity.class);
		intent.putExtra("Screening", 2);
		intent.putExtra("Screening_type", 1);
		// Request codes here are 2 for industry and 3 for city, differing from the Screening extra
		// values; onActivityResult switches on these request codes.
		startActivityForResult(intent, 3);
	}

	@OnClick(R.id.layout_sel_end_time)
	public void clickSelEndTime(View v) {
		showDialog(1);
	}

	@OnClick(R.id.layout_sel_industry)
	public void clickSelIndustry(View v) {
		Intent intent = new Intent(this, ScreeningActivity.class);
		intent.putExtra("Screening", 1);
		intent.putExtra("Screening_type", 1);
		startActivityForResult(intent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2: {
				ScreeningInfo screeningInfo = (ScreeningInfo) data.getExtras()
						.getSerializable("data");
				industryEdit.setText(screeningInfo.getName());
				break;
			}

			case 3: {
				ScreeningInfo screeningInfo = (ScreeningInfo) data.getExtras()
						.getSerializable("data");
				cityEdit.setText(screeningInfo.getName());
				break;
			}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exhibition_release);
		ViewUtils.inject(this);
		initProgressViews();
		initView();
		final Calendar calendar = Calendar.getInstance();
		defaultYear = calendar.get(Calendar.YEAR);
		defaultMonth = calendar.get(Calendar.MONTH);
		defaultDay = calendar.get(Calendar.DAY_OF_MONTH);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// showDialog caches a dialog once onCreateDialog returns it. If id 1 is requested with no
		// begin date, this returns null, so the toast shows and the method is called again on the
		// next tap.
		Dialog dialog = null;
		switch (id) {
		case 0:
			// The listener is tagged 1 for the begin-date dialog and 2 for the end-date dialog, so
			// one listener class can fill either field.
			dialog = new DatePickerDialog(this,
					new ExhibitionDateSetListener(this, 1), defaultYear,
					defaultMonth, defaultDay);
			break;

		case 1:
			String szExhBeginTime = beginTimeEdit.getText().toString();
			if (StringUtils.isEmpty(szExhBeginTime)) {
				ToastUtils.show(activity, "请先选择展会开始时间");
			} else {
				dialog = new DatePickerDialog(this,
						new ExhibitionDateSetListener(this, 2), defaultYear,
						defaultMonth, defaultDay);
			}
			break;
		}
		return dialog;
	}
}
