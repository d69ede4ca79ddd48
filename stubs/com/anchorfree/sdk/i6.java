// Stand-in for the VPN SDK's transport strategy: names one transport.
package com.anchorfree.sdk;

public class i6 {
    public final String name;

    public i6(String name) {
        this.name = name;
    }
}
