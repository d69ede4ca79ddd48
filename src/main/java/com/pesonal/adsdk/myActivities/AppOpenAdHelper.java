/*
 * Loads one full-screen ad and later shows it, holding all state in static fields. requestAd sets
 * isRequested and starts a load with the AppOpenID preference. showAppOpenAd uses up that request
 * and either shows the loaded ad, falls back to AdManager's interstitial through showAd, or calls
 * the listener at once. Most of its paths also call AppOpenAdManager.requestAd, which runs the
 * same logic and calls back into this class. The two classes also share AdManager.adState, which
 * moves between "StrOpen" and "StrClosed".
 */
package com.pesonal.adsdk.myActivities;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.o;
import com.google.android.gms.ads.s;
import com.pesonal.adsdk.AdManager;

import java.util.Date;

public class AppOpenAdHelper {

   /**
    * Set by the load callback. The full-screen callback's b() sets it back to null, and
    * isAdAvailable reads it together with loadTimeMillis.
    */
   public static com.google.android.gms.ads.x.a_2 appOpenAd = null;
   private static com.google.android.gms.ads.x.a_2.a_3 loadCallback;
    /**
     * Wall-clock milliseconds when appOpenAd was stored. It stays 0 until a load succeeds.
     */
    public static long loadTimeMillis;
    /**
     * True from a new request until the load callback returns or no ad ID is found. While it is
     * true, showAdThenFinish finishes the activity without trying an ad.
     */
    public static boolean waitingForAd;
    public static OnDismissedListener onAdClosed;
    /**
     * The value "Fail" stops every onDismissed call in this class. Any other string lets the
     * listener run.
     */
    public static String adFailMode = "";
    public static boolean isAdShowing;
    private static Context appContext;
    /**
     * Set by requestAd and cleared on every path of showAppOpenAd, so each show uses up one
     * request.
     */
    public static boolean isRequested;

    /**
     * Passes AdManager.testDeviceIds into a configuration given to o.b, then calls o.a with an
     * empty callback. This runs on every requestAd call that passes the adsFlag check, even while
     * a request is already pending.
     */
    private static void initAds(Context context){
        s.a_2 configurationBuilder = new
                s.a_2();

        configurationBuilder.b(AdManager.testDeviceIds);
        o.b(configurationBuilder.a());
        o.a(context, new com.google.android.gms.ads.a0.c_2() {
            @Override
            public void a(com.google.android.gms.ads.a0.b_2 status) {
            }
        });
    }

    /**
     * Repeat calls are ignored until a show clears isRequested. adsFlag 0 returns before
     * anything loads.
     */
    public static void requestAd(Context context, String failMode){

        try {
            appContext = context;

            if(AdManager.adsFlag==0){return;};

            initAds(context);

            if (!isRequested) {
                Log.e("Ads2","FB Req");
                adFailMode = failMode;
                isRequested = true;
                waitingForAd = true;

                // A missing or empty AppOpenID only clears waitingForAd. isRequested stays true
                // with no ad, so the next showAppOpenAd takes the fallback branch.
                if (!AdManager.preferences.getString("AppOpenID", "").equals("")) {
                    loadAppOpenAd();
                } else {
                    clearWaiting();
                }
            }
        }catch (Exception exception){exception.printStackTrace();}
    }

    public static void clearWaiting(){try {waitingForAd = false;}catch (Exception exception){exception.printStackTrace();};}

    /**
     * AdManager's close callback resets adState and calls onAdClosed unless failMode is "Fail". An
     * exception thrown while starting the interstitial does the same. onAdClosed is read at that
     * point, so it has to be assigned first, as showAppOpenAd does.
     */
    public static void showAd(Context appContext, final String failMode){
        try {

            AdManager.adState = "StrOpen";

            AdManager.getInterstitialAdManager(appContext).showInterstitialAd(appContext, new AdManager.CloseCallback() {
                @Override
                public void onClose() {
                    AdManager.adState = "StrClosed";
                    if (!failMode.equals("Fail")) {AppOpenAdHelper.onAdClosed.onDismissed();};
                }
            });
        }catch (Exception exception){AdManager.adState="StrClosed";
            if (!failMode.equals("Fail")) {AppOpenAdHelper.onAdClosed.onDismissed();}; exception.printStackTrace();}
    }

    /**
     * Both paths cast the context to Activity. With a load still pending, the activity finishes at
     * once; otherwise it finishes when the listener passed to showAppOpenAd runs.
     */
    public static void showAdThenFinish(Context context) {
        if(!waitingForAd) {
            showAppOpenAd(context, "false", new OnDismissedListener() {
                @Override
                public void onDismissed() {
                    ((Activity) context).finish();
                }
            });
        }
        else{
            ((Activity) context).finish();
        }
    }

