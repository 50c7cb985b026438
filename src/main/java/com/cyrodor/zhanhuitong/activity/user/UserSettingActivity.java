/*
 * Personal settings screen. It loads the first stored UserInfo from the local database and shows
 * its id, real name, company and avatar. From here the user can save the name and company, replace
 * the avatar, or open the phone binding, interest and password screens. Saving sends a
 * sign.setting request, and UserSettingSaveCallback applies the reply to userInfo and the
 * database. A picture path received by broadcast is decoded, compressed, rotated and written to a
 * temporary JPEG held in pictureFile, then uploaded; the file is deleted by resetUploadState or
 * onDestroy. fillData, save, binding and exit all dereference userInfo, which initView loads.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.PictureSelectActivity;
import com.cyrodor.zhanhuitong.bean.UserInfo;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.bitmap.DisplayConfigProvider;
import com.cyrodor.zhanhuitong.bitmap.ImageLoadCallback;
import com.cyrodor.zhanhuitong.core.AppManager;
import com.cyrodor.zhanhuitong.receiver.PictureResultListener;
import com.cyrodor.zhanhuitong.util.BitmapUtils;
import com.cyrodor.zhanhuitong.util.DensityUtils;
import com.cyrodor.zhanhuitong.util.ImageUtils;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.util.TextViewUtils;
import com.cyrodor.zhanhuitong.util.ToastUtils;
import com.cyrodor.zhanhuitong.view.CircleImageView;

import java.io.File;

/**
 * 个人设置
 */
public class UserSettingActivity extends BaseActivity implements PictureResultListener {

	/**
	 * Bound to the same tv_right view that initView shows as the Save text. It is disabled while
	 * an avatar upload runs.
	 */
	@ViewInject(R.id.tv_right) TextView rightButton;
	@ViewInject(R.id.user_face) CircleImageView userFace;
	@ViewInject(R.id.tv_id) TextView idText;
	@ViewInject(R.id.et_realname) EditText realnameEdit;
	@ViewInject(R.id.et_company) EditText companyEdit;
	/**
	 * These three color bars are sized by sizeColorView in initView.
	 */
	@ViewInject(R.id.view_binding_phone_color) View bindingPhoneColorView;
	@ViewInject(R.id.view_interest_subscription_color) View interestColorView;
	@ViewInject(R.id.view_update_pwd_color) View updatePwdColorView;
	@ViewInject(R.id.tv_tag) TextView tagText;

	// 临时保存选择的图片
	private File pictureFile;

	/**
	 * Read and updated by UserFaceUploadCallback and UserSettingSaveCallback. It stays null if the
	 * database lookup in initView throws.
	 */
	UserInfo userInfo;

	@OnClick(R.id.ll_binding_phone)
	public void clickBtnBindingPhone(View view) {
		// A non-empty stored phone counts as already bound, so only a toast is shown instead of
		// opening the binding screen.
		if(!StringUtils.isEmpty(userInfo.getPhone())) {
			ToastUtils.show(this, R.string.is_binding_phone);
		} else {
			startActivity(new Intent(this, MobilePhoneBindingActivity.class)); 
		}
	}

