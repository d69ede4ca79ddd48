// Stand-in for the ads SDK initialization listener (obfuscated a0.c_2).
package com.google.android.gms.ads.a0;

public interface c_2 {
    void a(b_2 status);
}
