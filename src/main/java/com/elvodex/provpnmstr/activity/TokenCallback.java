/*
 * Finishes ConnectCallback's connected-state lookup: success reports a_2.a of the result's c(),
 * and an error falls back to the activity's selectedCountry instead of being forwarded.
 */
package com.elvodex.provpnmstr.activity;

import c.a.i.m.b_2;
import c.a.i.n.a_2;
import c.a.i.p.o;

import com.anchorfree.sdk.d6;

class TokenCallback implements b_2<d6> {

    final ConnectCallback connectCallback;

    TokenCallback(ConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    @Override
    public void a(o error) {
        connectCallback.callback.b(connectCallback.activity.selectedCountry);
    }

    @Override
    public void b(d6 vpnTokenData) {
        connectCallback.callback.b(a_2.a(vpnTokenData.c()));
    }
}
