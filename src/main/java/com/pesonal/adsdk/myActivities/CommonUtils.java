/*
 * Opens outside links with ACTION_VIEW intents. These are the store page built from the package
 * name and the privacy policy and gift links from the app_privacyPolicyLink and GiftLink settings
 * that applyConfig saves. Sharing sends that same store link as text through a chooser.
 */
package com.pesonal.adsdk.myActivities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pesonal.adsdk.AdManager;

/**
 * Store, share, privacy policy and gift links of the start and end screens.
 */
public class CommonUtils {

    private static String storeLink(Context context) {
        return "http://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    private static void openLink(Context context, String link) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    public static void rateApp(Context context) {
        openLink(context, storeLink(context));
    }

    public static void shareApp(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, storeLink(context));
        context.startActivity(Intent.createChooser(share, "Share via"));
    }

    public static void openPrivacyPolicy(Context context) {
        openLink(context, AdManager.preferences.getString("app_privacyPolicyLink", ""));
    }

    /**
     * The context is unused; an unset or empty GiftLink means no gift, so callers can hide the
     * entry before openGift is used.
     */
    public static boolean isGiftEnabled(Context context) {
        return !AdManager.preferences.getString("GiftLink", "").isEmpty();
    }

    public static void openGift(Context context) {
        openLink(context, AdManager.preferences.getString("GiftLink", ""));
    }
}
