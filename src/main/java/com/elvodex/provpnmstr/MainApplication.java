/*
 * Application entry point that, on start, keeps a static reference to itself, runs a preference
 * builder chain and then calls initSdk. initSdk creates the notification channel and reads the
 * host and carrier id from the NORTHGHOST_SHAREDPREFS file, with built-in defaults. It hands
 * these, with a strategy list and a config, to the j6 calls. saveConfig rewrites or clears those
 * two keys and then re-runs initSdk, which is how new values take effect.
 */
package com.elvodex.provpnmstr;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import c.a.i.m.c_2;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.anchorfree.sdk.i6;
import com.anchorfree.sdk.j6;
import com.anchorfree.sdk.l6;
import com.anchorfree.sdk.n6;
import com.anchorfree.sdk.z4;
import com.northghost.caketube.i_2;

import java.util.ArrayList;
import java.util.List;

public class MainApplication  extends MultiDexApplication {

    l6 sdkClient;
    /**
     * Null until onCreate runs, so getAppContext throws a NullPointerException if called before
     * then.
     */
    private static Context instance;

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "Sample VPN";
            String description = "VPN notification";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The id provpnmstr is the same one given to the notification config in initSdk;
            // changing one without the other leaves them out of step.
            NotificationChannel channel = new NotificationChannel("provpnmstr", name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        c.h.a.a.a_2.a_3 prefsBuilder = new c.h.a.a.a_2.a_3();
        prefsBuilder.b(this);
        prefsBuilder.c(Context.MODE_PRIVATE);
        prefsBuilder.d(getPackageName());
        prefsBuilder.e(true);
        prefsBuilder.a();

        initSdk();
    }

    public static Context getInstance(){
        return instance;
    }
    public static Context getAppContext() {
        return getInstance().getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
    public SharedPreferences getPrefs() {
        return getSharedPreferences("NORTHGHOST_SHAREDPREFS", Context.MODE_PRIVATE);
    }

    public void initSdk() {

        createNotificationChannel();

        SharedPreferences prefs = getPrefs();
        // A key that is absent, as after saveConfig with an empty value, falls back to the default
        // given here.
        ClientInfo clientInfo = ClientInfo.newBuilder()
                .baseUrl(prefs.getString("com.northghost.afvclient.STORED_HOST_KEY", "https://d2isj403unfbyl.cloudfront.net"))
                .carrierId(prefs.getString("com.northghost.afvclient.CARRIER_ID_KEY", "YOUR_CARRIER_ID"))
                .build();

        List<i6> strategies = new ArrayList<>();
        strategies.add(z4.a());
        strategies.add(i_2.a());
        strategies.add(i_2.b());
        // The list is passed in the order it was built: the z4 entry first, then the two i_2
        // entries.
        j6.n(strategies, c_2.a);
        n6 configBuilder = UnifiedSDKConfig.newBuilder();
        configBuilder.b(false);

        // Reassigned on every initSdk call, so each saveConfig replaces the value held from the
        // run before.
        sdkClient = j6.d(clientInfo, configBuilder.a());

        j6.m(NotificationConfig.newBuilder()
                .title(getResources().getString(R.string.app_name))
                .channelId("provpnmstr")
                .build());

        j6.l(2);
    }

    /**
     * A null or empty argument removes its key rather than storing an empty string; for example,
     * saveConfig("", id) stores the carrier id and lets the host fall back to its default.
     */
    public void saveConfig(String host, String carrierId) {
        SharedPreferences prefs = getPrefs();

        if (TextUtils.isEmpty(host)) {
            prefs.edit().remove("com.northghost.afvclient.STORED_HOST_KEY").apply();
        } else {
            prefs.edit().putString("com.northghost.afvclient.STORED_HOST_KEY", host).apply();
        }
        if (TextUtils.isEmpty(carrierId)) {
            prefs.edit().remove("com.northghost.afvclient.CARRIER_ID_KEY").apply();
        } else {
            prefs.edit().putString("com.northghost.afvclient.CARRIER_ID_KEY", carrierId).apply();
        }

        // The edits use apply(), which updates the in-memory preferences at once, so the reads in
        // initSdk see the new values.
        initSdk();
    }
}
