package com.cyrodor.zhanhuitong;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cyrodor.zhanhuitong.activity.MainTabHost;
import com.cyrodor.zhanhuitong.host.AppTest;

/**
 * The start: runs the program under Robolectric, its host here, from the LAUNCHER activity
 * (SplashActivity) against the backend stand-in, walks past the splash, prints the visible texts
 * of each of the five tabs and writes a screenshot of each to target/screens/.
 * Run: mvn -q test-compile exec:java -Dexec.mainClass=com.cyrodor.zhanhuitong.Start
 */
public class Start {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Walk.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Walk extends AppTest {

        @Test
        public void walk() throws IOException {
            MainTabHost tabs = launch();
            File dir = new File("target/screens");
            dir.mkdirs();
            for (int i = 0; i < 5; i++) {
                tabs.getTabHost().setCurrentTab(i);
                Activity tab = tabs.getCurrentActivity();
                long end = System.currentTimeMillis() + 1500;
                waitFor(() -> System.currentTimeMillis() > end);
                System.out.println("== tab " + i + ": " + tab.getClass().getSimpleName());
                System.out.println(texts(tabs));
                shoot(tabs, new File(dir, "tab" + i + ".png"));
            }
        }

        private static void shoot(Activity activity, File file) throws IOException {
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
