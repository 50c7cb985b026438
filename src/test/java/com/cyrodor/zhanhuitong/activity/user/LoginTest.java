package com.cyrodor.zhanhuitong.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.GridView;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.exhibition.ExhibitionDetailsActivity;
import com.cyrodor.zhanhuitong.activity.exhibition.ExhibitionFreeTicketsActivity;
import com.cyrodor.zhanhuitong.bean.UserInfo;
import com.cyrodor.zhanhuitong.host.AppTest;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

/** Jobs J42–J45, J56: the My page, logging in (password, QQ), login gates. */
public class LoginTest extends AppTest {

    /** The code the stand-in puts in its reply's msg (no SMS gateway), once its toast shows. */
    static String smsCode() {
        waitFor(() -> String.valueOf(getTextOfLatestToast()).startsWith("验证码已发送："));
        return getTextOfLatestToast().substring(7);
    }

    static <T extends Activity> T build(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Types a seed user's name and password into the login screen and waits for it to close. */
    static void logIn(LoginActivity login, String name) {
        type(login, R.id.et_username, name);
        type(login, R.id.et_password, "123456");
        tap(login, R.id.btn_login);
        waitFor(login::isFinishing);
    }

    /** J42, J43: My logged out → a menu entry → login (★ empty fields) → that screen; push ids sent; My shows the user. */
    @Test
    public void menuWhileLoggedOutGoesThroughLoginToItsScreen() throws Exception {
        tap(launch().getCurrentActivity(), R.id.btn_left_image);
        UserActivity my = next(UserActivity.class);
        assertTrue(texts(my), texts(my).contains("登录\n注册\n"));
        GridView grid = my.findViewById(R.id.gridview);
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        LoginActivity login = next(LoginActivity.class);
        tap(login, R.id.btn_login);
        assertEquals("请输入用户名", getTextOfLatestToast());
        type(login, R.id.et_username, "demo");
        tap(login, R.id.btn_login);
        assertEquals("请输入密码", getTextOfLatestToast());
        logIn(login, "demo");
        next(CollectionActivity.class);
        assertEquals("demo", stored().getUsername());
        waitFor(() -> serverTable("devices").size() == 1);
        Map<String, String> device = serverTable("devices").get(0);
        assertEquals("1", device.get("uid"));
        assertEquals("2", device.get("sys_type"));
        assertFalse(device.get("third_userid").isEmpty() || device.get("third_channelid").isEmpty());
        my.onResume();
        String t = texts(my);
        assertTrue(t, t.contains("张明\nID：1\n广州展联文化传播有限公司\n13800138000\n"));
        assertFalse(t.contains("登录\n注册\n"));
    }

    /** J44: QQ login through the sign-in stand-in; ★ cancelled in QQ → nothing sent; approved → signed in by the openid. */
    @Test
    public void qqLogin() throws Exception {
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("sdk_stand_ins", 0);
        sp.edit().putBoolean("qq_cancel", true).commit();
        LoginActivity login = build(LoginActivity.class); // as My's 登录 starts it
        tap(login, R.id.btn_other_login);
        idle();
        assertFalse(login.isFinishing());
        assertNull(stored());
        assertEquals(3, serverTable("users").size());
        sp.edit().putBoolean("qq_cancel", false).commit();
        tap(login, R.id.btn_other_login);
        waitFor(login::isFinishing);
        assertNull(peek());
        assertEquals("qq:" + sp.getString("qq_openid", null), serverTable("users").get(3).get("third"));
        assertEquals("qq_4", stored().getUsername());
    }

    /** Logged out: launch → the home list's 上海国际服装博览会 (exhibition 3) → 免费门票 → the login gate. */
    private LoginActivity freeTicketsGate() {
        ListView list = launch().getCurrentActivity().findViewById(R.id.main_exhibition_list);
        waitFor(() -> list.getCount() > 1);
        tapRow(list, 3); // row 0 is the header
        ExhibitionDetailsActivity details = next(ExhibitionDetailsActivity.class);
        waitFor(() -> texts(details).contains("上海国际服装博览会"));
        tap(details, R.id.exhibition_details_free_ticket_lin_btn);
        return next(LoginActivity.class);
    }

    /** J45: logged out, home → details → free tickets → login → the free-tickets form of that exhibition. */
    @Test
    public void loginGateContinuesToTheWantedScreen() throws Exception {
        logIn(freeTicketsGate(), "lily");
        ExhibitionFreeTicketsActivity form = next(ExhibitionFreeTicketsActivity.class);
        assertEquals("3", form.getIntent().getStringExtra("exhid"));
        assertEquals("上海国际服装博览会", form.getIntent().getStringExtra("exhName"));
    }

    /** J45: the gate's 注册 keeps the exhibition: registered, the free-tickets form of that exhibition opens. */
    @Test
    public void registerFromLoginGateContinuesToTheWantedScreen() throws Exception {
        tap(freeTicketsGate(), R.id.right_text);
        RegisterActivity reg = next(RegisterActivity.class);
        type(reg, R.id.et_phone_username, "13700137000");
        tap(reg, R.id.btn_get_code);
        type(reg, R.id.et_code, smsCode());
        type(reg, R.id.et_phone_password, "abcdef");
        tap(reg, R.id.btn_register);
        waitFor(reg::isFinishing);
        assertEquals("3", next(ExhibitionFreeTicketsActivity.class).getIntent().getStringExtra("exhid"));
    }

    /** J56: a reply with state -1 (stale token) opens login; after login the asking screen is back in front. */
    @Test
    public void staleTokenOpensLoginAndReturns() throws Exception {
        String reply = signIn("demo", "123456").replaceAll("\"access_token\":\"\\w+\"", "\"access_token\":\"stale\"");
        db().save(new Gson().fromJson(JsonParser.parseString(reply).getAsJsonObject().get("data"), UserInfo.class));
        tap(launch().getCurrentActivity(), R.id.btn_left_image);
        tap(next(UserActivity.class), R.id.btn_user_setting);
        UserSettingActivity settings = next(UserSettingActivity.class);
        type(settings, R.id.et_realname, "张小明");
        tap(settings, R.id.tv_right);
        waitFor(() -> peek() != null);
        assertEquals("请先登录", getTextOfLatestToast());
        LoginActivity login = next(LoginActivity.class);
        logIn(login, "demo");
        assertNull(peek());
        assertFalse(settings.isFinishing());
        tap(settings, R.id.tv_right); // the retry carries the new token
        waitFor(() -> !"请先登录".equals(getTextOfLatestToast()));
        assertNull(peek());
        assertTrue(signIn("demo", "123456").contains("张小明"));
    }
}
