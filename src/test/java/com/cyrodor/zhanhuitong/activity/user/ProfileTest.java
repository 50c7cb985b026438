/*
 * Tests the user's settings screens: name and company, avatar upload from a picked gallery image,
 * phone binding by SMS code, trade subscription, password change, logging out, and the QR business
 * card. GraphicsMode NATIVE gives bitmaps real pixels, which showsRedPicture and scan read. Most
 * tests log in, then reach a screen through My or build it directly with LoginTest.build, and
 * drive it with tap and type. Each result is confirmed by its toast and by the stored user or a
 * fresh signIn reply from the server.
 */
package com.cyrodor.zhanhuitong.activity.user;

import static com.cyrodor.zhanhuitong.activity.user.LoginTest.build;
import static com.cyrodor.zhanhuitong.activity.user.LoginTest.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.PictureSelectActivity;
import com.cyrodor.zhanhuitong.activity.exhibition.ExhibitionListActivity;
import com.cyrodor.zhanhuitong.activity.found.FoundActivity;
import com.cyrodor.zhanhuitong.host.AppTest;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/** Jobs J49–J55: the user's settings (name, avatar, phone, trades, password), logging out, the QR card. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppTest {

    /**
     * Waits for an exact toast text, for outcomes that only arrive with an asynchronous server
     * reply.
     */
    private static void waitToast(String text) {
        waitFor(() -> text.equals(getTextOfLatestToast()));
    }

    /** J49: My → 编辑资料 → (★ both empty, ★ unchanged) → saved name and company; ★ a bound phone gives its toast. */
    @Test
    public void editNameAndCompany() throws Exception {
        login();
        tap(launch().getCurrentActivity(), R.id.btn_left_image);
        tap(next(UserActivity.class), R.id.btn_user_setting);
        UserSettingActivity settings = next(UserSettingActivity.class);
        assertTrue(texts(settings), texts(settings).contains("ID：1\n张明\n广州展联文化传播有限公司\n"));
        // With a phone already bound, the binding entry only toasts and opens nothing.
        tap(settings, R.id.ll_binding_phone);
        assertEquals("您已绑定手机号", getTextOfLatestToast());
        tap(settings, R.id.tv_right);
        // Saving unchanged data is refused locally, and clearing both fields is refused next. Only
        // after that is a real save sent.
        assertEquals("资料未修改", getTextOfLatestToast());
        type(settings, R.id.et_realname, "");
        type(settings, R.id.et_company, "");
        tap(settings, R.id.tv_right);
        assertEquals("请填写相关信息后,点击保存", getTextOfLatestToast());
        type(settings, R.id.et_realname, "张小明");
        type(settings, R.id.et_company, "展联");
        tap(settings, R.id.tv_right);
        waitToast("保存成功");
        assertEquals("张小明", stored().getRealname());
        assertEquals("展联", stored().getCompany());
        // The sign-in reply holds the updated fields, so the change reached the server, not only
        // the local store.
        assertTrue(signIn("demo", "123456").contains("\"realname\":\"张小明\",\"company\":\"展联\""));
    }

    private static boolean showsRedPicture(ImageView view) {
        // Anything but a BitmapDrawable, such as a placeholder resource, counts as no picture yet.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Expects a 90 by 60 bitmap whose centre pixel (45, 30) is strongly red: red above 200 and
        // green below 50. For example, pure red 255, 0, 0 passes.
        return b.getWidth() == 90 && b.getHeight() == 60 && Color.red(b.getPixel(45, 30)) > 200 && Color.green(b.getPixel(45, 30)) < 50;
    }

    /** J50: settings → avatar → pick from the gallery → uploaded; the new avatar shows here and on My. */
    @Test
    public void changeAvatar() throws Exception {
        login();
        // Seeds the media store with a red picture; its content URI, media/1, is what the pick
        // result below hands back.
        mediaPicture(Color.RED);
        tap(launch().getCurrentActivity(), R.id.btn_left_image);
        tap(next(UserActivity.class), R.id.btn_user_setting);
        UserSettingActivity settings = next(UserSettingActivity.class);
        tap(settings, R.id.btn_user_face);
        PictureSelectActivity picker = next(PictureSelectActivity.class);
        tap(picker, R.id.pick_photo_btn);
        Intent pick = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // The picker finishes as soon as it gets the result. The upload goes on and is only
        // confirmed by the later toast.
        assertTrue(picker.isFinishing());
        waitToast("上传成功");
        assertTrue(stored().getAvatar().endsWith("/images/up1.jpg"));
        waitFor(() -> showsRedPicture(settings.userFace));
        // A newly built My screen also loads the new avatar, so it comes from the stored user and
        // not only from the settings screen.
        UserActivity my = build(UserActivity.class);
        waitFor(() -> showsRedPicture(my.userFace));
        // The upload label reopens the picker, a second path to the same choice.
        tap(settings, R.id.tv_upload); // 上传头像 picks again
        next(PictureSelectActivity.class);
    }

    /** J51: bind a phone by code (★ empty code). */
    @Test
    public void bindPhone() throws Exception {
        // user test has no phone; the screen as the settings' 绑定手机 opens it
        login("test");
        MobilePhoneBindingActivity bind = build(MobilePhoneBindingActivity.class);
        type(bind, R.id.et_phone, "13700137000");
        tap(bind, R.id.btn_get_code);
        String code = smsCode();
        // The get-code button is disabled once a code has been requested.
        assertFalse(bind.getCodeButton.isEnabled());
        tap(bind, R.id.btn_binding);
        // An empty code is refused locally with an immediate toast, before any request.
        assertEquals("请输入验证码", getTextOfLatestToast());
        type(bind, R.id.et_code, code);
        tap(bind, R.id.btn_binding);
        waitToast("绑定成功");
        assertTrue(signIn("test", "123456").contains("\"phone\":\"13700137000\""));
    }

    /** J52: trades (stored 1,2 shown checked; ★ none chosen) → 3,7 saved and used by Found → 展会. */
    @Test
    public void subscribeTrades() throws Exception {
        login();
        // as the settings' 兴趣订阅 opens it
        InterestActivity interest = build(InterestActivity.class);
        GridView grid = interest.gridView;
        for (int i = 0; i < grid.getChildCount(); i++) {
            CheckBox box = (CheckBox) grid.getChildAt(i);
            // Children 0 and 1, trades 1 and 2, start checked and all others unchecked. Clicking
            // those two leaves nothing chosen, and the save is then refused.
            assertEquals(box.getText().toString(), i < 2, box.isChecked());
            if (i < 2) {
                box.performClick();
            }
        }
        tap(interest, R.id.right_text);
        assertEquals("请至少选择一个兴趣", getTextOfLatestToast());
        // Worked: child index 2 is trade 3 and index 6 is trade 7, so the saved hallid is "3,7".
        grid.getChildAt(2).performClick();
        grid.getChildAt(6).performClick();
        tap(interest, R.id.right_text);
        waitToast("订阅成功");
        assertEquals("3,7", stored().getHallid());
        assertTrue(signIn("demo", "123456").contains("\"hallid\":\"3,7\""));
        tap(build(FoundActivity.class), R.id.found_exhibition_btn);
        Intent list = started();
        assertEquals(ExhibitionListActivity.class.getName(), list.getComponent().getClassName());
        // Found's exhibition button passes the stored hallid as the list's tradeid.
        assertEquals("3,7", list.getStringExtra("tradeid"));
    }

    /** J53: change the password (★ mismatch, ★ same as old, ★ wrong old: state 0 only toasts). */
    @Test
    public void changePassword() throws Exception {
        login();
        // as the settings' 修改密码 opens it
        UpdatePasswordActivity pwd = build(UpdatePasswordActivity.class);
        type(pwd, R.id.et_old_pwd, "123456");
        type(pwd, R.id.et_new_pwd, "654321");
        type(pwd, R.id.et_new_confirm_pwd, "654320");
        tap(pwd, R.id.btn_top_right);
        // Both the mismatch and the same-as-old check are local toasts. A wrong old password goes
        // to the server, which answers with state 0: only a toast, and nothing started.
        assertEquals("两次输入的新密码不一致", getTextOfLatestToast());
        type(pwd, R.id.et_new_pwd, "123456");
        type(pwd, R.id.et_new_confirm_pwd, "123456");
        tap(pwd, R.id.btn_top_right);
        assertEquals("新密码不能与原密码相同", getTextOfLatestToast());
        type(pwd, R.id.et_old_pwd, "111111");
        tap(pwd, R.id.btn_top_right);
        waitToast("原密码错误");
        assertNull(started());
        type(pwd, R.id.et_old_pwd, "123456");
        type(pwd, R.id.et_new_pwd, "654321");
        type(pwd, R.id.et_new_confirm_pwd, "654321");
        tap(pwd, R.id.btn_top_right);
        waitToast("密码修改成功");
        // Signing in with the new password succeeds with state 1.
        assertTrue(signIn("demo", "654321").contains("\"state\":\"1\""));
    }

    /** J54: settings → 退出 → the stored user is gone; My shows 登录/注册 and gates its menu again. */
    @Test
    public void logOut() throws Exception {
        login();
        // My and the settings as My's 编辑资料 opens them
        UserActivity my = build(UserActivity.class);
        UserSettingActivity settings = build(UserSettingActivity.class);
        // Exit finishes the settings screen and removes the stored user.
        tap(settings, R.id.btn_exit);
        assertTrue(settings.isFinishing());
        assertNull(stored());
        // My refreshes its header in onResume, so it is called by hand to show the logged-out
        // state.
        my.onResume();
        assertTrue(texts(my).contains("登录\n注册\n"));
        assertFalse(texts(my).contains("我的名片")); // no card without a user
        GridView grid = my.gridView;
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        // A menu item tapped while logged out starts login with index 1, the item's position.
        assertEquals(1, next(LoginActivity.class).index);
    }

    private static String scan(MyQRCodeActivity card) throws Exception {
        Bitmap b = ((BitmapDrawable) card.qrCodeView.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            // Transparent pixels (value 0) become white, so the decoder sees dark modules on a
            // light background instead of on black.
            pixels[i] = pixels[i] == 0 ? Color.WHITE : pixels[i];
        }
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
    }

    /** J55: My → 我的名片 → a QR code holding name, company and phone (★ a user without them: still a code, empty parts). */
    @Test
    public void myQrCode() throws Exception {
        login();
        // My as the tabs' user icon opens it
        tap(build(UserActivity.class), R.id.btn_card);
        MyQRCodeActivity card = next(MyQRCodeActivity.class);
        assertTrue(texts(card).contains("张明"));
        assertEquals("姓名：张明\n公司：广州展联文化传播有限公司\n电话：13800138000", scan(card));
        // Removing the stored user before logging in as another user, one who has no name, company
        // or phone, leaves each part of the code empty.
        db().delete(stored());
        login("test");
        assertEquals("姓名：\n公司：\n电话：", scan(build(MyQRCodeActivity.class)));
    }
}
