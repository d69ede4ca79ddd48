// Stand-in for the VPN SDK's bypass rule: domain patterns that skip the VPN.
package com.anchorfree.sdk.b7;

import java.util.List;

public class a_2 {
    public final List<String> domains;

    private a_2(List<String> domains) {
        this.domains = domains;
    }

    public static class c_2 {
        public static c_2 a() {
            return new c_2();
        }

        public a_2 b(List<String> domains) {
            return new a_2(domains);
        }
    }
}
