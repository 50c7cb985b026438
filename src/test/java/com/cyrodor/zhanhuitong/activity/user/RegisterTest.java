/*
 * Drives registration and its linked pages through AppTest's helpers. Each test launches or builds
 * a screen, types into fields and taps views by id. It then checks the latest toast, the started
 * activity or the stored user. Server replies arrive on the main looper, so the tests wait with
 * waitFor until the screen finishes. The phone test also advances the looper's clock to step
 * through the code button's countdown. Each new account is checked by posting sign.in with its
 * password and looking for "state":"1" in the reply.
 */
package com.cyrodor.zhanhuitong.activity.user;

import static com.cyrodor.zhanhuitong.activity.user.LoginTest.build;
import static com.cyrodor.zhanhuitong.activity.user.LoginTest.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.WebActivity;
import com.cyrodor.zhanhuitong.host.AppTest;

/** Jobs J46–J48: registering by phone or user name; the forgot-password and agreement pages. */
public class RegisterTest extends AppTest {

    /** J46: My → 注册 → code (★ bad phone), countdown, (★ short password) → signed in as the phone. */
    @Test
    public void registerWithPhoneAndCode() throws Exception {
        tap(launch().getCurrentActivity(), R.id.btn_left_image);
        tap(next(UserActivity.class), R.id.btn_register);
        RegisterActivity reg = next(RegisterActivity.class);
        // Five digits fail the phone format check, so asking for a code only shows the format
        // toast.
        type(reg, R.id.et_phone_username, "12345");
        tap(reg, R.id.btn_get_code);
        assertEquals("手机号码格式不正确", getTextOfLatestToast());
        type(reg, R.id.et_phone_username, "13700137000");
        tap(reg, R.id.btn_get_code);
        // smsCode, from LoginTest, gives the code for this request; it is typed into et_code only
        // after the countdown checks.
        String code = smsCode();
        // After one second of looper time the label must read 50 to 59 seconds left, as the regex
        // 5\d allows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(reg.btnGetCode.getText().toString().matches("5\\d秒后重发"));
        assertFalse(reg.btnGetCode.isEnabled());
        // Another 60 s brings the total to 61 s, past any value the label could have shown, so the
        // button must be reset and tappable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", reg.btnGetCode.getText().toString());
        assertTrue(reg.btnGetCode.isEnabled());
        // Five characters is one below the 6–15 range the toast names; the code is already valid,
        // so only the length rule can fail.
        type(reg, R.id.et_phone_password, "abcde");
        type(reg, R.id.et_code, code);
        tap(reg, R.id.btn_register);
        assertEquals("密码长度为6-15位", getTextOfLatestToast());
        type(reg, R.id.et_phone_password, "abcdef");
        tap(reg, R.id.btn_register);
        // The registration reply is asynchronous; waitFor runs the main looper until the screen
        // finishes on success.
        waitFor(reg::isFinishing);
        assertEquals("13700137000", stored().getUsername());
        assertTrue(signIn("13700137000", "abcdef").contains("\"state\":\"1\""));
    }

    /** J47: the user-name form (★ empty name) → sign.UpSec → signed in. */
    @Test
    public void registerWithUserName() throws Exception {
        // as My's 注册 starts it; the user-name group shows only once the phone group is hidden (no toggle in the code)
        RegisterActivity reg = build(RegisterActivity.class);
        reg.groupPhone.setVisibility(View.GONE);
        ((View) reg.etCommonUsername.getParent()).setVisibility(View.VISIBLE);
        // A password is given but no name, so only the name check can fail.
        type(reg, R.id.et_common_passwrod, "abcdef");
        tap(reg, R.id.btn_register);
        assertEquals("请输入用户名", getTextOfLatestToast());
        type(reg, R.id.et_common_username, "newbie");
        tap(reg, R.id.btn_register);
        waitFor(reg::isFinishing);
        assertEquals("newbie", stored().getUsername());
        assertTrue(signIn("newbie", "abcdef").contains("\"state\":\"1\""));
    }

    /** J48: login's 忘记密码 and register's 查看协议 open their pages with their titles, ★ without a share icon. */
    @Test
    public void forgotPasswordAndAgreementPages() {
        LoginActivity login = build(LoginActivity.class);
        tap(login, R.id.tv_forget_pwd);
        checkPage(next(WebActivity.class), "找回密码", "http://account.example/passwd_reset/step_1");
        RegisterActivity reg = build(RegisterActivity.class);
        tap(reg, R.id.btn_agreement);
        checkPage(next(WebActivity.class), "会员协议", "https://id.portal.example/v1/agreement/");
    }

    /**
     * Reads the top bar's title, the share icon's visibility and the url that the WebView's shadow
     * last recorded as loaded.
     */
    private static void checkPage(WebActivity web, String title, String url) {
        assertEquals(title, ((TextView) web.findViewById(R.id.top_title)).getText().toString());
        assertEquals(View.GONE, web.findViewById(R.id.img_right).getVisibility());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
