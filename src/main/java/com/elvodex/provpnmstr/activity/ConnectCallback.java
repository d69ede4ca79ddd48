/*
 * Answers a current-server request from a client state: CONNECTED hands off to TokenCallback
 * through j6.g, any other state reports the activity's selectedCountry, and errors go to the
 * wrapped callback unchanged.
 */
package com.elvodex.provpnmstr.activity;

import c.a.i.m.b_2;
import c.a.i.p.o;

import com.anchorfree.sdk.j6;
import com.anchorfree.vpnsdk.vpnservice.r2;

class ConnectCallback implements b_2<r2> {

    final b_2<String> callback;
    final MainActivity activity;

    ConnectCallback(MainActivity activity, b_2<String> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void a(o error) {
        callback.a(error);
    }

    @Override
    public void b(r2 clientState) {
        if (clientState == r2.CONNECTED) {
            j6.g(new TokenCallback(this));
        } else {
            callback.b(activity.selectedCountry);
        }
    }
}
