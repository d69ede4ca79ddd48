// Stand-in for the VPN SDK's logged-in partner user.
package com.anchorfree.partner.api.i;

import com.anchorfree.partner.api.d.a_2;

public class f_2 {
    public final a_2 auth;

    public f_2(a_2 auth) {
        this.auth = auth;
    }
}
