// Stand-in for an ad request (obfuscated f_2) and its builder.
package com.google.android.gms.ads;

public class f_2 {

    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
