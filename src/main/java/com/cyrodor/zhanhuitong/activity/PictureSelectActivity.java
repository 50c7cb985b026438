/*
 * Offers a choice between taking a photo and picking one from the gallery, then reports the chosen
 * image's file path to the rest of the app. The gallery uses request code 0 and the Uri returned
 * in the result intent. The camera uses code 1: takePhoto first inserts a media store row and
 * keeps its Uri in imageUri, and the camera writes into that row. onActivityResult turns the Uri
 * into a path with a media store query and broadcasts it under action "PICTURE" as "picturePath".
 * The window closes after every result.
 */
package com.cyrodor.zhanhuitong.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.core.AppManager;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.util.ToastUtils;

/**
 * 该类主要是弹出一个窗口来在拍照和选择照片之间做选择,
 * 选中照片的路径通过"PICTURE"广播返回
 */
public class PictureSelectActivity extends BaseActivity {

    /**
     * takePhoto sets this before launching the camera, and onActivityResult reads it when request
     * code 1 returns.
     */
    private Uri imageUri; // 保存拍摄照片路径

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_select);
        ViewUtils.inject(activity);
    }

    /**
     * 点击事件处理,id在布局中指定
     * @param view 触发按钮
     */
    @OnClick({ R.id.take_photo_btn, R.id.pick_photo_btn, R.id.cancel_btn,
            R.id.window_bg })
    public void btnClick(View view) {
        switch (view.getId()) {
        case R.id.take_photo_btn:
            takePhoto(); // 拍照
            break;
        case R.id.pick_photo_btn:
            pickPhoto(); // 从相册选择
            break;
        // The cancel button and the window background both land here and simply close the window.
        default:
            AppManager.getInstance().finishActivity(activity);
            break;
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // The photo row is created in external media, so a mounted card is required; without one,
        // only a toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent cameraIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE); // 相机intent
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_"
                    + String.valueOf(System.currentTimeMillis())
                    + ".jpg");// 设置照片名称
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");// 设置照片格式
            // The entry exists before any photo is taken; passing its Uri as EXTRA_OUTPUT makes
            // the camera store the picture there.
            imageUri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);// 获取路径
            cameraIntent.putExtra(
                    MediaStore.Images.ImageColumns.ORIENTATION, 0);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);// 写入路径
            // Request code 1 marks the camera in onActivityResult.
            startActivityForResult(cameraIntent, 1);// 拍照
        } else {
            ToastUtils.show(activity, "请确认已经插入SD卡");
        }
    }

    /**
     * 从相册选择
     */
    private void pickPhoto() {
        Intent photoIntent = new Intent(
                Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 0 marks the gallery in onActivityResult.
        startActivityForResult(photoIntent, 0);
    }

    /**
     * 拍照或选择照片的回调方法,根据requestCode来区分数据来源
     * @param requestCode 0:相册 1:相机
     * @param resultCode -1:回调正常
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, broadcasts nothing but still reaches the finish call
        // below.
        if (resultCode == RESULT_OK) { // 如果是正常返回结果
            String filePath = ""; // 选择的照片文件路径
            switch (requestCode) {
            case 0: // 相册
                // For the gallery, the selected image's Uri comes from the returned intent.
                filePath = getPathFromUri(data.getData());// 通过Uri得到路径
                // An empty path means nothing was resolved, so no broadcast is sent.
                if (!StringUtils.isEmpty(filePath)) {
                    Intent receiverIntent = new Intent("PICTURE"); // 识别标志
                    receiverIntent.putExtra("picturePath", filePath); // 把路径塞到intent中
                    sendBroadcast(receiverIntent);// 发送广播
                }
                break;
            case 1: // 拍照
                // For the camera, the path comes from the Uri prepared in takePhoto, not from
                // data.
                filePath = getPathFromUri(imageUri);// 通过Uri得到路径
                if (!StringUtils.isEmpty(filePath)) {
                    Intent receiverIntent = new Intent("PICTURE"); // 识别标志
                    receiverIntent.putExtra("picturePath", filePath); // 把路径塞到intent中
                    sendBroadcast(receiverIntent);// 发送广播
                }
                break;
            }
        }
        // The window closes on every outcome: a successful pick, an empty path or a cancel.
        AppManager.getInstance().finishActivity(activity); // 关闭当前窗口
    }

    /**
     * 通过Uri得到路径
     * @param uri Uri地址
     * @return String 文件路径
     */
    @SuppressWarnings("deprecation")
    private String getPathFromUri(Uri uri) {
        // The path stays empty when uri is null or the query returns no cursor.
        String filePath = "";
        if (uri != null) {
            String[] proj = { MediaStore.Images.Media.DATA };
            // Only the DATA column is projected, which holds the image's file path; managedQuery
            // ties the cursor to this activity.
            Cursor cursor = managedQuery(uri, proj, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(
                        MediaStore.Images.Media.DATA);
                // Only the first row is read, since a single image Uri matches one record.
                cursor.moveToFirst();
                filePath = cursor.getString(column_index);
                try {
                    // The cursor is closed explicitly only below the ICS SDK level. A failure to
                    // parse the level is logged, and the path read above is still returned.
                    int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
                    if (sdkVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        cursor.close();
                    }
                } catch (Exception e) {
                     Log.e("tg", "error:" + e);
                }
            }
        }
        return filePath;
    }
}
