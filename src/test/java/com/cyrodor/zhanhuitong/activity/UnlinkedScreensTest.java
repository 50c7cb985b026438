/*
 * J70: the screens nothing in the code opens are declared in the manifest and open when started
 * with their extras.
 */
package com.cyrodor.zhanhuitong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.exhibition.BrandDetailsActivity;
import com.cyrodor.zhanhuitong.activity.exhibition.ExhibitionAreaActivity;
import com.cyrodor.zhanhuitong.activity.exhibition.ExhibitionInformationActivity;
import com.cyrodor.zhanhuitong.activity.live.LiveDetailsActivity;
import com.cyrodor.zhanhuitong.bean.ExhibitionDetails;
import com.cyrodor.zhanhuitong.host.AppTest;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

public class UnlinkedScreensTest extends AppTest {

    /**
     * The test application, read once when the class loads and shared by open and the test.
     */
    private static final Application APP = RuntimeEnvironment.getApplication();

    /** Starts a declared screen with the extras of the intent. */
    private static <T extends Activity> T open(Class<T> type, Intent extras) throws Exception {
        // Only the possible exception matters here; the returned info is not used.
        APP.getPackageManager().getActivityInfo(new ComponentName(APP, type), 0); // throws when not declared
        // setClass makes the caller's intent explicit for this screen and keeps its extras.
        T screen = Robolectric.buildActivity(type, extras.setClass(APP, type)).setup().get();
        idle();
        // A screen that closes itself straight after opening fails here.
        assertFalse(screen.isFinishing());
        return screen;
    }

    @Test
    public void unlinkedScreensOpenWithTheirExtras() throws Exception {
        // With no extras at all, the brand screen still shows its brand and company texts.
        BrandDetailsActivity brand = open(BrandDetailsActivity.class, new Intent());
        assertTrue(texts(brand), texts(brand).contains("样板餐厅") && texts(brand).contains("示例食品集团"));
        brand.findViewById(R.id.brand_details_exit_btn).performClick();
        assertTrue(brand.isFinishing());

        String url = "http://127.0.0.1:18080/images/map.png";
        ExhibitionAreaActivity area = open(ExhibitionAreaActivity.class, new Intent().putExtra("url", url));
        assertTrue(texts(area), texts(area).contains("展区分布"));
        tap(area, R.id.button2); // 查看大图
        // The big-image button passes the same url on to ImageShowActivity.
        assertEquals(url, next(ImageShowActivity.class).getIntent().getStringExtra("url"));

        // The details extra is built from the "data" object of the server's exhibition reply, the
        // same object ExhibitionDetails is parsed from.
        String reply = post("method=exhibition.exhview&exhid=1");
        ExhibitionDetails details = new Gson().fromJson(
                JsonParser.parseString(reply).getAsJsonObject().get("data"), ExhibitionDetails.class);
        ExhibitionInformationActivity information = open(ExhibitionInformationActivity.class,
                new Intent().putExtra("details", details));
        String seen = texts(information);
        assertTrue(seen, seen.contains("展会介绍") && seen.contains("广州国际餐饮博览会")
                && seen.contains("华南地区规模最大的餐饮行业展会"));

        // Only checks that the live details screen is declared and stays open with no extras.
        open(LiveDetailsActivity.class, new Intent());
    }
}
