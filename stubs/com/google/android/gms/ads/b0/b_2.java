// Stand-in for the interstitial load callback (obfuscated b0.b_2): failed or loaded.
package com.google.android.gms.ads.b0;

import com.google.android.gms.ads.m;

public abstract class b_2 {
    public void a(m error) {
    }

    public void b(a_2 ad) {
    }
}
