/*
 * System settings (J64–J67), reached from the My page's title bar while logged in as demo:
 * push switches, clearing the image cache, the version check, feedback and the about page.
 */
package com.cyrodor.zhanhuitong.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.host.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTest {

	/** Logged in: launch → home tab's user icon → My → title-bar setting. */
	private SystemSettingActivity openSettings() throws Exception {
		// The user is saved to the app database before launch, so the My page reads a logged-in
		// user.
		login();
		launch().getCurrentActivity().findViewById(R.id.btn_left_image).performClick();
		next(UserActivity.class).findViewById(R.id.layout_right).performClick();
		return next(SystemSettingActivity.class);
	}

	/**
	 * The push flags are read back from this preferences file under push_enabled and
	 * push_notification_defaults.
	 */
	private static SharedPreferences standIns() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("sdk_stand_ins", Context.MODE_PRIVATE);
	}

	@Test
	public void pushSwitchesStayAndReachThePushService() throws Exception {
		SystemSettingActivity a = openSettings();
		// On opening, the defaults hold DEFAULT_SOUND | DEFAULT_VIBRATE, that is 1 | 2 = 3; the
		// fallback -1 would show that the key was never written.
		assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, standIns().getInt("push_notification_defaults", -1));
		assertTrue(texts(a).contains("系统设置"));
		assertTrue(texts(a).contains("当前版本:"));
		a.cbMsgSwitch.performClick();
		// Reading with a fallback of true proves that false was written, not just missing.
		assertFalse(standIns().getBoolean("push_enabled", true));
		a.finish();
		// back again, built as the My page builds it
		SystemSettingActivity b = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
		assertFalse(b.cbMsgSwitch.isChecked());
		// Sound goes off while push is still off, then push goes back on; the defaults must now be
		// vibrate alone, which is 2.
		b.cbVoiceSwitch.performClick();
		b.cbMsgSwitch.performClick();
		assertTrue(standIns().getBoolean("push_enabled", false));
		assertEquals(Notification.DEFAULT_VIBRATE, standIns().getInt("push_notification_defaults", -1));
		// A third fresh screen confirms that the sound choice persisted too.
		assertFalse(((CheckBox) Robolectric.buildActivity(SystemSettingActivity.class).setup().get()
				.findViewById(R.id.cb_voice_switch)).isChecked());
		b.findViewById(R.id.btn_clear_cache).performClick();
		assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void versionCheckOffersTheNewVersionOrSaysItsMsg() throws Exception {
		SystemSettingActivity a = openSettings();
		a.findViewById(R.id.btn_version).performClick();
		// The progress overlay shows at the click, before any reply has come.
		assertEquals(View.VISIBLE, a.progressBarLayout.getVisibility());
		waitFor(() -> a.progressBarLayout.getVisibility() == View.GONE);
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
		// With server.latestVersion at 99 the same click must bring an update dialog instead of
		// the toast. The finally block clears the property even if waitFor times out, so later
		// tests see the default.
		System.setProperty("server.latestVersion", "99");
		try {
			a.findViewById(R.id.btn_version).performClick();
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		} finally {
			System.clearProperty("server.latestVersion");
		}
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("版本更新2.0.0", shadowOf(d).getTitle().toString());
		// Back can't cancel the dialog.
		assertFalse(shadowOf(d).isCancelable());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button's work is posted; idle runs it before the started view intent is
		// read from the application's shadow.
		idle();
		Intent view = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getDataString().endsWith("/page/download"));
	}

	@Test
	public void feedbackIsSentAndAnEmptyOneAsked() throws Exception {
		openSettings().findViewById(R.id.btn_feedback).performClick();
		FeedbackActivity f = next(FeedbackActivity.class);
		// texts lists visible texts in view order, so the title comes first and the submit label
		// second.
		assertTrue(texts(f).startsWith("意见反馈\n提交\n"));
		f.findViewById(R.id.ibtn_right).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		((EditText) f.findViewById(R.id.et_content)).setText("希望增加展位导航");
		f.findViewById(R.id.ibtn_right).performClick();
		// The send is asynchronous: waitFor runs the looper until the screen finishes, and only
		// then is the thanks toast checked.
		waitFor(() -> f.isFinishing());
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutPage() throws Exception {
		openSettings().findViewById(R.id.btn_about).performClick();
		AboutActivity about = next(AboutActivity.class);
		assertTrue(texts(about).startsWith("关于我们\n展会通\n"));
		assertEquals(View.GONE, about.getRightText().getVisibility());
	}
}
