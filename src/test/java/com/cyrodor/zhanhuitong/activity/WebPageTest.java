/*
 * Opens WebActivity in two ways: by a click in the news list, and from WebInfo extras built as its
 * callers build them. The news page must load its article URL under the client service base and
 * show a share icon. That icon's ShareActivity intent must carry the title, source text, URL and
 * image. Brand, agreement and message pages must show their own title and hide the icon.
 */
package com.cyrodor.zhanhuitong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.information.InformationActivity;
import com.cyrodor.zhanhuitong.bean.ShareInfo;
import com.cyrodor.zhanhuitong.bean.WebInfo;
import com.cyrodor.zhanhuitong.host.AppTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** J25: a news, activity or message page in WebActivity, with a share icon where the page allows it. */
public class WebPageTest extends AppTest {

    @Test
    public void newsPageSharesWithItsSource() {
        MainTabHost tabs = launch();
        // Tab 1 is the news tab.
        tabs.getTabHost().setCurrentTab(1);
        InformationActivity info = (InformationActivity) tabs.getCurrentActivity();
        // The list is filled after a load, so the wait covers both the view and its adapter.
        waitFor(() -> info.findViewById(R.id.listview) != null
                && ((ListView) info.findViewById(R.id.listview)).getAdapter() != null);
        ListView list = info.findViewById(R.id.listview); // the first tab, 展会报道
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        WebActivity page = next(WebActivity.class);
        String seen = texts(page);
        assertTrue(seen, seen.startsWith("资讯详情\n"));
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The article page sits beside the API: the clientService base with /api replaced by
        // /page/article/, followed by the article's own part.
        assertTrue(url, url.startsWith(RuntimeEnvironment.getApplication().getString(R.string.clientService).replace("/api", "/page/article/")));
        assertEquals(View.VISIBLE, page.getRightImage().getVisibility());

        page.findViewById(R.id.top_bar_operation).performClick();
        // The share button starts ShareActivity; the application shadow hands back that intent
        // without running it.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        ShareInfo shareInfo = (ShareInfo) share.getSerializableExtra("ShareInfo");
        assertEquals("餐饮博览会采购对接", shareInfo.getTitle());
        // The content names the page's source, here 会展报.
        assertEquals("来自会展报的展会资讯，快来看看吧！", shareInfo.getContent());
        // The shared link is exactly the URL the web view loaded.
        assertEquals(url, shareInfo.getTargetUrl());
        assertTrue(shareInfo.getImgUrl(), shareInfo.getImgUrl().endsWith("/images/photo-a.png"));
    }

    @Test
    public void brandAgreementAndMessagePagesShowNoShareIcon() throws Exception {
        // each built with the intent its caller builds: BrandClickListener (Found → brand → look),
        // RegisterActivity.clickBtnAgreement and MessageActivity (a message of type 4)
        JsonObject brand = JsonParser.parseString(post("method=found.brandlist&page=1")).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        // Page types 3, 6 and 4 are the brand, agreement and message pages. The brand's title,
        // link and logo come from the first row of the server's brand list.
        assertNoShare(new WebInfo(3, brand.get("project_name").getAsString(), brand.get("wapurl").getAsString(),
                brand.get("logo").getAsString(), "", false), "品牌详情");
        assertNoShare(new WebInfo(6, "会员协议", "https://id.portal.example/v1/agreement/", false), "会员协议");
        assertNoShare(new WebInfo(4, "系统通知", "http://127.0.0.1:18080/page/message/1", false), "消息详情");
    }

    /**
     * GONE rather than INVISIBLE, so the icon takes no room in the title bar.
     */
    private static void assertNoShare(WebInfo webInfo, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("WebInfo", webInfo);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertTrue(texts(page).startsWith(title + "\n"));
        assertEquals(View.GONE, page.getRightImage().getVisibility());
    }
}
