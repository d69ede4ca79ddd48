// Stand-in for the VPN SDK's partner auth method; a() is anonymous auth.
package com.anchorfree.partner.api.d;

public class a_2 {
    public final String type;

    private a_2(String type) {
        this.type = type;
    }

    public static a_2 a() {
        return new a_2("anonymous");
    }
}
