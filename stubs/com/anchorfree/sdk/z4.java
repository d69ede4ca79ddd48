// Stand-in for the VPN SDK's hydra transport factory.
package com.anchorfree.sdk;

public class z4 {
    public static i6 a() {
        return new i6("hydra");
    }
}
