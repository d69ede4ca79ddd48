/*
 * Runs the same request, load and show flow as AppOpenAdHelper, but with its own static ad, flags
 * and listener. Each class preloads through the other: showing or skipping here calls
 * AppOpenAdHelper.requestAd, and the helper calls back into this class. Both read and write
 * AdManager.adState, so an ad open in one class makes the other fall back. requestAd must come
 * before showAppOpenAd, because only a pending request lets a loaded ad be shown.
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

public class AppOpenAdManager {

   /**
    * Filled by the load callback and cleared when the shown ad's b() callback runs. Until a load
    * succeeds it is null and isAdAvailable is false.
    */
   public static com.google.android.gms.ads.x.a_2 appOpenAd = null;
   private static com.google.android.gms.ads.x.a_2.a_3 loadCallback;
    public static long loadTimeMillis;
    /**
     * showAdThenFinish reads this flag. While a load is in flight, the activity is finished
     * without any ad.
     */
    public static boolean waitingForAd;
    public static OnDismissedListener onAdClosed;
    public static String adFailMode = "";
    public static boolean isAdShowing;
    private static Context appContext;
    /**
     * Set only when requestAd gets past adsFlag. Cleared by every path of showAppOpenAd.
     */
    public static boolean isRequested;

    /**
     * Runs on each requestAd call past the adsFlag check. It passes AdManager.testDeviceIds to o.b
     * and then calls o.a with an empty callback.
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

    public static void requestAd(Context context, String failMode){

        try {
            appContext = context;

            // With adsFlag 0 nothing is loaded and isRequested is left unchanged.
            if(AdManager.adsFlag==0){return;};

            initAds(context);

            // A second call while a request is pending changes nothing. adFailMode keeps the
            // earlier value.
            if (!isRequested) {
                Log.e("Ads2","FB Req");
                adFailMode = failMode;
                isRequested = true;
                waitingForAd = true;

                // With no AppOpenID stored, isRequested stays true but no ad arrives, so the next
                // show takes the fallback branch.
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
     * If the interstitial call throws, adState is reset and the listener runs, just as when the
     * interstitial closes. A null onAdClosed here throws out of the catch block.
     */
    public static void showAd(Context appContext, final String failMode){
        try {

            AdManager.adState = "StrOpen";

            AdManager.getInterstitialAdManager(appContext).showInterstitialAd(appContext, new AdManager.CloseCallback() {
                @Override
                public void onClose() {
                    AdManager.adState = "StrClosed";
                    if (!failMode.equals("Fail")) {AppOpenAdManager.onAdClosed.onDismissed();};
                }
            });
        }catch (Exception exception){AdManager.adState="StrClosed";
            if (!failMode.equals("Fail")) {AppOpenAdManager.onAdClosed.onDismissed();}; exception.printStackTrace();}
    }

    /**
     * The context must be an Activity. It is finished after the dismissal callback, or at once if
     * a load is still pending.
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

    public static void showAppOpenAd (Context appContext, final String failMode, final OnDismissedListener onAdClosedLoc) {

        // Unlike AppOpenAdHelper, onAdClosed is assigned only inside each branch below.
        AppOpenAdManager.appContext = appContext;

        if(isRequested){
            try {
                onAdClosed = onAdClosedLoc;

                // Any one of these sends the call to the fallback: an ad on screen, no fresh ad (4
                // hours or older), or adState other than "StrClosed", matched ignoring case.
                if((isAdShowing) || !isAdAvailable() || !AdManager.adState.equalsIgnoreCase("StrClosed")){
                    isRequested=false;
                    adFailMode = failMode;

                    // closeMode 1 skips the interstitial. The listener runs unless the mode is
                    // "Fail".
                    if(AdManager.closeMode==1) {
                        if (!adFailMode.equals("Fail")) {onAdClosed.onDismissed();}
                        AdManager.adState="StrClosed";
                    }
                    else{
                        showAd(appContext, adFailMode);
                    }
                    // The next ad is preloaded through the companion manager
                    AppOpenAdHelper.requestAd(appContext, adFailMode);
                    return;
                };

                isRequested=false;
                adFailMode = failMode;

                if ((isAdShowing) || !isAdAvailable()) {
                    if (!adFailMode.equals("Fail")) {
                        AppOpenAdHelper.requestAd(appContext, adFailMode);
                        onAdClosed.onDismissed();
                    }
                }

                else{

                    // The companion's load starts before this ad is shown.
                    AppOpenAdHelper.requestAd(appContext, adFailMode);

                    // The callback reads the static adFailMode and onAdClosed when it fires. A
                    // newer showAppOpenAd call therefore changes which listener hears this ad's
                    // dismissal.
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

                    // The callback is attached first, then c(...) receives the stored context cast
                    // to Activity. A failed cast is caught and only printed.
                    appOpenAd.b(fullScreenContentCallback);
                    appOpenAd.c((Activity) AppOpenAdManager.appContext);
                }
            }catch (Exception exception){exception.printStackTrace();}

        }else{
            // Without a pending request, the interstitial is tried whatever appOpenAd holds.
            onAdClosed = onAdClosedLoc;
            isRequested=false;
            adFailMode = failMode;
            showAd(appContext, failMode);
            AppOpenAdHelper.requestAd(appContext, adFailMode);
        }
    }

    /**
     * Reads the AppOpenID preference when called. A failed load clears waitingForAd and leaves
     * appOpenAd and loadTimeMillis as they were.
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
        // Needs both a stored ad and an age under 4 hours, measured from loadTimeMillis.
        return appOpenAd != null && isAdFresh(4);
    }

    // An ad loaded longer ago than the given number of hours counts as expired
    private static boolean isAdFresh(long numHours) {
        long dateDifference = (new Date()).getTime() - loadTimeMillis;
        long numMilliSecondsPerHour = 3600000;

        // Example: a 3-hour-old ad gives 10,800,000 < 14,400,000, so it is fresh; a 4-hour-old ad
        // is not.
        return dateDifference < (numMilliSecondsPerHour * numHours);
    }
}
