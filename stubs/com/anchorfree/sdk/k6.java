// Stand-in for the VPN SDK's partner backend of one client: login, traffic limit and server list.
package com.anchorfree.sdk;

import c.a.i.m.b_2;
import c.a.i.p.i_2;
import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.partner.api.d.a_2;
import com.anchorfree.partner.api.f.d_2;
import com.anchorfree.partner.api.i.e_2;
import com.anchorfree.partner.api.i.f_2;
import com.anchorfree.sdk.exceptions.PartnerApiException;

import java.util.ArrayList;
import java.util.List;

public class k6 {
    static final long TRAFFIC_LIMIT = 1073741824L;

    private final ClientInfo clientInfo;
    private f_2 user;

    k6(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    boolean loggedIn() {
        return user != null;
    }

    /**
     * This stub logs in without any network call and fails only on a null or non-http(s) base URL,
     * whereas the real SDK contacts the partner backend.
     */
    public void c(a_2 auth, b_2<f_2> callback) {
        String url = clientInfo.getBaseUrl();
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            callback.a(new i_2("Unable to reach " + url));
            return;
        }
        user = new f_2(auth);
        callback.b(user);
    }

    public void e(b_2<Boolean> callback) {
        callback.b(loggedIn());
    }

    public void g(b_2<e_2> callback) {
        if (!loggedIn()) {
            callback.a(new PartnerApiException("NOT_AUTHORIZED"));
            return;
        }
        callback.b(new e_2(TRAFFIC_LIMIT - j6.txBytes - j6.rxBytes));
    }

    public void b(b_2<List<d_2>> callback) {
        List<d_2> countries = new ArrayList<>();
        for (String code : j6.SERVERS) {
            countries.add(new d_2(code));
        }
        callback.b(countries);
    }
}
