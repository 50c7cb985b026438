/*
 * Shows a swipeable pager of images, taken either from a single "url" extra or from a "picInfos"
 * string list, with a page label and a save button in the title bar. onCreate injects the views,
 * then initTitleBar shows the save text and registers this activity as the page listener, then
 * loadImages fills an ImagePagerAdapter and jumps to the "position" extra. Each page change
 * rewrites the label with the 1-based index and page count and refreshes the neighbouring image
 * views. The save button writes the current page's bitmap from the memory cache into the system
 * image store.
 */
package com.cyrodor.zhanhuitong.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.ImagePagerAdapter;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.bitmap.DisplayConfigProvider;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.util.ToastUtils;
import com.cyrodor.zhanhuitong.view.PhotoImageView;
import com.cyrodor.zhanhuitong.view.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览处理类
 */
public class ImageShowActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    // 图片滑动界面
    @ViewInject(R.id.image_show_page_view)
    PhotoViewPager viewPager;

    // 当前位置标签
    @ViewInject(R.id.image_show_tab_tv)
    TextView tabText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        // Injection must follow setContentView so the annotated fields find their views, and it
        // must precede initTitleBar and loadImages, which both use viewPager.
        ViewUtils.inject(activity);
        initTitleBar();
        loadImages();
    }

    /**
     * 点击事件处理,id在布局中指定
     * @param view 触发按钮
     */
    @OnClick(R.id.tv_right)
    public void btnClick(View view) {
        // The right title text is the only bound view, so the switch has a single case.
        switch (view.getId()) {
        case R.id.tv_right:
            saveImage(); // 保存图片
            break;
        }
    }

    /**
     * 初始化标题栏,对页面滚动的监听放在这里
     */
    private void initTitleBar() {
        getRightText().setVisibility(View.VISIBLE);
        getRightText().setText(R.string.save);
        // The listener is registered before loadImages sets the current item, so that jump is also
        // reported to onPageSelected.
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * 加载图片,有两种来源:单一的url或者图片列表
     */
    private void loadImages() {
        // A non-empty "url" wins over "picInfos", and it yields a one-entry list.
        String url = getIntent().getExtras().getString("url");// 是否是通过单一url过来的
        List<String> list;
        if (!StringUtils.isEmpty(url)) {
            setTitleText(R.string.exhibition_details_distributed);
            list = new ArrayList<String>();
            list.add(url);
        } else {
            setTitleText(R.string.trend_details_image_show);
            list = getIntent().getStringArrayListExtra("picInfos");
        }
        // The label first shows page 1. A non-zero "position" then reaches onPageSelected:
        // position 2 with 5 images relabels as 3 of 5.
        viewPager.setAdapter(new ImagePagerAdapter(activity, list));// 设置图片源

        // 设置页面标签
        tabText.setText(getResources().getString(R.string.page_tv,
                Integer.valueOf(1),
                Integer.valueOf(viewPager.getAdapter().getCount())));
        // 设置当前页面
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    /**
     * 保存当前图片到相册
     */
    private void saveImage() {
        // The cast holds because loadImages installs an ImagePagerAdapter.
        ImagePagerAdapter adapter = (ImagePagerAdapter) viewPager.getAdapter();
        Log.i("pic", adapter.getCurrentUrl());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Only a bitmap already in the memory cache, under the current url and list config 1,
            // is saved; nothing is fetched here. When insertImage returns null, the method toasts
            // and returns before the scan broadcast.
            if (MediaStore.Images.Media.insertImage(getContentResolver(), BitmapUtilsHolder.getBitmapUtils(
                    activity).getBitmapFromMemCache(adapter.getCurrentUrl(),
                            DisplayConfigProvider.getListConfig(activity, 1)), "IMG_"
                            + System.currentTimeMillis() + ".jpg", "") == null) {
                ToastUtils.show(activity, "保存失败"); // 图片尚未载入
                return;
            }
            // The scan request covers the external storage root so that galleries notice the new
            // entry.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                    + Environment.getExternalStorageDirectory()))); // 通知有变更

            ToastUtils.show(activity, "成功保存到相册");
        } else {
            ToastUtils.show(activity, "请插入存储卡");
        }
    }

    /**
     * position is 0-based, hence the +1 in the label.
     */
    @Override
    public void onPageSelected(int position) {
        // 设置当前页面数
        tabText.setText(getResources().getString(R.string.page_tv,
                Integer.valueOf(position + 1),
                Integer.valueOf(viewPager.getAdapter().getCount())));

        // 刷新前一页的图片
        try {
            // getChildAt indexes the pager's attached child views, not adapter positions. A
            // missing child, such as index -1 on page 0, throws; the exception is swallowed so the
            // next-page refresh still runs.
            PhotoImageView pre = (PhotoImageView) viewPager.getChildAt(position - 1);
            pre.mAttacher.update();
        } catch (Exception e) {
        }

        // 刷新后一页的图片
        try {
            // On the last page this index has no child, and the exception is ignored in the same
            // way.
            PhotoImageView next = (PhotoImageView) viewPager.getChildAt(position + 1);
            next.mAttacher.update();
        } catch (Exception e) {
        }
    }

    /**
     * Only selection events are needed, so both scroll callbacks are left empty.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
