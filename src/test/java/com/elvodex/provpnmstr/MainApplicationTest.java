/*
 * Checks how MainApplication sets up the VPN client. At start it creates the notification channel
 * and uses built-in host and carrier values. initSdk prefers values stored under HOST and CARRIER
 * in NORTHGHOST_SHAREDPREFS, and saveConfig stores new values and rebuilds the client. Saving an
 * empty host with a null carrier removes both keys, so the built-in values come back.
 */
package com.elvodex.provpnmstr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.NotificationManager;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.j6;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    private static final String HOST = "com.northghost.afvclient.STORED_HOST_KEY";
    private static final String CARRIER = "com.northghost.afvclient.CARRIER_ID_KEY";

    private static void assertClient(String host, String carrier) {
        ClientInfo info = j6.c().getClientInfo();
        assertEquals(host, info.getBaseUrl());
        assertEquals(carrier, info.getCarrierId());
    }

    @Test
    public void startBuildsClientFromStoredConfig() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("provpnmstr"));
        assertClient("https://d2isj403unfbyl.cloudfront.net", "YOUR_CARRIER_ID");

        // commit() writes synchronously, so initSdk on the next line sees the values.
        app.getSharedPreferences("NORTHGHOST_SHAREDPREFS", 0).edit().putString(HOST, "https://stored").putString(CARRIER, "c0").commit();
        app.initSdk();
        assertClient("https://stored", "c0");

        app.saveConfig("https://saved", "c1");
        assertEquals("https://saved", app.getPrefs().getString(HOST, null));
        assertEquals("c1", app.getPrefs().getString(CARRIER, null));
        assertClient("https://saved", "c1");

        app.saveConfig("", null);
        assertFalse(app.getPrefs().contains(HOST) || app.getPrefs().contains(CARRIER));
        assertClient("https://d2isj403unfbyl.cloudfront.net", "YOUR_CARRIER_ID");
    }
}
