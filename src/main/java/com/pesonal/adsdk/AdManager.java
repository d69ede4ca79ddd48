/*
 * Holds the ad settings as static fields and exposes them through a lazily created singleton whose
 * methods pass the first id of each array to the helpers. Nothing here fetches: until
 * ADS_SplashActivity.applyConfig runs, the id arrays hold a single empty string and the lists and
 * map are empty. adState is shared with AdHelper.canShowAds, which refuses ads while adState
 * equals "StrOpen".
 */
package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.pesonal.adsdk.myActivities.AppOpenAdManager;
import com.pesonal.adsdk.myActivities.InterstitialAdHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point of the ad kit. The settings are static and filled from the ad config by
 * ADS_SplashActivity.initAds; loading and showing go through InterstitialAdHelper and
 * AppOpenAdManager. Every id array keeps at least one entry, so callers can read index 0.
 */
public class AdManager {

    /**
     * Set by ADS_SplashActivity.initAds and null before then, so every getString on it needs
     * initAds to have run first.
     */
    public static SharedPreferences preferences;
    public static int adsFlag;
    public static int closeMode;
    public static int adShownState;
    public static int adShownCount;
    public static int moreAppsStatus;
    /**
     * Starts as "StrClosed"; AdHelper treats only "StrOpen" as a full-screen ad on screen.
     */
    public static String adState = "StrClosed";
    public static String splashState = "";
    public static List<String> testDeviceIds = new ArrayList<>();
    public static String[] interstitialIds = {""};
    public static String[] nativePrimaryIds = {""};
    public static String[] nativeSecondaryIds = {""};
    public static String[] bannerPrimaryIds = {""};
    public static String[] bannerSecondaryIds = {""};
    public static List<AppItem> moreApps = new ArrayList<>();
    public static List<AppItem> exitApps = new ArrayList<>();
    /**
     * Keyed by the unit names in the config's units object and rebuilt on each applyConfig.
     */
    public static Map<String, AdUnitConfig> unitConfigs = new HashMap<>();

    private static AdManager instance;

    public interface CloseCallback {
        void onClose();
    }

    /**
     * The context is unused; the first call creates the instance and every later call returns that
     * same one.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Alias of getInstance; getInterstitialAdManager, getAdConfig and getInstance all return the
     * one instance.
     */
    public static AdManager getInterstitialAdManager(Context context) {
        return getInstance(context);
    }

    public static AdManager getAdConfig(Context context) {
        return getInstance(context);
    }

    /**
     * Returns null for a name absent from the config.
     */
    public AdUnitConfig getUnitConfig(String unitName) {
        return unitConfigs.get(unitName);
    }

    public List<AppItem> getMoreApps() {
        return moreApps;
    }

    public List<AppItem> getExitApps() {
        return exitApps;
    }

    public void loadAds(Context context) {
        // Always uses index 0; the other ids in interstitialIds are not read here.
        InterstitialAdHelper.loadAd(context, interstitialIds[0], "");
    }

    public void showAds(Activity activity) {
        InterstitialAdHelper.showLoadingDialog(activity, interstitialIds[0]);
    }

    public void showInterstitialAd(Context context, CloseCallback callback) {
        InterstitialAdHelper.showInterstitial(context, interstitialIds[0], "", callback::onClose);
    }

    /**
     * Shows the interstitial, then finishes the activity when mode is "true".
     */
    public void handleBackPressed(Activity activity, String mode) {
        InterstitialAdHelper.showAdThenFinish(activity, interstitialIds[0], mode);
    }

    public void loadAppOpenAd(Context context) {
        AppOpenAdManager.requestAd(context, "");
    }

    public void showAppOpenAd(Activity activity) {
        AppOpenAdManager.showAppOpenAd(activity, "", () -> { });
    }

    /**
     * Fills the container with an ad of the primary id, or of the secondary one when the primary
     * is empty; with neither the container is hidden.
     */
    public void showNativeAd(ViewGroup container, String primaryId, String secondaryId) {
        String adUnitId = primaryId.isEmpty() ? secondaryId : primaryId;
        // Emptied first, so a second call replaces the earlier ad instead of stacking views.
        container.removeAllViews();
        if (adUnitId.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(container.getContext());
        adView.setAdUnitId(adUnitId);
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
        adView.loadAd(new com.google.android.gms.ads.f_2.a_2().c());
    }

    /**
     * Takes the same path as showNativeAd, so banner and native slots get the same kind of view.
     */
    public void showBannerAd(ViewGroup container, String primaryId, String secondaryId) {
        showNativeAd(container, primaryId, secondaryId);
    }
}
