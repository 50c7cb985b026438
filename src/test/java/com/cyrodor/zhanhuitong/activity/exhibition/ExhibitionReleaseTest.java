/*
 * Walks the publish-exhibition form and the picture chooser it opens: a full publish from the home
 * tab, the form's own checks, and the camera path. pickDate fills a date field through the date
 * dialog, as a user would. pickRow fills a field through ScreeningActivity and hands the picker's
 * result back to the form. The publish test then searches the server for the new exhibition to
 * confirm what was sent.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.MainTabHost;
import com.cyrodor.zhanhuitong.activity.PictureSelectActivity;
import com.cyrodor.zhanhuitong.activity.ScreeningActivity;
import com.cyrodor.zhanhuitong.activity.user.LoginActivity;
import com.cyrodor.zhanhuitong.host.AppTest;

/** Jobs J21 (publish an exhibition) and J22 (take or pick a picture for a form). */
public class ExhibitionReleaseTest extends AppTest {

    private static void pickDate(Activity form, int field, LocalDate day) {
        touch(form.findViewById(field));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0 while LocalDate counts them from 1, so March,
        // month 3, is set as 2.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the form apply the chosen date before the caller reads the field.
        idle();
    }

    /** Opens the picker of a field, taps its list row and hands its result back to the form. */
    private ScreeningActivity pickRow(Activity form, int field, int pos) {
        touch(form.findViewById(field));
        ScreeningActivity picker = next(ScreeningActivity.class);
        ListView list = (ListView) picker.findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        // The picker's result code and intent are passed back to the form explicitly, so its
        // result handler runs as it would after the picker finishes.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    /** J21 from the home tab's publish icon (logged out the login screen comes first), with J22's gallery path. */
    @Test
    public void publishExhibition() throws Exception {
        mediaPicture(0);
        MainTabHost tabs = launch();
        tabs.getTabHost().setCurrentTab(0);
        tap(tabs.getCurrentActivity(), R.id.exhibition_publish_imge);
        // Logged out, the publish icon opens the login screen with index 8 instead of the form.
        assertEquals(8, next(LoginActivity.class).getIntent().getIntExtra("index", 0));
        login();
        tap(tabs.getCurrentActivity(), R.id.exhibition_publish_imge);
        ExhibitionReleaseActivity form = next(ExhibitionReleaseActivity.class);
        assertTrue(texts(form).startsWith("发布展会\n"));

        form.nameEdit.setText("测试美食节");
        LocalDate begin = LocalDate.now().plusDays(3);
        pickDate(form, R.id.et_exhibition_begintime, begin);
        // The form writes month and day without zero padding, so the 5th of March would read
        // year-3-5.
        assertEquals(begin.getYear() + "-" + begin.getMonthValue() + "-" + begin.getDayOfMonth(), form.beginTimeEdit.getText().toString());
        pickDate(form, R.id.et_exhibition_endtime, begin.plusDays(2));
        ScreeningActivity trades = pickRow(form, R.id.et_exhibition_industry, 0);
        // The industry picker is started with Screening_type 1, and its first row is 餐饮.
        assertEquals(1, trades.getIntent().getIntExtra("Screening_type", 0));
        assertEquals("餐饮", form.industryEdit.getText().toString());
        pickRow(form, R.id.et_exhibition_city, 1);
        String city = form.cityEdit.getText().toString();
        // Only a non-empty city is checked here; the name read is reused to match the published
        // record.
        assertTrue(!city.isEmpty());
        form.linkNameEdit.setText("李丽");
        form.phoneEdit.setText("13912345678");

        tap(form, R.id.btn_sel_pic);
        PictureSelectActivity select = next(PictureSelectActivity.class);
        tap(select, R.id.pick_photo_btn);
        IntentForResult gallery = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(select).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        idle();
        assertTrue(select.isFinishing());
        assertEquals(View.VISIBLE, form.picLayout.getVisibility());
        // With a picture chosen, the preview shows and the select button is hidden.
        assertEquals(View.GONE, form.selPicButton.getVisibility());

        tap(form, R.id.btn_right);
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
        String found = post("method=exhibition.exhSearch&kw=测试美食节&page=1");
        // The search result must carry the city that the picker filled in.
        assertTrue(found, found.contains("\"cityname\":\"" + city + "\""));
    }

    /** J21 ★: end date before a start date, a start date before today, and an empty form. */
    @Test
    public void releaseChecks() {
        // built directly with the intent the home tab's publish icon builds
        ExhibitionReleaseActivity form = Robolectric.buildActivity(ExhibitionReleaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExhibitionReleaseActivity.class)).setup().get();
        touch(form.findViewById(R.id.et_exhibition_endtime));
        // Tapping the end date before any start date only shows a toast.
        assertEquals("请先选择展会开始时间", ShadowToast.getTextOfLatestToast());
        pickDate(form, R.id.et_exhibition_begintime, LocalDate.now().minusDays(1));
        assertEquals("展会开始时间必须大于等于当前时间", ShadowToast.getTextOfLatestToast());
        // A start date of yesterday is rejected and the field stays empty.
        assertEquals("", form.beginTimeEdit.getText().toString());
        tap(form, R.id.btn_right);
        // An empty form reports all eight missing fields at once, in form order, each as a * line
        // separated by a blank line.
        assertEquals(" * 请输入展会名称\n\n * 请选择展会开始时间\n\n * 请选择展会结束时间\n\n * 请选择展会所属行业\n\n"
                + " * 请选择展会城市\n\n * 请输入展会联系人\n\n * 请输入手机号码\n\n * 请选择场馆图片", form.errorText.getText().toString());
    }

    /** J22: the camera path hands the picture to the form, deleting it shows the button again; ★ no SD card. */
    @Test
    public void takePicture() throws Exception {
        mediaPicture(0);
        // built directly with the intent the home tab's publish icon builds
        ExhibitionReleaseActivity form = Robolectric.buildActivity(ExhibitionReleaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExhibitionReleaseActivity.class)).setup().get();
        tap(form, R.id.btn_sel_pic);
        PictureSelectActivity select = next(PictureSelectActivity.class);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        tap(select, R.id.take_photo_btn);
        // Without mounted external storage, the camera button only shows the SD card toast.
        assertEquals("请确认已经插入SD卡", ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(select, R.id.take_photo_btn);
        IntentForResult camera = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera intent carries an output uri, so the picture is written there and the result
        // can come back with null data.
        assertTrue(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) != null);
        shadowOf(select).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(View.VISIBLE, form.picLayout.getVisibility());
        tap(form, R.id.btn_del_logo);
        // Deleting the picture hides the preview and shows the select button again.
        assertEquals(View.GONE, form.picLayout.getVisibility());
        assertEquals(View.VISIBLE, form.selPicButton.getVisibility());
    }
}
