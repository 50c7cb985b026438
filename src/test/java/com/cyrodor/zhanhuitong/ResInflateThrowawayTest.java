package com.cyrodor.zhanhuitong;

// Throwaway check of the resources (removed after the res task): inflates every layout with the
// custom views swapped for framework ones, loads every drawable and array.
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.*;
import android.widget.*;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ResInflateThrowawayTest {
    @Test
    public void all() throws Exception {
        final Context c = RuntimeEnvironment.getApplication();
        LayoutInflater inf = LayoutInflater.from(c).cloneInContext(c);
        inf.setFactory2(new LayoutInflater.Factory2() {
            public View onCreateView(View p, String n, Context ctx, AttributeSet a) { return onCreateView(n, ctx, a); }
            public View onCreateView(String n, Context ctx, AttributeSet a) {
                if (!n.contains(".") || n.startsWith("android.")) return null;
                String s = n.substring(n.lastIndexOf('.') + 1);
                if (s.equals("PullToRefreshView") || s.equals("AbSlidingTabView")) return new LinearLayout(ctx, a);
                if (s.endsWith("ListView")) return new ListView(ctx, a);
                if (s.equals("CustomGridView")) return new GridView(ctx, a);
                if (s.endsWith("ImageView")) return new ImageView(ctx, a);
                if (s.equals("PhotoViewPager") || s.equals("ViewFlow") || s.equals("MapView")) return new FrameLayout(ctx, a);
                return new View(ctx, a);
            }
        });
        StringBuilder out = new StringBuilder();
        for (Field f : R.layout.class.getFields()) {
            View v = inf.inflate(f.getInt(null), new FrameLayout(c), false);
            out.append(f.getName()).append(' ');
            assertNotNull(v);
        }
        Resources r = c.getResources();
        for (Field f : R.drawable.class.getFields()) {
            if (f.getName().startsWith("loading")) {
                InputStream in = r.openRawResource(f.getInt(null));
                byte[] b = new byte[6]; in.read(b); assertEquals("GIF89a", new String(b, "ASCII"));
                continue;
            }
            assertNotNull(f.getName(), r.getDrawable(f.getInt(null)));
        }
        for (String n : new String[]{"splash", "exhibition_bg", "icon_mark", "ic_launcher", "default_portrait"})
            assertNotNull(n, BitmapFactory.decodeResource(r, r.getIdentifier(n, "drawable", c.getPackageName())));
        assertEquals(5, r.getStringArray(R.array.main_tabname).length);
        for (int id : new int[]{R.array.main_tabicon, R.array.user_my_menu_icon, R.array.interest_industry_checkicon,
                R.array.interest_industry_uncheckicon, R.array.application_recommend_icon}) {
            TypedArray t = r.obtainTypedArray(id);
            for (int i = 0; i < t.length(); i++) assertTrue(t.getResourceId(i, 0) != 0);
            t.recycle();
        }
        assertEquals(r.getStringArray(R.array.user_my_menu_title).length, r.obtainTypedArray(R.array.user_my_menu_icon).length());
        assertEquals("1/3", r.getString(R.string.page_tv, 1, 3));
        assertEquals("姓名：a\n公司：b\n电话：c", r.getString(R.string.qrcodeinfo, "a", "b", "c"));
        assertEquals(" ", r.getString(R.string.blank_space));
        assertEquals(0x7f0a0118, r.getIdentifier("layout_right", "id", c.getPackageName()));
        assertTrue(r.getIdentifier("notification_custom_builder", "layout", c.getPackageName()) != 0);
        System.out.println("inflated: " + out);
    }
}
