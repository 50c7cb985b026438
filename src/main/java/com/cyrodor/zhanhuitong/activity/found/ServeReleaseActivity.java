/*
 * Form screen for publishing a service: the user fills in text fields, picks a city and a service
 * type in separate screens, and attaches one picture. Picker results come back through
 * onActivityResult and set the ids sent with the request, while the picture comes back through the
 * picture receiver as a Base64 string kept in thumbPath. clickBtnSubmit checks every field, shows
 * all problems at once, and only when none remain posts the form, keeping the submit button
 * disabled until resetSubmitState re-enables it.
 */
package com.cyrodor.zhanhuitong.activity.found;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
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

/**
 * 发布服务信息
 */
public class ServeReleaseActivity extends BaseActivity implements PictureResultListener {

    /**
     * 服务类型选择返回
     */
    private final int SEL_SERVE_TYPE = 1;
    /**
     * 城市选择返回
     */
    private final int SEL_CITY = 2;

    @ViewInject(R.id.et_serve_unit)
    EditText unitEdit;

    @ViewInject(R.id.et_serve_city)
    EditText cityEdit;

    /**
     * Id of the city chosen in ScreeningActivity; the city text field only displays its name, and
     * this id is what is posted as cityid.
     */
    private String cityId;

    @ViewInject(R.id.et_serve_type)
    EditText typeEdit;

    /**
     * Id of the chosen service type, set from the picker result and posted as servicetypeid.
     */
    private String serviceTypeId;

    @ViewInject(R.id.et_serve_content)
    EditText contentEdit;

    @ViewInject(R.id.et_serve_linkname)
    EditText linkNameEdit;

    @ViewInject(R.id.et_serve_phone)
    EditText phoneEdit;

    @ViewInject(R.id.layout_pic)
    RelativeLayout picLayout;

    @ViewInject(R.id.img_logo)
    ImageView logoImage;

    @ViewInject(R.id.btn_sel_pic)
    ImageView selPicButton;

    @ViewInject(R.id.tv_error_msg)
    TextView errorMsgText;

    private String errorMessage;

    /**
     * Base64 text of the compressed picture, not a file path; null or empty means no picture is
     * attached, which submit reports.
     */
    private String thumbPath;

    private ScreeningInfo selectedItem;

    private void initTitleBar() {
        super.setTitleText(R.string.serve_release);
        super.getRightText().setVisibility(View.VISIBLE);
        super.setRightText(R.string.submit);
        // Registering the receiver and setting this activity as its listener is what routes the
        // picked picture to onPicturePath.
        super.registerPictureReceiver();

        super.getPictureReceiver().setListener(this);
    }

    /**
     * 重置上传按钮使用
     */
    final void resetSubmitState() {
        // Undoes the busy state set in clickBtnSubmit, hiding the progress view and re-enabling
        // the submit text so another attempt can be made.
        setProgressVisibility(View.GONE);
        getRightText().setEnabled(true);
    }

    @Override
    public void onPicturePath(Intent intent) {
        // Intents with any other action are ignored.
        if ("PICTURE".equals(intent.getAction())) {
            String path = intent.getStringExtra("picturePath");
            int degree = ImageUtils.readPictureDegree(path);
            // The image is decoded at a reduced sample size for a 480 by 800 target and passed
            // through compressBitmap with 128 before being encoded, so the uploaded string stays
            // small.
            Bitmap bitmap = BitmapUtils.compressBitmap(
                    ImageUtils.decodeSampledBitmap(path, 480, 800),
                    128);
            // Rotation by the degree ImageUtils reads from the file is applied only when that
            // degree is non-zero, after compression.
            if (Math.abs(degree) > 0) {
                bitmap = ImageUtils.rotateBitmap(degree, bitmap);
            }

            thumbPath = Base64Utils.encodeToString(bitmap);
            // The preview replaces the select button only when encoding produced text; otherwise
            // the form stays as it was.
            if (!StringUtils.isEmpty(thumbPath)) {
                picLayout.setVisibility(View.VISIBLE);
                selPicButton.setVisibility(View.GONE);
                logoImage.setImageBitmap(bitmap);
            }
        }
    }

