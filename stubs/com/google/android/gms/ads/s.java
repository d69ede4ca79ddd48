// Stand-in for the ads request configuration (obfuscated s): holds the test device ids.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class s {
    private final List<String> testDeviceIds;

    s(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static class a_2 {
        private List<String> testDeviceIds = new ArrayList<>();

        public a_2 b(List<String> testDeviceIds) {
            this.testDeviceIds = testDeviceIds == null ? new ArrayList<>() : new ArrayList<>(testDeviceIds);
            return this;
        }

        public s a() {
            return new s(testDeviceIds);
        }
    }
}
