// Stand-in for an ad load error (obfuscated m).
package com.google.android.gms.ads;

public class m extends a_2 {
    public m(int code, String message) {
        super(code, message);
    }
}