    /**
     * onAdClosed is replaced on every call, so only the latest listener is told about a dismissal,
     * including one from an earlier show.
     */
    public static void showAppOpenAd (Context appContext, final String failMode, final OnDismissedListener onAdClosedLoc) {

        AppOpenAdHelper.appContext = appContext;
        onAdClosed = onAdClosedLoc;

        // With no pending request, the else block goes straight to the interstitial fallback.
        if(isRequested){
            try {
                onAdClosed = onAdClosedLoc;

                // Falls back when an ad is on screen, none is loaded, the loaded one is 4 hours
                // old or more, or adState is anything but "StrClosed", for example "StrOpen" while
                // an interstitial is up.
                if((isAdShowing) || !isAdAvailable() || !AdManager.adState.equalsIgnoreCase("StrClosed")){
                    isRequested=false;
                    adFailMode = failMode;

                    // closeMode 1 shows nothing and calls the listener right away. Any other value
                    // tries the interstitial.
                    if(AdManager.closeMode==1) {
                        if (!adFailMode.equals("Fail")) {onAdClosed.onDismissed();}
                        AdManager.adState="StrClosed";
                    }
                    else{
                        showAd(appContext, adFailMode);
                    }
                    // The next ad is preloaded through the companion manager
                    AppOpenAdManager.requestAd(appContext, adFailMode);
                    return;
                };

                isRequested=false;
                adFailMode = failMode;

                if ((isAdShowing) || !isAdAvailable()) {
                    if (!adFailMode.equals("Fail")) {
                        AppOpenAdManager.requestAd(appContext, adFailMode);
                        onAdClosed.onDismissed();
                    }
                }

                else{

                    // The companion's load starts before this ad is shown.
                    AppOpenAdManager.requestAd(appContext, adFailMode);

                    // adFailMode and onAdClosed are static, so these methods read their values
                    // when they run, not when the callback is built. b() drops the used ad, c()
                    // leaves appOpenAd set, and e() marks the ad as on screen.
                    l fullScreenContentCallback =
                            new l() {
                                @Override
                                public void b() {
                                    appOpenAd = null;
                                    isAdShowing = false;
                                    if (!adFailMode.equals("Fail")) {onAdClosed.onDismissed();};
                                    AdManager.adState = "StrClosed";
                                }

                                @Override
                                public void c(com.google.android.gms.ads.a_2 adError) {
                                    if (!adFailMode.equals("Fail")) {onAdClosed.onDismissed();};
                                    AdManager.adState = "StrClosed";
                                }

                                @Override
                                public void e() {
                                    AdManager.adState = "StrOpen";
                                    isAdShowing = true;
                                }
                            };

                    // The callback is attached before c(...) is called with the activity. A
                    // context that is not an Activity throws at the cast, and the exception is
                    // caught without calling the listener.
                    appOpenAd.b(fullScreenContentCallback);
                    appOpenAd.c((Activity) AppOpenAdHelper.appContext);
                }
            }catch (Exception exception){exception.printStackTrace();}

        }else{
            onAdClosed = onAdClosedLoc;
            isRequested=false;
            adFailMode = failMode;
            showAd(appContext, failMode);
            AppOpenAdManager.requestAd(appContext, adFailMode);
        }
    }

    /**
     * Uses the appContext stored by requestAd. The error callback only clears waitingForAd, so any
     * earlier appOpenAd is kept.
     */
    private static void loadAppOpenAd () {
        try {
            loadCallback =
                    new com.google.android.gms.ads.x.a_2.a_3() {

                        @Override
                        public void a(m loadAdError) {
                            Log.e("AdmobBetaFive", "Error- " + loadAdError.toString());
                            clearWaiting();
                        }

                        @Override
                        public void b(com.google.android.gms.ads.x.a_2 ad) {
                            appOpenAd = ad;
                            loadTimeMillis = (new Date()).getTime();
                            waitingForAd = false;
                        }
                    };

            com.google.android.gms.ads.x.a_2.a(appContext, AdManager.preferences.getString("AppOpenID", ""), new com.google.android.gms.ads.f_2.a_2().c(), 1, loadCallback);

        }catch (Exception exception){exception.printStackTrace();}
    }

    public static boolean isAdAvailable() {
        // Example: an ad stored at time T and checked at T + 14,400,000 ms gives 14,400,000 <
        // 3,600,000 × 4, which is false, so exactly 4 hours counts as expired.
        return appOpenAd != null && isAdFresh(4);
    }

    // An ad loaded longer ago than the given number of hours counts as expired
    private static boolean isAdFresh(long numHours) {
        // Age uses Date wall-clock time, the same clock that stamped loadTimeMillis.
        long dateDifference = (new Date()).getTime() - loadTimeMillis;
        long numMilliSecondsPerHour = 3600000;

        return dateDifference < (numMilliSecondsPerHour * numHours);
    }
}
