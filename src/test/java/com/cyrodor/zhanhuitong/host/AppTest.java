package com.cyrodor.zhanhuitong.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.MainTabHost;
import com.cyrodor.zhanhuitong.bean.ScreeningInfo;
import com.cyrodor.zhanhuitong.bean.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lidroid.xutils.DbUtils;
import com.cyrodor.zhanhuitong.activity.SplashActivity;
import com.cyrodor.zhanhuitong.server.ApiServer;

/**
 * Base of the job tests: runs the backend stand-in in-process at the address clientService
 * names, starts the program from SplashActivity as a user does, follows the screens it starts,
 * and waits for the answers of the stand-in on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start();
    }

    @After
    public void stopServer() throws InterruptedException {
        // A request still on its way would answer into the next test's looper: let it end here.
        for (Thread worker : Thread.getAllStackTraces().keySet()) {
            if (worker.getName().equals("HttpUtils")) {
                worker.join(5000);
            }
        }
        server.stop();
    }

    /** Splash → (2 s) → the five tabs; returns the tab host once the first tab has loaded. */
    protected MainTabHost launch() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.get().isFinishing());
        return next(MainTabHost.class);
    }

    /** The screen the program started last, created and resumed as the system would. */
    protected <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen the program asked to start last (not built). */
    protected static Intent started() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screen the program asked to start last, left for next() to take. */
    protected static Intent peek() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** The screen the activity started last (not built), checked for its type. */
    protected static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the view with this id and runs what the tap posted. */
    protected static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Puts text into the field with this id, as typing does. */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps row position of the list and runs what the tap posted. */
    protected static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Taps the views under root whose text is exactly text. */
    protected static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.equals(((TextView) view).getText().toString())) {
                view.performClick();
            }
        }
    }

    /** A finger's tap at the middle of the view, sent down from its window's root as the screen sends it. */
    protected static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Taps the row named row in a picker's list and hands the picker's result back to the caller. */
    protected static void pick(Activity caller, Activity picker, String row) {
        ListView list = picker.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getCount(); i++) {
            if (row.equals(((ScreeningInfo) list.getItemAtPosition(i)).getName())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                break;
            }
        }
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Scrolls the list to its top or bottom as a user does, then drags its PullToRefreshView down or up. */
    protected static void pull(ListView list, boolean down) {
        list.setSelection(down ? 0 : list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        if (down) {
            list.scrollListBy(-list.getHeight()); // up to a header that setSelection skips
        }
        View view = (View) list.getParent();
        float from = down ? 100 : 700, to = down ? 700 : 100;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, from, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, from + (to - from) / 6, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the handlers post after 1 s
    }

    /** A finger on the list's own row p (beside the row's views), held for holdMillis, then lifted. */
    protected static void touchRow(ListView list, int p, long holdMillis) {
        float y = list.getChildAt(p - list.getFirstVisiblePosition()).getTop() + 1;
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        list.onTouchEvent(MotionEvent.obtain(0, holdMillis, MotionEvent.ACTION_UP, 1, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The system's media store as camera and gallery leave it: its one picture row is a real small PNG. */
    public static class Media extends ContentProvider {
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {file.getPath()});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Makes a 90×60 PNG of colour rgb the media store's picture; returns its uri as the gallery hands it back. */
    protected static Uri mediaPicture(int rgb) throws Exception {
        BufferedImage image = new BufferedImage(90, 60, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 90 * 60; i++) {
            image.setRGB(i % 90, i / 90, rgb);
        }
        Media.file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_1.png");
        ImageIO.write(image, "png", Media.file);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
    }

    /** The posted sign.in of a user of the stand-in, answered with the reply's body. */
    protected static String signIn(String name, String password) throws Exception {
        return post("method=sign.in&username=" + name + "&password=" + password);
    }

    /** The user the stand-in signs in for a seed user (password 123456), not stored. */
    protected static UserInfo signedIn(String name) throws Exception {
        return new Gson().fromJson(JsonParser.parseString(signIn(name, "123456")).getAsJsonObject().get("data"), UserInfo.class);
    }

    /** Signs a seed user in and stores the reply's user as the login screen does. */
    protected static UserInfo login(String name) throws Exception {
        UserInfo user = signedIn(name);
        db().save(user);
        return user;
    }

    /** Signs in as the stand-in's user demo and stores it. */
    protected static UserInfo login() throws Exception {
        return login("demo");
    }

    /** uid and access_token of a user, as a form part. */
    protected static String as(UserInfo user) {
        return "uid=" + user.getUid() + "&access_token=" + user.getAccess_token();
    }

    /** The app's database, as the screens open it. */
    protected static DbUtils db() {
        return DbUtils.create(RuntimeEnvironment.getApplication(), "3158zhanhuitong");
    }

    /** The stored user the screens read (the first). */
    protected static UserInfo stored() throws Exception {
        return db().findFirst(UserInfo.class);
    }

    /** The stand-in's rows of a table (it has no method to list them). */
    @SuppressWarnings("unchecked")
    protected List<Map<String, String>> serverTable(String name) {
        try {
            Field store = ApiServer.class.getDeclaredField("store");
            store.setAccessible(true);
            Object db = store.get(server);
            Method table = db.getClass().getDeclaredMethod("rowsOf", String.class);
            table.setAccessible(true);
            return (List<Map<String, String>>) table.invoke(db, name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A form POST to the stand-in at clientService, answered with the reply's body. */
    protected static String post(String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(
                RuntimeEnvironment.getApplication().getString(R.string.clientService)).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until the condition holds (answers of the stand-in arrive there). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** Sets the device's network (null: none) as the system reports it; returns the one it had. */
    protected static NetworkInfo network(NetworkInfo info) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo had = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(info);
        return had;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a user sees on the screen, one per line. */
    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a user sees under root (a dialog's window, a row), one per line. */
    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
