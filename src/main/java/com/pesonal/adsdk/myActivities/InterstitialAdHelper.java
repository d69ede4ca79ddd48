/*
 * Keeps one preloaded full-screen ad in static fields and shows it on demand, or shows an AdDialog
 * fallback when no ad is ready. loadAd sets up the ad library and calls requestAd, which stores
 * the loaded ad and attaches its callbacks through setAdCallback. showInterstitial uses the held
 * ad, sometimes after a timed loading dialog, then calls loadAd again so the next ad starts
 * loading. adRequested and adLoading track the request in flight, and an adMode of "Fail" stops
 * the close paths from calling closeListener. AdManager.adState becomes "StrOpen" on show and
 * "StrClosed" when the ad or fallback closes.
 */
package com.pesonal.adsdk.myActivities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.o;
import com.google.android.gms.ads.s;
import com.pesonal.adsdk.AdDialog;
import com.pesonal.adsdk.AdLayoutIds;
import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.AdStyleIds;
import com.pesonal.adsdk.AdUnitConfig;
import com.pesonal.adsdk.AdViewIds;

public class InterstitialAdHelper {
    /**
     * The ad ready to show. It is null until requestAd's success callback runs, and
     * showInterstitial sets it back to null once it has been used.
     */
    public static com.google.android.gms.ads.b0.a_2 interstitialAd;
    /**
     * Read when an ad or fallback closes; the value "Fail" skips closeListener. It is also passed
     * on to the next loadAd call.
     */
    public static String adMode = "";
    /**
     * True from the moment loadAd issues a request until the load succeeds or fails; while it is
     * set, showAdThenFinish and showLoadingDialog do not show anything.
     */
    public static boolean adLoading;
    /**
     * Set when a request goes out and cleared only by showInterstitial. It stops loadAd from
     * sending a second request and decides whether showInterstitial looks for a held ad or goes
     * straight to the fallback.
     */
    public static boolean adRequested;
    /**
     * Replaced on each call that shows something, and read later by the ad callbacks and the
     * fallback dialog.
     */
    public static OnDismissedListener closeListener;
    private static Context appContext;
    /**
     * Rebuilt on every showInterstitial call, so each callback dismisses the most recent loading
     * dialog.
     */
    private static Dialog loadingDialog;

    public static void setAdCallback() {
        // The callbacks read the static fields when they fire, so they see the adMode and
        // closeListener set by the latest showInterstitial rather than the values present at load
        // time.
        interstitialAd.b(new l() {
            @Override
            public void b() {

                if (!adMode.equals("Fail")) {
                    closeListener.onDismissed();
                }

                AdManager.adState = "StrClosed";
                loadingDialog.dismiss();
                Log.e("TAG", "The ad was dismissed.");
            }

            @Override
            public void c(com.google.android.gms.ads.a_2 adError) {
                super.c(adError);
                Log.e("TAG", "onAdFailedToShowFullScreenContent.");

                if (!adMode.equals("Fail")) {
                    closeListener.onDismissed();
                }

                AdManager.adState = "StrClosed";
                loadingDialog.dismiss();

            }

            @Override
            public void e() {
                Log.e("TAG", "The ad was shown.");

                // The shown count goes up only while AdManager.adShownState is 0.
                if (AdManager.adShownState == 0) {
                    AdManager.adShownCount += 1;
                }

            }
        });
    }

    /**
     * Finishing needs mode to be exactly "true", "True" or "TRUE", so "tRUE" never finishes the
     * activity. When an ad or fallback is shown, finish waits for the listener, which runs after
     * it closes.
     */
    public static void showAdThenFinish(final Activity activity, final String adUnit, final String mode) {
        if (!adLoading) {
            showInterstitial(activity, adUnit, mode, new OnDismissedListener() {
                @Override
                public void onDismissed() {
                    if (mode.equals("true") || mode.equals("True") || mode.equals("TRUE")) {
                        activity.finish();
                    }
                }
            });
        } else {
            if (mode.equals("true") || mode.equals("True") || mode.equals("TRUE")) {
                activity.finish();
            }
        }
    }

