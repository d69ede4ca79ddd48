// Stand-in for Glide's entry point (obfuscated com.bumptech.glide.b_2): loads a bitmap from a URL into an ImageView.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class b_2 {

    public static Manager t(Context context) {
        return new Manager();
    }

    public static class Manager {
        public Request j() {
            return new Request();
        }
    }

    public static class Request {
        private String url;
        private int placeholder;
        private int error;

        public Request y0(String url) {
            this.url = url;
            return this;
        }

        public Request V(int placeholderResId) {
            this.placeholder = placeholderResId;
            return this;
        }

        public Request g(int errorResId) {
            this.error = errorResId;
            return this;
        }

        public void u0(final ImageView view) {
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
            final String src = url;
            final int err = error;
            final Handler main = new Handler(Looper.getMainLooper());
            // Unlike Glide, there is no memory or disk cache and an earlier load into the same
            // view is not cancelled, so a slower earlier download can overwrite a later one.
            new Thread(() -> {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(src).openConnection();
                    try (InputStream in = conn.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                main.post(() -> {
                    if (result != null) {
                        view.setImageBitmap(result);
                    } else {
                        view.setImageResource(err);
                    }
                });
            }).start();
        }
    }
}
