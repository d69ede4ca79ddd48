// Stand-in for the ad SDK's (obfuscated) ad listener base class: did-load d() and did-fail c(error), both empty.
package com.tapdaq.sdk.o;

import com.tapdaq.sdk.l.b_2;

public class c_2 {
    public void d() {
    }

    public void c(b_2 error) {
    }
}
