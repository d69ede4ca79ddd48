// Stand-in for the VPN SDK's static entry point (UnifiedSdk): current client plus the device-wide VPN state.
package com.anchorfree.sdk;

import c.a.i.m.b_2;
import c.a.i.m.c_2;
import c.a.i.m.f_2;
import c.a.i.m.i_2;
import c.a.i.p.o;
import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.vpnsdk.vpnservice.r2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class j6 {
    static final List<String> SERVERS = Arrays.asList("de", "gb", "jp", "no", "us");

    static List<i6> transports = new ArrayList<>();
    static l6 client;
    static NotificationConfig notificationConfig;
    static int logLevel;

    static r2 state = r2.IDLE;
    static String country = "";
    static long txBytes;
    static long rxBytes;
    static final List<i_2> stateListeners = new ArrayList<>();
    static final List<f_2> trafficListeners = new ArrayList<>();

    public static void n(List<i6> list, c_2 callback) {
        transports = new ArrayList<>(list);
        callback.b();
    }

    public static l6 d(ClientInfo info, UnifiedSDKConfig config) {
        client = new l6(info, config);
        return client;
    }

    public static l6 c() {
        return client;
    }

    public static void m(NotificationConfig config) {
        notificationConfig = config;
    }

    public static void l(int level) {
        logLevel = level;
    }

    public static void h(b_2<r2> callback) {
        callback.b(state);
    }

    public static void g(b_2<d6> callback) {
        if (state != r2.CONNECTED) {
            callback.a(new o("VPN not connected"));
            return;
        }
        callback.b(new d6(new d6.a_2(country)));
    }

    public static void a(i_2 listener) {
        stateListeners.add(listener);
    }

    public static void k(i_2 listener) {
        stateListeners.remove(listener);
    }

    public static void b(f_2 listener) {
        trafficListeners.add(listener);
    }

    public static void j(f_2 listener) {
        trafficListeners.remove(listener);
    }

    /**
     * In this stub the VPN state and byte counts change only through this method and the static
     * fields, not through a running VPN service as in the real SDK.
     */
    static void setState(r2 newState) {
        state = newState;
        for (i_2 listener : new ArrayList<>(stateListeners)) {
            listener.y0(newState);
        }
    }

    static void tellTraffic() {
        for (f_2 listener : new ArrayList<>(trafficListeners)) {
            listener.S(txBytes, rxBytes);
        }
    }
}
