// Stand-in for the VPN SDK's SDK config builder.
package com.anchorfree.sdk;

public class n6 {
    private boolean idleOnStart;

    public n6 b(boolean idleOnStart) {
        this.idleOnStart = idleOnStart;
        return this;
    }

    public UnifiedSDKConfig a() {
        return new UnifiedSDKConfig(idleOnStart);
    }
}
