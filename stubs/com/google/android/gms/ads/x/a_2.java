// Stand-in for an app-open ad (obfuscated x.a_2) and its load callback a_3: loads and shows like the interstitial stand-in.
package com.google.android.gms.ads.x;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.m;

public class a_2 extends com.google.android.gms.ads.b0.a_2 {

    private a_2(String adUnitId) {
        super(adUnitId);
    }

    /**
     * The orientation argument is ignored here.
     */
    public static void a(Context context, final String adUnitId, f_2 request, int orientation, final a_3 loadCallback) {
        load(adUnitId, loadCallback::a, () -> loadCallback.b(new a_2(adUnitId)));
    }

    public void c(Activity activity) {
        d(activity);
    }

    public abstract static class a_3 {
        public void a(m error) {
        }

        public void b(a_2 ad) {
        }
    }
}
