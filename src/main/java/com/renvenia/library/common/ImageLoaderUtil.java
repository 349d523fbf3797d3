/*
 * Loads pictures into ImageViews. load checks the memory cache first; otherwise it records the
 * wanted key for the view in PENDING, decodes on a pool of three daemon threads, and posts the
 * bitmap to the main thread. A posted result is applied only if PENDING still maps that view to
 * the same key, so only the latest request for a view is shown. decode chooses download or file
 * decoding by prefix and shrinks large images by powers of two. Circle versions are cropped before
 * caching and get their own cache key.
 */
package com.renvenia.library.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 图片加载：网络地址（http/https）或本地文件路径、File、Drawable；可裁成圆形
 * Images are decoded off the main thread (at most MAX_SIDE px a side); downloaded ones are kept in
 * a small memory cache (a local file is read again each time, as it may have been rewritten).
 * When a view is given a new image before an older one arrives, the older one is dropped, so
 * recycled list rows show their own picture.
 */
public class ImageLoaderUtil {

    private static final int MAX_SIDE = 1024;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Weak keys let an ImageView that has been garbage-collected drop out of the map; the values
     * are the cache keys the views are waiting for.
     */
    private static final Map<ImageView, String> PENDING = new WeakHashMap<>();
    /**
     * The limit is 8 MiB of pixel bytes, since sizeOf returns each bitmap's byte count; a
     * 1024x1024 ARGB_8888 image takes 4 MiB, so two fit.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /**
     * Three threads named image-loader; further requests wait in a queue in order.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "image-loader");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static OkHttpClient sClient;

    public static void loadImg(ImageView imageView, String url) {
        load(imageView, url, false);
    }

    public static void loadCircleImg(ImageView imageView, String url) {
        load(imageView, url, true);
    }

    public static void loadCircleImg(ImageView imageView, File file) {
        // A null file is treated as an empty source.
        load(imageView, file == null ? null : file.getAbsolutePath(), true);
    }

    public static void loadCircleImg(ImageView imageView, Drawable drawable) {
        // Dropping the pending key makes any load still running for this view discard its result.
        synchronized (PENDING) {
            PENDING.remove(imageView);
        }
        if (drawable == null) {
            imageView.setImageDrawable(null);
            return;
        }
        imageView.setImageBitmap(toCircle(toBitmap(drawable)));
    }

    private static void load(final ImageView imageView, final String source, final boolean circle) {
        if (imageView == null) {
            return;
        }
        // An empty source only cancels a pending result; the view keeps whatever it is showing.
        if (TextUtils.isEmpty(source)) {
            synchronized (PENDING) {
                PENDING.remove(imageView);
            }
            return;
        }
        // The prefix keeps the round and square versions of one source as separate cache entries.
        final String key = (circle ? "circle:" : "") + source;
        Bitmap cached = CACHE.get(key);
        // A hit is shown at once and cancels any older load still running for this view.
        if (cached != null) {
            synchronized (PENDING) {
                PENDING.remove(imageView);
            }
            imageView.setImageBitmap(cached);
            return;
        }
        synchronized (PENDING) {
            // Overwrites the key of any earlier request for this view, which marks that request as
            // stale.
            PENDING.put(imageView, key);
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = decode(source);
                if (bitmap != null && circle) {
                    bitmap = toCircle(bitmap);
                }
                final Bitmap result = bitmap;
                if (result != null && source.startsWith("http")) {
                    CACHE.put(key, result);
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (PENDING) {
                            // A newer request, a cache hit or an empty source has replaced or
                            // removed this key, so this result is stale and is dropped.
                            if (!key.equals(PENDING.get(imageView))) {
                                return;
                            }
                            PENDING.remove(imageView);
                        }
                        // A failed load still clears the pending entry but leaves the view
                        // unchanged.
                        if (result != null) {
                            imageView.setImageBitmap(result);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(String source) {
        try {
            byte[] bytes;
            if (source.startsWith("http://") || source.startsWith("https://")) {
                bytes = download(source);
            } else {
                String path = source.startsWith("file://") ? source.substring(7) : source;
                return decodeFile(path);
            }
            if (bytes == null) {
                return null;
            }
            // The first pass reads only the size, so sampleSize can be chosen before any pixels
            // are allocated.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            options.inSampleSize = sampleSize(options);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } catch (IOException | RuntimeException e) {
            LogUtils.E("image not loaded: " + source + " " + e);
            return null;
        }
    }

    private static Bitmap decodeFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static byte[] download(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client().newCall(request).execute()) {
            ResponseBody body = response.body();
            // Non-2xx answers and empty bodies give null rather than an exception.
            if (!response.isSuccessful() || body == null) {
                LogUtils.E("image not loaded: " + url + " HTTP " + response.code());
                return null;
            }
            return body.bytes();
        }
    }

    /**
     * Synchronized because the three worker threads may ask at once; all of them share one client.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    private static int sampleSize(BitmapFactory.Options options) {
        int sample = 1;
        // Doubles until both sides fit: 3000x2000 goes from 1 to 2 (1500x1000) to 4 (750x500), so
        // the result is 4. If the bounds pass fails, outWidth and outHeight are -1 and sample
        // stays 1.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so each side is kept at 1 pixel or more.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 居中裁成圆形
     */
    private static Bitmap toCircle(Bitmap source) {
        // Centre crop: a 400x300 image gives size 300 and a square starting at x 50, y 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                (source.getHeight() - size) / 2, size, size);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the square's pixels only inside the circle; the rest of the ARGB_8888
        // output stays transparent.
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        return output;
    }
}
