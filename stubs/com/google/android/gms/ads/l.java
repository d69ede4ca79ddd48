// Stand-in for the full-screen content callback (obfuscated l): dismissed, failed to show, shown.
package com.google.android.gms.ads;

public abstract class l {
    public void b() {
    }

    public void c(a_2 adError) {
    }

    public void e() {
    }
}
