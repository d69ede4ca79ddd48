// Stand-in for the ads SDK initialization status (obfuscated a0.b_2).
package com.google.android.gms.ads.a0;

public class b_2 {
}
