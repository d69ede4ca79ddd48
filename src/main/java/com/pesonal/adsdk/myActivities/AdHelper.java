/*
 * Decides whether an ad may be shown, from the network state and AdManager.adState.
 */
package com.pesonal.adsdk.myActivities;

import android.content.Context;

import com.pesonal.adsdk.AdManager;

public class AdHelper {

    /**
     * True when the device is online and no full-screen ad is on screen.
     */
    public static boolean canShowAds(Context context) {
        return AdUtils.isNetworkAvailable(context) && !AdManager.adState.equals("StrOpen");
    }
}