	@OnClick(R.id.btn_exit)
	public void clickBtnExit(View view) {
		// The activity is finished before the stored user row is deleted. A delete failure is only
		// printed, so the row can remain.
		AppManager.getInstance().finishActivity(activity);
		
		// 从数据库中清除掉用户的信息
		try {
			getDbUtils(this).delete(userInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@OnClick(R.id.ll_interest_subscription)
	public void clickBtnInterest(View view) {
		startActivity(new Intent(this, InterestActivity.class));
	}

	@OnClick(R.id.ll_update_pwd)
	public void clickBtnUpdatePwd(View view) {
		startActivity(new Intent(this, UpdatePasswordActivity.class));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_setting);
		super.initProgressViews();
		// Injection must run before initView, because initView reads the @ViewInject fields, such
		// as tagText in sizeColorView.
		ViewUtils.inject(this);

		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Deletes a temporary avatar JPEG still on disk, for example when the upload never reached
		// resetUploadState.
		if(pictureFile != null) {
			pictureFile.delete();
			pictureFile = null;
		}
	}
	
	@OnClick(R.id.btn_user_face)
	public void clickBtnUserFace(View view) {
		startActivity(new Intent(activity, PictureSelectActivity.class));
	}
	
	private void initView() {
		super.setTitleText(R.string.user_setting);

		super.setRightText(R.string.save);
		super.getRightText().setVisibility(View.VISIBLE);

		// The receiver is registered first; broadcasts it gets are then passed to onPicturePath
		// through the listener set below.
		super.registerPictureReceiver();
		
		// 注册事件广播监听器
		super.getPictureReceiver().setListener(this);
		
		// All three bars get the same size, taken from tagText's paint.
		sizeColorView(bindingPhoneColorView);
		sizeColorView(interestColorView);
		sizeColorView(updatePwdColorView);
		
		try {
			// Takes the first stored UserInfo row. A DbException is only printed.
			userInfo = getDbUtils(this).findFirst(UserInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}

		fillData();
	}

	private void fillData() {
		// The uid is formatted into the R.string.user_id resource.
		idText.setText(getResources().getString(R.string.user_id, userInfo.getUid()));
		realnameEdit.setText(userInfo.getRealname());
		companyEdit.setText(userInfo.getCompany());

		// Loads the avatar URL into the circle view using the portrait display config.
		BitmapUtilsHolder.getBitmapUtils(this).display(userFace, userInfo.getAvatar(), DisplayConfigProvider.getPortraitConfig(this), new ImageLoadCallback());
	}

	/**
	 * Common end point of every upload outcome. It re-enables Save, hides progress and deletes the
	 * temporary file, then nulls the field so onDestroy skips it.
	 */
	final void resetUploadState() {
		rightButton.setEnabled(true);
		setProgressVisibility(View.GONE);
		
		// 删除临时文件
		if(pictureFile != null) {
			pictureFile.delete();
			pictureFile = null;
		}
	}
	
	// 点击保存按钮
	@OnClick(R.id.tv_right)
	public void clickBtnSave(View view) {
		final String realnameString = realnameEdit.getText().toString();
		final String companyString = companyEdit.getText().toString();
		// Only the case where both fields are empty is rejected. One filled field is enough, so an
		// empty name with a company still continues.
		if(StringUtils.isEmpty(realnameString) && StringUtils.isEmpty(companyString)) {
			ToastUtils.show(this, "请填写相关信息后,点击保存");
		} else {
			// A request is sent only if a value differs from the stored one. For example, the same
			// name with a new company sends, while both unchanged shows the
			// R.string.prompt__realname_company toast.
			if (!userInfo.getRealname().equals(realnameString)
					|| !userInfo.getCompany().equals(companyString)) {
				super.setProgressText("正在保存...");

				super.setProgressVisibility(View.VISIBLE);

				RequestParams params = new RequestParams();
				params.addBodyParameter("method", "sign.setting");
				params.addBodyParameter("realname", realnameString);
				params.addBodyParameter("company", companyString);
				super.addUserParams(params);

				// The callback keeps the sent values and copies them into userInfo only after the
				// state check passes.
				super.sendRequest(params, new UserSettingSaveCallback(this, realnameString, companyString));
			} else {
                ToastUtils.show(this, R.string.prompt__realname_company);
            }
		}
	}
	
	// 已上传头像,重新上传
	@OnClick(R.id.tv_upload)
	public void clickBtnUploadAgain(View view) {
		startActivity(new Intent(activity, PictureSelectActivity.class));
	}
	
	// 收到上传头像消息
	@Override
	public void onPicturePath(Intent broadcast) {
		// Only broadcasts whose action is PICTURE are handled.
		if("PICTURE".equals(broadcast.getAction())) {
			String picturePath = broadcast.getStringExtra("picturePath");
			// The rotation is read from the original file before decoding, because the decoded
			// bitmap carries no orientation.
			int degree = ImageUtils.readPictureDegree(picturePath);
			// Decodes a downsampled bitmap for a 100 by 100 target, compresses it with 128 as the
			// limit argument, and then rotates it by the read degree if that is non-zero.
			Bitmap bitmap = ImageUtils.decodeSampledBitmap(picturePath, 100, 100);
			bitmap = BitmapUtils.compressBitmap(bitmap, 128);
			if(Math.abs(degree) > 0) {
				bitmap = ImageUtils.rotateBitmap(degree, bitmap);
			}
			// If saving returns null, no upload is sent and Save stays enabled.
			pictureFile = BitmapUtils.saveCompressedJpeg(bitmap);
			if(pictureFile != null) {
				rightButton.setEnabled(false); // 禁止再点击保存按钮
				uploadPortrait(pictureFile);
			}
		}
	}
	
	/**
	 * Posts to the URL in R.string.upload_photo_path with method common.Upheader and the file as
	 * the portrait part. Progress stays visible until UserFaceUploadCallback calls
	 * resetUploadState.
	 */
	private void uploadPortrait(File file) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("method", "common.Upheader");
		params.addBodyParameter("portrait", file);
		super.addUserParams(params);
		super.setProgressVisibility(View.VISIBLE);
		super.postToUrl(getResources().getString(R.string.upload_photo_path), params, new UserFaceUploadCallback(this));
	}

	
	/**
	 * Width is 3 dp converted to pixels. Height is the pixel width of the sample text 展会 measured
	 * with tagText's paint, and the bar is centered vertically.
	 */
	public void sizeColorView(View view) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(activity, 3.0F), TextViewUtils.getTextWidth("展会", tagText.getPaint()));
		params.gravity = Gravity.CENTER_VERTICAL;
		view.setLayoutParams(params);
	}
}
