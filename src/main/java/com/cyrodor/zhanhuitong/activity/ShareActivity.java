/*
 * Shares one ShareInfo, read from the "ShareInfo" extra, to Weibo, QQ or the WeChat timeline. A
 * Weibo click creates and registers the API; if the client is installed, it checks the environment
 * and SDK support and then sends a message. The client's reply comes back through onNewIntent to
 * onResponse, which toasts and closes. The QQ and WeChat clicks send and close at once. Thumbnails
 * come from the bitmap memory cache under imgUrl and list config 1, compressed with 32, and any
 * touch that reaches this activity closes it.
 */
package com.cyrodor.zhanhuitong.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.exception.WeiboShareException;
import com.sina.weibo.sdk.utils.Utility;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.bean.ShareInfo;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.bitmap.DisplayConfigProvider;
import com.cyrodor.zhanhuitong.core.AppManager;
import com.cyrodor.zhanhuitong.util.BitmapUtils;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.util.ToastUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.Tencent;

/**
 * 该类用来完成分享功能
 * 新浪微博,qqzone,微信
 *
 * 微信支持分享到朋友圈
 */
public class ShareActivity extends BaseActivity implements IWeiboHandler.Response {

    /**
     * This is recreated on every WeChat click.
     */
    private IWXAPI wxApi; // 微信 --->SDK功能接口
    /**
     * The bundle is kept so that a later Weibo click can tell whether the activity was recreated.
     */
    private Bundle savedState;
    /**
     * This stays null until the first Weibo click, and onNewIntent relies on it having been set.
     */
    private IWeiboShareAPI weiboApi = null; // 新浪微博
    private ShareInfo shareInfo; // 数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ViewUtils.inject(this);
        // The ShareInfo is read before any click handler can use it.
        readShareInfo();
        savedState = savedInstanceState;
    }

    /**
     * 读取数据
     */
    private void readShareInfo() {
        shareInfo = (ShareInfo) getIntent().getExtras().getSerializable("ShareInfo");
    }

    /*************************************************** 新浪微博 ***************************************************/
    /**
     * 点击事件处理,id在布局中指定
     * @param view 触发按钮
     */
    @OnClick(R.id.share_to_sina_tv)
    public void clickShareToSina(View view) {
        // 分享到新浪微博
        weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        // The app is registered on every click, before any other call on the API.
        weiboApi.registerApp(); // 将应用注册到微博客户端
        // A saved state means the activity was rebuilt, and its intent may carry a pending Weibo
        // reply.
        if (savedState != null) {
            // Activity 被重新初始化时接收微博客户端返回的数据
            weiboApi.handleWeiboResponse(getIntent(), this);
        }

        // When no client is installed, only the download prompt listener is registered, and
        // nothing is sent on this click.
        if (!weiboApi.isWeiboAppInstalled()) { // 判断是否安装了微博客户端
            weiboApi.registerWeiboDownloadListener(new WeiboDownloadCancelListener(ShareActivity.this)); // 注册提示框按钮响应监听
        } else { // 安装微博客户端之后
            checkWeiboEnvironment();
        }
    }

    /**
     * 新浪微博,检测环境
     */
    private void checkWeiboEnvironment() {
        try {
            // checkEnvironment(true) can throw WeiboShareException. It is caught below, and its
            // message is shown as a toast.
            if (weiboApi.checkEnvironment(true)) { // 检查微博客户端环境是否正常
                checkWeiboSupport();// 检查该客户端是否支持SDK 分享功能
            }
        } catch (WeiboShareException e) {
            e.printStackTrace();
            ToastUtils.show(ShareActivity.this, e.getMessage());
        }
    }

    /**
     * 检查该客户端是否支持SDK 分享功能
     */
    private void checkWeiboSupport() {
        if (weiboApi.isWeiboAppSupportAPI()) {// 微博客户端是否支持 SDK 分享
            sendWeiboMessage(); // 发送微博
        } else {
            ToastUtils
                    .show(this,
                            "微博客户端不支持 SDK 分享或微博客户端未安装或微博客户端是非官方版本。");
        }
    }

    /**
     * 发送微博
     */
    private void sendWeiboMessage() {
        WeiboMessage message = new WeiboMessage(); // 初始化微博的分享消息
        // The webpage object is attached only when the image is already in the memory cache;
        // otherwise the request goes out with no media object.
        if (BitmapUtilsHolder.getBitmapUtils(ShareActivity.this).getBitmapFromMemCache(shareInfo.getImgUrl(),
                DisplayConfigProvider.getListConfig(ShareActivity.this, 1)) != null) {
            message.mediaObject = buildWebpageObject(); // 添加网页对象
        }

        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // The current time in milliseconds serves as the transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis()); // 用transaction唯一标识一个请求

        // 创建微博分享消息
        request.message = message;

        // 发送请求消息到微博
        weiboApi.sendRequest(request);
    }

    /**
     * 封装  WebpageObject
     * @return WebPageObject
     */
    private WebpageObject buildWebpageObject() {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = shareInfo.getTitle();
        mediaObject.description = shareInfo.getContent();
        // The cached bitmap, compressed with 32, is used when present; otherwise the launcher icon
        // becomes the thumbnail.
        if (BitmapUtilsHolder.getBitmapUtils(ShareActivity.this).getBitmapFromMemCache(shareInfo.getImgUrl(),
                DisplayConfigProvider.getListConfig(ShareActivity.this, 1)) != null) {
            mediaObject.setThumbImage(
                    BitmapUtils.compressBitmap(BitmapUtilsHolder.getBitmapUtils(ShareActivity.this).getBitmapFromMemCache(shareInfo.getImgUrl(),
                            DisplayConfigProvider.getListConfig(ShareActivity.this, 1)), 32));
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
            mediaObject.setThumbImage(bmp);
        }
        // Tapping the shared card opens the target url, and the title doubles as the default text.
        mediaObject.actionUrl = shareInfo.getTargetUrl(); // 设置 Web 页面的 URL 地址
        mediaObject.defaultText = shareInfo.getTitle();
        return mediaObject;
    }

    /**
     * 接收微博客户端返回的数据
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo client replies through a new intent, and handleWeiboResponse passes the result
        // on to onResponse.
        weiboApi.handleWeiboResponse(intent, this);
    }

    /**
     * 接收微博客户端返回的分享结果
     * @param baseResp BaseResponse的数据
     */
    @Override
    public void onResponse(BaseResponse baseResp) {
        int stringRes = 0;
        // Codes 0, 1 and 2 select the success, cancel and fail strings.
        switch (baseResp.errCode) {
        case 0: // 成功
            stringRes = R.string.errcode_success;
            break;
        case 1: // 取消
            stringRes = R.string.errcode_cancel;
            break;
        case 2: // 失败
            stringRes = R.string.errcode_fail;
            break;
        }
        ToastUtils.show(activity, stringRes);
        // The window closes after any reply.
        AppManager.getInstance().finishActivity(activity); // 关闭当前窗口
    }

    /**************************************************** QQ空间 ***************************************************/
    /**
     * 点击事件处理,分享到qqZone
     * @param view 触发按钮
     */
    @OnClick(R.id.share_to_qzone_tv)
    public void clickShareToQzone(View view) {
        // The window closes right after the share call; outcomes go to ShareUiListener.
        shareToQq();
        AppManager.getInstance().finishActivity(activity); // 关闭当前窗口
    }

    /**
     * 分享到qq
     */
    private void shareToQq() {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareInfo.getTitle()); // 标题
        params.putString("summary", shareInfo.getContent()); // 摘要
        params.putString("targetUrl", shareInfo.getTargetUrl()); // 内容地址
        // imageUrl is added only when it is non-empty.
        if (!StringUtils.isEmpty(shareInfo.getImgUrl())) { // 如果图片不为空
            params.putString("imageUrl", shareInfo.getImgUrl());
        }
        params.putString("appName", getResources()
                .getString(R.string.app_name)); // 应用名
        params.putInt("cflag", 1);// QQ分享要增加的分享模式
        Tencent tencent = Tencent.createInstance(
                "YOUR_QQ_APP_ID", this);// 获取QQ的实例，并且传入应用的appid
        // The parameters bundle and the listener are handed to the Tencent instance, which opens
        // the share.
        tencent.shareToQQ(this, params, new ShareUiListener(this));// 打开QQ的分享调用、QQ空间的分享调用
    }

    /*************************************************** 微信 ***************************************************/
    /**
     * 点击事件处理,分享微信
     * @param view 触发按钮
     */
    @OnClick(R.id.share_to_weixin_tv)
    public void clickShareToWX(View view) {
        shareToWx();
        // The window closes right after shareToWx, whatever that call did.
        AppManager.getInstance().finishActivity(activity); // 关闭当前窗口
    }

    /**
     * 分享到微信
     */
    private void shareToWx() {
        // Registration runs before isWXAppInstalled, on a fresh API object for each click.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID"); // 将应用的appId注册到微信
        if (!wxApi.isWXAppInstalled()) { // 先判断用户有无安装微信
            ToastUtils.show(this, "未安装微信,请下载后分享");
        } else {
            int wXAppSupportAPI = wxApi.getWXAppSupportAPI(); // 获得微信支持情况
            // A supported API level below the timeline threshold gets a toast and no request.
            if (wXAppSupportAPI < 0x21020001) { // 朋友圈支持的最低版本
                ToastUtils.show(this, "微信版本太低,无法分享到微信朋友圈");
            } else {
                sendWxWebpage();
            }
        }
    }

    /**
     * 微信,以网页形式发送到朋友圈
     */
    private void sendWxWebpage() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfo.getTargetUrl(); // 地址
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareInfo.getTitle(); // 标题
        msg.description = shareInfo.getContent(); // 描述
        // thumbData is set only when the image is already in the memory cache, as bytes compressed
        // with 32.
        if (BitmapUtilsHolder.getBitmapUtils(ShareActivity.this).getBitmapFromMemCache(shareInfo.getImgUrl(),
                DisplayConfigProvider.getListConfig(ShareActivity.this, 1)) != null) {
            msg.thumbData = BitmapUtils.compressToBytes(BitmapUtilsHolder.getBitmapUtils(ShareActivity.this).getBitmapFromMemCache(shareInfo.getImgUrl(),
                    DisplayConfigProvider.getListConfig(ShareActivity.this, 1)), 32); // 缩略图转成字节数组
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "webpage" followed by the current milliseconds.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneTimeline posts to the timeline rather than to a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline; // 发送到朋友圈
        wxApi.sendReq(req);
    }

    /**
     * 构造一个用于请求的唯一标示
     * @param type 获取唯一ID前缀
     * @return 获得唯一ID
     */
    private String buildTransaction(final String type) {
        // A null type gives the bare millisecond string; otherwise the type is prefixed.
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * 触摸事件处理,触摸时结束当前窗口
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no child view consumes, such as one outside the share buttons, closes the
        // window before the event passes on.
        AppManager.getInstance().finishActivity(activity); // 关闭当前窗口
        return super.onTouchEvent(event);
    }
}
