// Stand-in for the VPN SDK's remaining traffic answer.
package com.anchorfree.partner.api.i;

public class e_2 {
    private final long remaining;

    public e_2(long remaining) {
        this.remaining = remaining;
    }

    public long a() {
        return remaining;
    }
}
