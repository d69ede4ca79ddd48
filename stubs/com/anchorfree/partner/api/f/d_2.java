// Stand-in for the VPN SDK's server country entry.
package com.anchorfree.partner.api.f;

public class d_2 {
    private final String code;

    public d_2(String code) {
        this.code = code;
    }

    public String a() {
        return code;
    }
}
