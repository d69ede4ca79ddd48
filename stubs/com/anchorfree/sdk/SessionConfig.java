// Stand-in for the VPN SDK's session config: reason, transports, country and bypass rule of one start.
package com.anchorfree.sdk;

import java.util.List;

public class SessionConfig {
    private final String reason;
    private final String transport;
    private final String country;
    public final List<String> transportFallback;
    public final com.anchorfree.sdk.b7.a_2 bypassRule;

    private SessionConfig(b_2 b) {
        reason = b.reason;
        transport = b.transport;
        country = b.country;
        transportFallback = b.transportFallback;
        bypassRule = b.bypassRule;
    }

    public String getReason() {
        return reason;
    }

    public String getTransport() {
        return transport;
    }

    public String getCountry() {
        return country;
    }

    public static class b_2 {
        private String reason;
        private String transport;
        private String country;
        private List<String> transportFallback;
        private com.anchorfree.sdk.b7.a_2 bypassRule;

        public b_2 t(String reason) {
            this.reason = reason;
            return this;
        }

        public b_2 v(List<String> transportFallback) {
            this.transportFallback = transportFallback;
            return this;
        }

        public b_2 u(String transport) {
            this.transport = transport;
            return this;
        }

        public b_2 w(String country) {
            this.country = country;
            return this;
        }

        public b_2 o(com.anchorfree.sdk.b7.a_2 bypassRule) {
            this.bypassRule = bypassRule;
            return this;
        }

        public SessionConfig p() {
            return new SessionConfig(this);
        }
    }
}
