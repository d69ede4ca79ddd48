// Stand-in for the Mobile Ads SDK entry point (obfuscated o): initialize and request configuration.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.a0.b_2;
import com.google.android.gms.ads.a0.c_2;

public class o {
    private static s configuration;

    public static void a(Context context, c_2 listener) {
        // Listener runs at once, not after real initialization.
        if (listener != null) {
            listener.a(new b_2());
        }
    }

    public static void b(s requestConfiguration) {
        configuration = requestConfiguration;
    }
}