    @OnClick(R.id.btn_del_logo)
    public void clickBtnDelLogo(View view) {
        picLayout.setVisibility(View.GONE);
        selPicButton.setVisibility(View.VISIBLE);
        // Clearing thumbPath makes the next submit demand a picture again.
        if (!StringUtils.isEmpty(thumbPath)) {
            thumbPath = null;
        }
    }

    @OnClick(R.id.btn_sel_pic)
    public void clickBtnSelPic(View view) {
        // Started without a request code; the picked path arrives later through the picture
        // receiver rather than through onActivityResult.
        startActivity(new Intent(activity, PictureSelectActivity.class));
    }

    @OnClick(R.id.btn_right)
    public void clickBtnSubmit(View view) {

        super.hideKeyboard();
        // Messages accumulate in field order, each followed by a blank line except the final
        // picture message, so every missing item is shown together.
        errorMessage = "";

        String unit = unitEdit.getText().toString().trim();
        if (StringUtils.isEmpty(unit)) {
            errorMessage += " * 请输入服务单位\n\n";
        }

        String city = cityEdit.getText().toString().trim();
        if (StringUtils.isEmpty(city)) {
            errorMessage += " * 请选择服务城市\n\n";
        }

        String type = typeEdit.getText().toString().trim();
        if (StringUtils.isEmpty(type)) {
            errorMessage += " * 请输入服务类型\n\n";
        }

        String content = contentEdit.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            errorMessage += " * 请输入服务内容\n\n";
        }

        String linkName = linkNameEdit.getText().toString().trim();
        if (StringUtils.isEmpty(linkName)) {
            errorMessage += " * 请输入联系人\n\n";
        }

        String phone = phoneEdit.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            errorMessage += " * 请输入手机号码\n\n";
        } else if (!PhoneUtils.isMobile(phone)) {
            errorMessage += " * 您输入的手机号码有误\n\n";
        }

        if (StringUtils.isEmpty(thumbPath)) {
            errorMessage += " * 请选择服务图片";
        }

        // Any message at all blocks the request; nothing is sent until the whole form passes.
        if (!StringUtils.isEmpty(errorMessage)) {
            errorMsgText.setText(errorMessage);
        } else {
            errorMsgText.setText(null);

            Log.e("tag---ids", cityId + "   " + serviceTypeId);

            RequestParams params = new RequestParams();
            params.addBodyParameter("method", "found.service_pub");
            params.addBodyParameter("name", unit);
            // Both ids come from the picker results, not from the text shown in the city and type
            // fields.
            params.addBodyParameter("cityid", cityId);
            params.addBodyParameter("servicetypeid", serviceTypeId);
            params.addBodyParameter("summary", content);
            params.addBodyParameter("linkman", linkName);
            params.addBodyParameter("telephone", phone);
            params.addBodyParameter("thumb", thumbPath);

            super.addUserParams(params);
            super.setProgressVisibility(View.VISIBLE);
            // Disabling the submit text stops a second post while this one is in flight;
            // resetSubmitState turns it back on.
            super.getRightText().setEnabled(false);

            super.sendRequest(params, new ServeReleaseCallback(this));
        }
    }

    @OnClick(R.id.layout_city)
    public void clickSelCity(View view) {
        Intent intent = new Intent(this, ScreeningActivity.class);
        intent.putExtra("Screening", 2);
        intent.putExtra("Screening_type", 1);
        startActivityForResult(intent, SEL_CITY);
    }

    /**
     * 跳转选择服务类型
     */
    @OnClick(R.id.layout_type)
    public void clickSelServeType(View view) {
        Intent serveIntent = new Intent(this, SelServeTypeActivity.class);
        startActivityForResult(serveIntent, SEL_SERVE_TYPE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every OK result is read as a ScreeningInfo from the data extra before the request code
        // decides whether it fills the service type or the city.
        if (resultCode == RESULT_OK) {
            selectedItem = (ScreeningInfo) data.getExtras().getSerializable("data");
            switch (requestCode) {
                case SEL_SERVE_TYPE:
                    serviceTypeId = selectedItem.getId();
                    typeEdit.setText(selectedItem.getName());
                    break;
                case SEL_CITY:
                    cityId = selectedItem.getId();
                    cityEdit.setText(selectedItem.getName());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serve_release);

        // Injection runs right after setContentView so the annotated fields are set before
        // initTitleBar and the click handlers use them.
        ViewUtils.inject(this);
        super.initProgressViews();
        initTitleBar();
    }

}
