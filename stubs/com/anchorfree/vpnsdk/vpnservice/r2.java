// Stand-in for the VPN SDK's VPN state enum.
package com.anchorfree.vpnsdk.vpnservice;

public enum r2 {
    /**
     * Only two states here, while the SDK's state enum also has connecting, paused, disconnecting
     * and error states.
     */
    IDLE, CONNECTED
}
