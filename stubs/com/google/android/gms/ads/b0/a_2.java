// Stand-in for an interstitial ad (obfuscated b0.a_2): loads on the main looper, show reports shown then dismissed,
// or failed to show when its activity is no longer in the foreground by then.
package com.google.android.gms.ads.b0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;

import java.util.function.Consumer;

public class a_2 {
    private final String adUnitId;
    private l callback;

    protected a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, final String adUnitId, f_2 request, final b_2 loadCallback) {
        load(adUnitId, loadCallback::a, () -> loadCallback.b(new a_2(adUnitId)));
    }

    /** Answers on the main looper: an empty unit id fails, any other loads. */
    protected static void load(String adUnitId, Consumer<m> fail, Runnable loaded) {
        // No network request is made: only an empty unit id fails, with code 3, while the ads SDK
        // can also fail on no fill or network errors.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                fail.accept(new m(3, "No fill: empty ad unit id"));
            } else {
                loaded.run();
            }
        });
    }

    public void b(l callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (callback == null) {
                return;
            }
            if (!activity.isResumed()) {
                callback.c(new com.google.android.gms.ads.a_2(3, "The ad can not be shown when app is not in foreground."));
                return;
            }
            callback.e();
            main.post(() -> {
                if (callback != null) {
                    callback.b();
                }
            });
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
