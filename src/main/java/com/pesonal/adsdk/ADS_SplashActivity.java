/*
 * Loads the remote ad configuration once, at splash time, and stores it in AdManager's static
 * fields and its ad_pref preferences, where the rest of the ad code reads it. initAds checks the
 * network, then fetches on a background thread. Both the result and any failure are posted back to
 * the main thread, because applyConfig and the retry dialog touch UI and listener code.
 * applyConfig replaces every earlier setting, then picks exactly one outcome for the listener.
 */
package com.pesonal.adsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.elvodex.provpnmstr.R;
import com.pesonal.adsdk.myActivities.AdUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base of the splash screen: reads the ad config from the address in R.string.ads_config_url,
 * fills AdManager from it and reports to a SplashDataListener.
 */
public class ADS_SplashActivity extends AppCompatActivity {

    /**
     * Offline, or when the config can't be fetched or read, a retry dialog calls onReload. A
     * redirect URL goes to onRedirect, a newer versionCode to onUpdate; otherwise the extra data
     * goes to ongetExtradata and onSuccess follows.
     */
    public void initAds(Activity activity, int versionCode, SplashDataListener listener) {
        // Set before the network check, so the preferences exist even when the fetch never runs.
        AdManager.preferences = activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        if (!AdUtils.isNetworkAvailable(activity)) {
            showRetryDialog(activity, listener);
            return;
        }
        String configUrl = activity.getString(R.string.ads_config_url);
        // A handler on the main looper, because the worker thread may not touch views or call the
        // listener itself.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                JSONObject config = new JSONObject(readUrl(configUrl));
                mainHandler.post(() -> applyConfig(config, versionCode, listener));
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                mainHandler.post(() -> showRetryDialog(activity, listener));
            }
        }).start();
    }

    private static String readUrl(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Ten seconds each for connecting and for reading, so a silent server ends in the retry
        // dialog rather than a hang.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            // Runs after try-with-resources has closed the stream, on success and on failure
            // alike.
            connection.disconnect();
        }
    }

    private static void applyConfig(JSONObject config, int versionCode, SplashDataListener listener) {
        // optInt gives 0 for a missing or non-numeric key, so an absent flag reads as 0.
        AdManager.adsFlag = config.optInt("ads");
        AdManager.closeMode = config.optInt("closeMode");
        AdManager.adShownState = config.optInt("adShownState");
        AdManager.moreAppsStatus = config.optInt("moreAppsStatus");
        AdManager.testDeviceIds = strings(config.optJSONArray("testDeviceIds"));

        // clear() runs first, so keys missing from this config are removed rather than kept from
        // an earlier run. Values go through optString, so a number 3000 is stored as "3000", the
        // form UIActivity parses for AdDialogLoadingTime.
        SharedPreferences.Editor editor = AdManager.preferences.edit().clear();
        JSONObject settings = config.optJSONObject("settings");
        if (settings != null) {
            for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                String key = keys.next();
                editor.putString(key, settings.optString(key));
            }
        }
        editor.apply();

        AdManager.interstitialIds = ids(config, "interstitialIds");
        AdManager.nativePrimaryIds = ids(config, "nativePrimaryIds");
        AdManager.nativeSecondaryIds = ids(config, "nativeSecondaryIds");
        AdManager.bannerPrimaryIds = ids(config, "bannerPrimaryIds");
        AdManager.bannerSecondaryIds = ids(config, "bannerSecondaryIds");
        AdManager.moreApps = apps(config.optJSONArray("moreApps"));
        AdManager.exitApps = apps(config.optJSONArray("exitApps"));

        // Cleared first, so units dropped from the config disappear from the map.
        AdManager.unitConfigs.clear();
        JSONObject units = config.optJSONObject("units");
        if (units != null) {
            for (Iterator<String> names = units.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONObject unit = units.optJSONObject(name);
                AdManager.unitConfigs.put(name, new AdUnitConfig(unit.optString("title"), unit.optString("image"), unit.optString("link")));
            }
        }

        // Only one outcome is chosen. A non-empty redirectUrl wins over everything. Otherwise a
        // config versionCode of 12 against an app at 11 gives onUpdate. Only when neither applies
        // does onSuccess run, after ongetExtradata when extraData is an object.
        String redirectUrl = config.optString("redirectUrl");
        if (!redirectUrl.isEmpty()) {
            listener.onRedirect(redirectUrl);
        } else if (config.optInt("versionCode") > versionCode) {
            listener.onUpdate(config.optString("updateUrl"));
        } else {
            JSONObject extraData = config.optJSONObject("extraData");
            if (extraData != null) {
                listener.ongetExtradata(extraData);
            }
            listener.onSuccess();
        }
    }

    private static List<String> strings(JSONArray array) {
        List<String> values = new ArrayList<>();
        // A null array, which optJSONArray returns for a missing key, gives an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            values.add(array.optString(i));
        }
        return values;
    }

    private static String[] ids(JSONObject config, String name) {
        List<String> values = strings(config.optJSONArray(name));
        // An empty list becomes {""}, keeping index 0 readable for AdManager's callers.
        return values.isEmpty() ? new String[]{""} : values.toArray(new String[0]);
    }

    private static List<AppItem> apps(JSONArray array) {
        List<AppItem> items = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject app = array.optJSONObject(i);
            items.add(new AppItem(app.optString("name"), app.optString("icon"), app.optString("link")));
        }
        return items;
    }

    private static void showRetryDialog(Activity activity, SplashDataListener listener) {
        Dialog dialog = new Dialog(activity);
        // Not cancelable, so the only way on is Retry, which dismisses the dialog and calls
        // onReload.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.ad_retry_dialog);
        dialog.findViewById(R.id.btn_retry).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onReload();
        });
        dialog.show();
    }
}
