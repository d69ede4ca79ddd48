// Stand-in for the VPN SDK's session info; its credentials name the connected country.
package com.anchorfree.sdk;

public class d6 {
    private final a_2 credentials;

    d6(a_2 credentials) {
        this.credentials = credentials;
    }

    public a_2 c() {
        return credentials;
    }

    public static class a_2 {
        public final String country;

        public a_2(String country) {
            this.country = country;
        }
    }
}
