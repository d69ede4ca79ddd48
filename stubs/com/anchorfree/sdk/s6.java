// Stand-in for the VPN SDK's VPN control: start and stop a session.
package com.anchorfree.sdk;

import c.a.i.m.c_2;
import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.anchorfree.vpnsdk.vpnservice.r2;

public class s6 {
    private final k6 backend;

    s6(k6 backend) {
        this.backend = backend;
    }

    /**
     * Connects at once with no network or transport, and any country string is accepted.
     */
    public void a(SessionConfig config, c_2 callback) {
        if (!backend.loggedIn()) {
            callback.a(new PartnerApiException("NOT_AUTHORIZED"));
            return;
        }
        String country = config.getCountry();
        j6.country = country == null || country.isEmpty() ? j6.SERVERS.get(0) : country;
        j6.txBytes = 0;
        j6.rxBytes = 0;
        j6.setState(r2.CONNECTED);
        j6.tellTraffic();
        callback.b();
    }

    public void b(String reason, c_2 callback) {
        j6.setState(r2.IDLE);
        callback.b();
    }
}