    /**
     * The library setup and test-device configuration run on every call, even when adRequested
     * blocks a new request. msg becomes adMode only when a request is actually sent.
     */
    public static void loadAd(Context c, String adUnit, String msg) {
        try {
            appContext = c;
            // With adsFlag at 0, both SDK setup and the request are skipped.
            if (AdManager.adsFlag != 0) {
                //It will initialize the GMA SDK
                o.a(c, new com.google.android.gms.ads.a0.c_2() {
                    @Override
                    public void a(com.google.android.gms.ads.a0.b_2 initializationStatus) {
                    }
                });

                // Assign test devices.
                s.a_2 builder = new s.a_2();
                builder.b(AdManager.testDeviceIds);
                s requestConfiguration = builder.a();

                //Set them into the singleton SDK.
                o.b(requestConfiguration);
                if (!adRequested) {
                    Log.e("Ads1", "FB Req");
                    adMode = msg;
                    adRequested = true;
                    adLoading = true;
                    requestAd(adUnit);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the load fails. adRequested stays true, so a later showInterstitial finds no ad
     * and takes the branch that clears adRequested and reloads.
     */
    public static void resetLoadingFlag(){
        try{
            Log.e("sdkInter1", "Load");
            adLoading = false;

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses the "Interstitial" unit config from AdManager; when there is none, it closes at once
     * and calls the listener.
     */
    private static void showFallbackAd(Context context) {
        Log.e("sdkInter1", "Show");
        AdUnitConfig adConfig = AdManager.getAdConfig(context).getUnitConfig("Interstitial");
        if(adConfig != null) {
            try {
                AdDialog dialog = new AdDialog(context, adConfig);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setDismissListener(new AdDialog.AdDialogListener() {
                    @Override
                    public void onClose() {
                        dialog.dismiss();
                        AdManager.adState = "StrClosed";
                        if (!adMode.equals("Fail")) {
                            closeListener.onDismissed();
                        }
                    }
                });
                dialog.show();
            } catch(Exception e) {
                e.printStackTrace();
            }
        } else {
            AdManager.adState = "StrClosed";
            if (!adMode.equals("Fail")) {
                closeListener.onDismissed();
            }
        }
    }

    /**
     * Mode "false" is not "Fail", so the listener runs and dismisses the loading dialog.
     */
    public static void showLoadingDialog(Context c, String adUnit) {
        if (!adLoading) {
            InterstitialAdHelper.showInterstitial(c, adUnit, "false", new OnDismissedListener() {
                @Override
                public void onDismissed() {

                    loadingDialog.dismiss();

                }
            });
        }
    }

    /**
     * The loading dialog is built on every call, even on paths that never show it.
     */
    public static void showInterstitial(final Context context, final String adUnit, String mode, OnDismissedListener listener) {
        appContext = context;

        loadingDialog = new Dialog(context, AdStyleIds.fullScreenDialogTheme);
        View viewLoading = LayoutInflater.from(context).inflate(AdLayoutIds.loadingDialog, null);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(viewLoading);
        loadingDialog.setCancelable(false);

        TextView tv = loadingDialog.findViewById(AdViewIds.loadingTitle);
        tv.setText(AdManager.preferences.getString("AdLoadingTitle", ""));

        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // When no request is pending, the else branch shows the fallback and starts a new load.
        if (adRequested) {

            AdManager.adState = "StrOpen";
            try {
                closeListener = listener;
                final com.google.android.gms.ads.b0.a_2 ad = interstitialAd;
                if (ad != null) {
                    adMode = mode;
                    // The setting is compared without regard to case, so "ON" also turns on the
                    // loading dialog.
                    if (AdManager.preferences.getString("ShowInterAdLoadingDialog", "").equalsIgnoreCase("on")) {
                        loadingDialog.show();
                        try {

                            // The delay in milliseconds comes from preferences; "1500" keeps the
                            // loading dialog up for 1.5 s and then shows the ad. An empty or
                            // non-numeric value makes parseInt throw, and the catch shows the ad
                            // right away.
                            new CountDownTimer(Integer.parseInt(AdManager.preferences.getString("AdDialogLoadingTime", "")), 10) {
                                public void onFinish() {
                                    ad.d((Activity) context);

                                }

                                public void onTick(long millisUntilFinished) {

                                }
                            }.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                            ad.d((Activity) context);
                        }
                    } else {
                        ad.d((Activity) context);
                    }


                    // adRequested is cleared on every path that reaches the held ad, which is
                    // used once.
                    adRequested = false;
                    // The timer holds its own final copy of the ad, so clearing the field does not
                    // stop the delayed show.
                    interstitialAd = null;
                    // adRequested is now false, so this call sends a fresh request and sets
                    // adLoading again.
                    InterstitialAdHelper.loadAd(appContext, adUnit, adMode);
                } else {
                    // A request was made but no ad has arrived, either because it failed or
                    // because it is still loading.
                    adRequested = false;
                    adMode = mode;
                    // With adShownState at 1, the call closes at once with no fallback.
                    if (AdManager.adShownState == 1) {
                        if (!adMode.equals("Fail")) {
                            closeListener.onDismissed();
                        }

                        AdManager.adState = "StrClosed";
                    } else {
                        showFallbackAd(appContext);
                    }

                    InterstitialAdHelper.loadAd(appContext, adUnit, adMode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            closeListener = listener;
            adMode = mode;
            showFallbackAd(context);

            InterstitialAdHelper.loadAd(appContext, adUnit, adMode);

        }

    }


    /**
     * On success it stores the ad, clears adLoading and attaches callbacks. On failure it only
     * clears adLoading and leaves adRequested set.
     */
    private static void requestAd(String adUnit) {
        com.google.android.gms.ads.f_2 adRequest = new com.google.android.gms.ads.f_2.a_2().c();
        try {
            // appContext was set by loadAd just before this call.
            com.google.android.gms.ads.b0.a_2.a(appContext, adUnit, adRequest, new com.google.android.gms.ads.b0.b_2() {
                @Override
                public void a(m loadAdError) {
                    super.a(loadAdError);
                    Log.e("Intertitial_four", "Error." + loadAdError.a() + "-" + loadAdError.toString());
                    resetLoadingFlag();
                }

                @Override
                public void b(com.google.android.gms.ads.b0.a_2 ad) {
                    super.b(ad);
                    interstitialAd = ad;
                    adLoading = false;
                    Log.e("Intertitial_four", "onAdLoaded.");
                    setAdCallback();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
