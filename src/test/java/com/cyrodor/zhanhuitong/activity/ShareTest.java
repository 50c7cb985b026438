/*
 * J20: sharing an exhibition, a news page and a trend to WeChat Moments, QQ and Weibo through the
 * share screen; without WeChat the share screen says so.
 */
package com.cyrodor.zhanhuitong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.exhibition.ExhibitionDetailsActivity;
import com.cyrodor.zhanhuitong.activity.live.TrendsDetailsActivity;
import com.cyrodor.zhanhuitong.bean.WebInfo;
import com.cyrodor.zhanhuitong.host.AppTest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.Tencent;

public class ShareTest extends AppTest {

    /** The share screen the program started last, kept with its controller (Weibo answers through onNewIntent). */
    private static ActivityController<ShareActivity> shareScreen() {
        Intent intent = started();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ShareActivity.class, intent).setup();
    }

    /** J20: home → an exhibition → share → WeChat Moments gets the exhibition as a web page. */
    @Test
    public void exhibitionToWeChatMoments() {
        // ★ a summary over 50 characters only with its markup
        serverTable("exhibitions").get(0).put("summary",
                "<p><font color=\"#333333\">华南地区规模最大的餐饮行业展会，汇聚连锁品牌、食材供应与厨房设备。</font></p>");
        MainTabHost tabs = launch();
        ListView list = tabs.getCurrentActivity().findViewById(R.id.main_exhibition_list);
        waitFor(() -> list.getCount() > 1);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ExhibitionDetailsActivity details = next(ExhibitionDetailsActivity.class);
        waitFor(() -> details.getRightImage().isEnabled());
        details.findViewById(R.id.top_img_btn_share).performClick();
        ShareActivity share = shareScreen().get();
        share.findViewById(R.id.share_to_weixin_tv).performClick();
        SendMessageToWX.Req req = WXAPIFactory.lastReq;
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("广州国际餐饮博览会", req.message.title);
        assertTrue(req.message.description, req.message.description.startsWith("华南地区规模最大的餐饮行业展会"));
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("/page/exhibition/1"));
        assertTrue(share.isFinishing());
    }

    /** J20 ★: a news page to WeChat without WeChat gives the toast; then to QQ (Qzone) with the source text. */
    @Test
    public void newsPageWithoutWeChatThenToQq() {
        RuntimeEnvironment.getApplication().getSharedPreferences("sdk_stand_ins", Context.MODE_PRIVATE).edit()
                .putBoolean("wechat_installed", false).commit();
        WXAPIFactory.lastReq = null;
        // the intent a news row builds (ArticleListFragment)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("WebInfo", new WebInfo(1, "广州国际餐饮博览会开幕", "http://127.0.0.1:18080/page/article/1",
                "http://127.0.0.1:18080/images/photo-a.png", "展会通"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        page.findViewById(R.id.top_bar_operation).performClick();
        ShareActivity share = shareScreen().get();
        share.findViewById(R.id.share_to_weixin_tv).performClick();
        assertEquals("未安装微信,请下载后分享", ShadowToast.getTextOfLatestToast());
        assertNull(WXAPIFactory.lastReq);

        page.findViewById(R.id.top_bar_operation).performClick();
        share = shareScreen().get();
        share.findViewById(R.id.share_to_qzone_tv).performClick();
        Bundle qq = Tencent.lastShare;
        assertEquals("广州国际餐饮博览会开幕", qq.getString("title"));
        assertEquals("来自展会通的展会资讯，快来看看吧！", qq.getString("summary"));
        assertEquals("http://127.0.0.1:18080/page/article/1", qq.getString("targetUrl"));
        assertEquals(1, qq.getInt("req_type"));
        assertEquals(1, qq.getInt("cflag"));
        assertTrue(share.isFinishing());
    }

    /** J20: a trend (opened as the Live tab opens it) to Weibo; Weibo's answer shows "分享成功". */
    @Test
    public void trendToWeibo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrendsDetailsActivity.class);
        intent.putExtra("liveid", "1");
        intent.putExtra("source", "广州国际餐饮博览会");
        TrendsDetailsActivity trend = Robolectric.buildActivity(TrendsDetailsActivity.class, intent).setup().get();
        waitFor(() -> texts(trend).contains("排队的人好多"));
        trend.findViewById(R.id.img_right).performClick();
        ActivityController<ShareActivity> share = shareScreen();
        share.get().findViewById(R.id.share_to_sina_tv).performClick();
        assertTrue(WeiboShareSDK.lastRequest != null);
        share.newIntent(started());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(share.get().isFinishing());
    }
}
