/*
 * Publish forms of the Found tab (J38 venue, J40 service): their checks, the city, type and
 * picture pickers, and the form closing once the stand-in took the entry.
 */
package com.cyrodor.zhanhuitong.activity.found;

import static com.cyrodor.zhanhuitong.activity.found.FoundTabTest.found;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.PictureSelectActivity;
import com.cyrodor.zhanhuitong.activity.ScreeningActivity;
import com.cyrodor.zhanhuitong.activity.user.LoginActivity;
import com.cyrodor.zhanhuitong.host.AppTest;

public class FoundReleaseTest extends AppTest {

	/** btn_sel_pic → PictureSelectActivity → gallery or camera hands back a picture as the system does. */
	private void picture(Activity form, boolean camera) throws Exception {
		// Prepares picture 0 through the host's mediaPicture before the select screen opens; its
		// returned Uri is not used here, because the gallery result builds its own Uri with id 7.
		mediaPicture(0);
		form.findViewById(R.id.btn_sel_pic).performClick();
		PictureSelectActivity select = next(PictureSelectActivity.class);
		select.findViewById(camera ? R.id.take_photo_btn : R.id.pick_photo_btn).performClick();
		// The select screen starts the system picker for a result; that request is captured and
		// answered directly, so no real gallery or camera runs.
		Intent system = shadowOf(select).getNextStartedActivityForResult().intent;
		assertEquals(camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, system.getAction());
		// The camera answers with no data intent, while the gallery answers with a content Uri
		// under the external images collection.
		Intent data = camera ? null : new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"));
		shadowOf(select).receiveResult(system, Activity.RESULT_OK, data);
		// After idling, the select screen has finished and the form has swapped the add button for
		// the picture layout.
		idle();
		assertTrue(select.isFinishing());
		assertEquals(View.VISIBLE, form.findViewById(R.id.layout_pic).getVisibility());
		assertEquals(View.GONE, form.findViewById(R.id.btn_sel_pic).getVisibility());
	}

	private static String errors(Activity form) {
		// Pressing the right title button submits the form; its validation writes every message
		// into tv_error_msg, each followed by a blank line.
		form.findViewById(R.id.btn_right).performClick();
		return ((TextView) form.findViewById(R.id.tv_error_msg)).getText().toString();
	}

	@Test
	public void publishVenue() throws Exception {
		found(launch()).findViewById(R.id.found_venue_btn).performClick();
		VenueActivity venues = next(VenueActivity.class);
		// Logged out, the publish button starts LoginActivity with index 9 instead of the form;
		// the service screen passes 10.
		venues.findViewById(R.id.btn_right).performClick(); // logged out: log in first
		Intent login = started();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(9, login.getIntExtra("index", -1));

		login();
		venues.findViewById(R.id.btn_right).performClick();
		VenueReleaseActivity form = next(VenueReleaseActivity.class);
		// An empty form reports the missing name, city and address first, in that order.
		assertTrue(errors(form).startsWith(" * 请输入场馆名称\n\n * 请输入场馆城市\n\n * 请输入场馆地址"));

		type(form, R.id.et_venue_name, "琶洲新馆");
		// Touching the city field opens ScreeningActivity; picking 广东 writes that name back into
		// the field.
		touch(form.findViewById(R.id.et_venue_city));
		pick(form, next(ScreeningActivity.class), "广东");
		assertEquals("广东", ((EditText) form.findViewById(R.id.et_venue_city)).getText().toString());
		type(form, R.id.et_venue_linkname, "周先生");
		type(form, R.id.et_venue_phone, "13800000009");
		picture(form, false);
		// With every field filled but the address, only the address message remains, so the
		// picture, city, contact and phone all pass the checks.
		assertEquals(" * 请输入场馆地址\n\n", errors(form));

		type(form, R.id.et_venue_address, "广州市海珠区琶洲");
		form.findViewById(R.id.btn_right).performClick();
		// The form finishes only after the server accepts the entry; the hall list for city id 19
		// then holds the new name and address.
		waitFor(form::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		String hall = post("method=found.hallList&cityid=19&page=1");
		assertTrue(hall, hall.contains("\"name\":\"琶洲新馆\",\"address\":\"广州市海珠区琶洲\""));
	}

	@Test
	public void publishService() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // camera needs the SD card
		found(launch()).findViewById(R.id.found_serve_btn).performClick();
		ServeActivity serve = next(ServeActivity.class);
		serve.findViewById(R.id.btn_right).performClick(); // logged out: log in first
		assertEquals(10, started().getIntExtra("index", -1));

		login();
		serve.findViewById(R.id.btn_right).performClick();
		ServeReleaseActivity form = next(ServeReleaseActivity.class);
		type(form, R.id.et_serve_unit, "琶洲搭建");
		touch(form.findViewById(R.id.et_serve_city));
		pick(form, next(ScreeningActivity.class), "广东");
		type(form, R.id.et_serve_content, "展台搭建");
		type(form, R.id.et_serve_linkname, "周先生");
		type(form, R.id.et_serve_phone, "13800000009");
		picture(form, true);
		// Everything but the service type is filled, so its message is the only one left.
		assertEquals(" * 请输入服务类型\n\n", errors(form));

		touch(form.findViewById(R.id.et_serve_type));
		// The service type comes from SelServeTypeActivity rather than ScreeningActivity, and the
		// pick is written back into the field.
		pick(form, next(SelServeTypeActivity.class), "物流运输");
		assertEquals("物流运输", ((EditText) form.findViewById(R.id.et_serve_type)).getText().toString());
		form.findViewById(R.id.btn_right).performClick();
		waitFor(form::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		String list = post("method=found.servicelist&cityid=19&page=1");
		assertTrue(list, list.contains("\"name\":\"琶洲搭建\",\"type\":\"物流运输\""));
		// A non-empty thumb in the stored entry shows the camera picture was sent with it.
		assertFalse(list, list.contains("\"thumb\":\"\""));
	}
}
