// Stand-in for the VPN SDK's client: one partner backend plus the VPN control.
package com.anchorfree.sdk;

import com.anchorfree.partner.api.ClientInfo;

public class l6 {
    private final ClientInfo clientInfo;
    final UnifiedSDKConfig config;
    private final k6 backend;
    private final s6 vpn;

    l6(ClientInfo clientInfo, UnifiedSDKConfig config) {
        this.clientInfo = clientInfo;
        this.config = config;
        backend = new k6(clientInfo);
        vpn = new s6(backend);
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public k6 a() {
        return backend;
    }

    public s6 b() {
        return vpn;
    }
}
