// Replacement of xUtils 2.x for this app: loads http(s) URLs and file paths into views off the main thread, with a memory cache.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {

    private final LruCache<String, Bitmap> memCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /** The last uri asked for each view: a load for an older one is dropped (main thread only). */
    private final Map<View, String> pending = new WeakHashMap<View, String>();

    /**
     * The context is ignored and nothing is kept on disk, whereas xUtils also keeps a disk cache
     * under the app's cache directory.
     */
    public BitmapUtils(Context context) {
    }

    public void display(View container, String uri) {
        display(container, uri, null, null);
    }

    public void display(View container, String uri, BitmapDisplayConfig config) {
        display(container, uri, config, null);
    }

    public void display(final View container, final String uri, final BitmapDisplayConfig config, DefaultBitmapLoadCallBack callBack) {
        final DefaultBitmapLoadCallBack callback = callBack == null ? new DefaultBitmapLoadCallBack() : callBack;
        final Drawable failed = config == null ? null : config.getLoadFailedDrawable();
        pending.put(container, uri);
        Bitmap cached = getBitmapFromMemCache(uri, config);
        if (cached != null) {
            callback.onLoadCompleted(container, uri, cached, config, BitmapLoadFrom.MEMORY_CACHE);
            return;
        }
        if (TextUtils.isEmpty(uri)) {
            setDrawable(container, failed);
            return;
        }
        setDrawable(container, config == null ? null : config.getLoadingDrawable());
        callback.onLoadStarted(container, uri, config);
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(uri);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            memCache.put(uri, bitmap);
                        }
                        if (!uri.equals(pending.get(container))) {
                            return;
                        }
                        pending.remove(container);
                        if (bitmap != null) {
                            callback.onLoadCompleted(container, uri, bitmap, config, BitmapLoadFrom.URI);
                        } else {
                            setDrawable(container, failed);
                        }
                    }
                });
            }
        });
    }

    public Bitmap getBitmapFromMemCache(String uri, BitmapDisplayConfig config) {
        return uri == null ? null : memCache.get(uri);
    }

    /**
     * This clears only the memory cache, whereas xUtils' clearCache also clears its disk cache.
     */
    public void clearCache() {
        memCache.evictAll();
    }

    private static Bitmap load(String uri) {
        if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
            return BitmapFactory.decodeFile(uri);
        }
        try {
            InputStream in = new URL(uri).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static void setDrawable(View container, Drawable drawable) {
        if (container instanceof ImageView) {
            ((ImageView) container).setImageDrawable(drawable);
        } else {
            container.setBackground(drawable);
        }
    }
}
