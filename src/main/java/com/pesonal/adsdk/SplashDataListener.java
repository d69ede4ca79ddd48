/*
 * Every callback runs on the main thread. Each attempt ends in exactly one of onReload,
 * onRedirect, onUpdate or onSuccess, and ongetExtradata can only come just before onSuccess.
 */
package com.pesonal.adsdk;

import org.json.JSONObject;

/**
 * What ADS_SplashActivity.initAds reports once the ad config is read, or failed to be.
 */
public interface SplashDataListener {
    void onReload();

    void onSuccess();

    void onRedirect(String url);

    void onUpdate(String url);

    void ongetExtradata(JSONObject extraData);
}
