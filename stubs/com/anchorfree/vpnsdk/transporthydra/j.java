// Stand-in for the VPN SDK's hydra transport exception, carrying an error code.
package com.anchorfree.vpnsdk.transporthydra;

import c.a.i.p.o;

public class j extends o {
    private final int code;

    public j(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
