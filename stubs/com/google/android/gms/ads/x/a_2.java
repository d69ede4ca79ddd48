// Stand-in for an app-open ad (obfuscated x.a_2) and its load callback a_3.
package com.google.android.gms.ads.x;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;

public class a_2 {
    private final String adUnitId;
    private l callback;

    private a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, final String adUnitId, f_2 request, int orientation, final a_3 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                loadCallback.a(new m(3, "No fill: empty ad unit id"));
            } else {
                loadCallback.b(new a_2(adUnitId));
            }
        });
    }

    public void b(l callback) {
        this.callback = callback;
    }

    public void c(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (callback != null) {
                callback.e();
            }
        });
        main.post(() -> {
            if (callback != null) {
                callback.b();
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public abstract static class a_3 {
        public void a(m error) {
        }

        public void b(a_2 ad) {
        }
    }
}
