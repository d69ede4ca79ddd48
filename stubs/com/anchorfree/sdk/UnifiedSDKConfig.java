// Stand-in for the VPN SDK's SDK config; built by n6.
package com.anchorfree.sdk;

public class UnifiedSDKConfig {
    final boolean idleOnStart;

    UnifiedSDKConfig(boolean idleOnStart) {
        this.idleOnStart = idleOnStart;
    }

    public static n6 newBuilder() {
        return new n6();
    }
}
