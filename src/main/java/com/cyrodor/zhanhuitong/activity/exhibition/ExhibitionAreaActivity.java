/*
 * Displays one exhibition area image whose address arrives in the starting intent's "url" extra,
 * loaded through BitmapUtilsHolder with a list display config. A button opens the same address in
 * ImageShowActivity and shows a toast.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.ImageShowActivity;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.bitmap.DisplayConfigProvider;
import com.cyrodor.zhanhuitong.bitmap.ImageLoadCallback;
import com.cyrodor.zhanhuitong.util.ToastUtils;

public class ExhibitionAreaActivity extends BaseActivity {


    /**
     * 展区分布图
     */
    @ViewInject(R.id.img_area)
    ImageView areaImageView;
    /**
     * Set once in loadImageUrl; read by initView and by the button.
     */
    private String imageUrl;

    /**
     * 加载图片
     */
    private void initView() {
        super.setTitleText(R.string.exhibition_details_distributed);
        BitmapUtilsHolder.getBitmapUtils(this).display(areaImageView, imageUrl,
                DisplayConfigProvider.getListConfig(this, 1), new ImageLoadCallback());
    }

    /**
     * 读取图片地址
     */
    private void loadImageUrl() {
        Intent intent = getIntent();
        // getExtras returns null when the intent carries no extras, and the next line would then
        // throw.
        Bundle bundle = intent.getExtras();
        imageUrl = bundle.getString("url");
    }


    @OnClick(R.id.button2)
    public void clickBtnPic(View view) {
        // The full-size viewer receives the same address under the same "url" key.
        startActivity(new Intent(activity, ImageShowActivity.class).putExtra("url", imageUrl));
        ToastUtils.show(this, "查看展区分布大图");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_area);
        ViewUtils.inject(this);
        // Order matters: the URL must be read before initView starts the image load.
        loadImageUrl();
        initView();
    }
}
