// Working replacement for xUtils 3's image manager (reached through x.image()): loads a URL with an
// HttpURLConnection GET on a background thread, decodes it with BitmapFactory and sets it on the
// ImageView on the main looper. The view is tagged with its URL so a late result does not land in a
// recycled row. Any failure (empty or invalid URL included) shows the failure drawable, if one was given.
package org.xutils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageManager {

    private static final int TIMEOUT_MS = 15000;
    private static final ImageOptions DEFAULT = new ImageOptions.Builder().build();

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "xutils-image");
        t.setDaemon(true);
        return t;
    });

    public void bind(ImageView view, String url) {
        bind(view, url, DEFAULT);
    }

    public void bind(ImageView view, String url, ImageOptions options) {
        view.setTag(url);
        // Every bind downloads again. Unlike xUtils, nothing is cached in memory or on disk.
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = load(url);
                if (bitmap != null && options.circular) {
                    bitmap = toCircle(bitmap);
                }
            } catch (Throwable ignored) {
                bitmap = null;
            }
            Bitmap result = bitmap;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!Objects.equals(url, view.getTag())) {
                    return;
                }
                if (result != null) {
                    view.setImageBitmap(result);
                } else if (options.failureDrawableId != 0) {
                    view.setImageResource(options.failureDrawableId);
                }
            });
        });
    }

    private static Bitmap load(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static Bitmap toCircle(Bitmap src) {
        int size = Math.min(src.getWidth(), src.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(out);
        canvas.translate(-(src.getWidth() - size) / 2f, -(src.getHeight() - size) / 2f);
        float r = size / 2f;
        canvas.drawCircle(src.getWidth() / 2f, src.getHeight() / 2f, r, paint);
        return out;
    }
}
