/*
 * Extends com.tapdaq.sdk.o.c_2 with overrides d() and c(...), which only call the superclass.
 */
package com.pesonal.adsdk.myActivities;

public class TapdaqListener extends com.tapdaq.sdk.o.c_2 {
    @Override
    public void d() {
        super.d();
    }

    @Override
    public void c(com.tapdaq.sdk.l.b_2 tapdaqError) {
        super.c(tapdaqError);
    }
}
