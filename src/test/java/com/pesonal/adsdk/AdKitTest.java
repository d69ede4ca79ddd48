/*
 * Exercises the ad layer under Robolectric: interstitials, the house-ad dialog, app-open ads, and
 * native and banner placements. Screens are driven through helpers from AppTestBase, and the
 * shared config and settings are changed between phases of a test. Tests read static state such as
 * InterstitialAdHelper.interstitialAd, AdManager.adShownCount and AdManager.adState, so they
 * compare counts against a value captured just before the action, not against fixed numbers.
 * Timing checks work by advancing the main looper with idle and idleFor. adPlace builds a fresh
 * activity and checks one container after onCreate and again after onResume.
 */
package com.pesonal.adsdk;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvodex.provpnmstr.AppTestBase;
import com.elvodex.provpnmstr.R;
import com.elvodex.provpnmstr.myAds.b_ExitActivity;
import com.elvodex.provpnmstr.myAds.b_SkipActivity;
import com.elvodex.provpnmstr.myAds.b_TapToStartActivity;
import com.pesonal.adsdk.myActivities.AppOpenAdHelper;
import com.pesonal.adsdk.myActivities.AppOpenAdManager;
import com.pesonal.adsdk.myActivities.InterstitialAdHelper;
import com.pesonal.adsdk.myActivities.OnDismissedListener;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


public class AdKitTest extends AppTestBase {

    /**
     * Five hours in milliseconds; subtracting it from a load time makes an app-open ad older than
     * the four-hour limit the tests expect.
     */
    private static final long HOURS_5 = 5 * 3600000L;

    /** The container's ad text, "" when empty, "hidden" when not shown. */
    private static String adIn(Activity a, int id) {
        ViewGroup c = a.findViewById(id);
        // Visibility is checked first, so a hidden container reports "hidden" even if it still
        // holds a child; a visible one must have a TextView as its first child, as the cast shows.
        return c.getVisibility() != View.VISIBLE ? "hidden"
                : c.getChildCount() == 0 ? "" : ((TextView) c.getChildAt(0)).getText().toString();
    }

    /** Checks the container after onCreate, then after onResume. */
    private static void adPlace(Class<? extends Activity> type, int id, String created, String resumed) {
        // create() alone stops after onCreate, so the first check sees only what the screen placed
        // there; start().resume() then runs the rest, and idle() lets posted loads finish before
        // each check.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type).create();
        idle();
        assertEquals(created, adIn(c.get(), id));
        c.start().resume();
        idle();
        assertEquals(resumed, adIn(c.get(), id));
    }

    @Test
    public void interstitialLoadsOnceAndShowsAfterLoadingDialogDelay() throws Exception {
        b_TapToStartActivity t = open(launchAndRoute());
        com.google.android.gms.ads.b0.a_2 first = InterstitialAdHelper.interstitialAd;
        assertEquals("interstitial-unit-1", first.getAdUnitId());
        // A second load request while an interstitial is already held must leave the same object
        // in place, so only one load happens.
        AdManager.getInstance(t).loadAds(t);
        idle();
        assertSame(first, InterstitialAdHelper.interstitialAd);

        // adShownCount is static and not reset here, so the test compares against this baseline.
        int shown = AdManager.adShownCount;
        open(click(t, R.id.startLL));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Loading Ad...", ((TextView) loading.findViewById(AdViewIds.loadingTitle)).getText().toString());
        // Nothing has shown at 1900 ms and one show has happened by 2100 ms, so the dialog delay
        // lies in between; by then the dialog is closed and a fresh interstitial has replaced the
        // shown one.
        idleFor(1900);
        assertEquals(shown, AdManager.adShownCount);
        idleFor(200);
        assertEquals(shown + 1, AdManager.adShownCount);
        assertFalse(loading.isShowing());
        assertNotSame(first, InterstitialAdHelper.interstitialAd);
    }

    @Test
    public void interstitialShowsAtOnceWithoutDialogOrWithUnreadableDelay() throws Exception {
        // With the loading dialog off, opening the next screen shows the ad at once and no dialog
        // is ever created.
        setting("ShowInterAdLoadingDialog", "off");
        b_TapToStartActivity t = open(launchAndRoute());
        int shown = AdManager.adShownCount;
        Intent privacy = click(t, R.id.startLL);
        open(privacy);
        assertEquals(shown + 1, AdManager.adShownCount);
        assertNull(ShadowDialog.getLatestDialog());

        // Upper-case ON is read as on, and a loading time that is not a number does not hold the
        // ad back: it shows before open returns and the latest dialog is not showing.
        setting("ShowInterAdLoadingDialog", "ON");
        setting("AdDialogLoadingTime", "soon");
        launchAndRoute();
        // The intent from the first launch is reused after relaunching with the new settings.
        open(privacy);
        assertEquals(shown + 2, AdManager.adShownCount);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void houseAdWhenNothingLoadsAndItsCloseCallsTheListener() throws Exception {
        // With ads set to 0 no interstitial is loaded, so the back press on the more screen has
        // only the house-ad dialog to show.
        config.put("ads", 0);
        Intent more = click(open(launchAndRoute()), R.id.moreLL);
        assertNull(InterstitialAdHelper.interstitialAd);
        Activity m = open(more);
        m.onBackPressed();
        Dialog house = ShadowDialog.getLatestDialog();
        assertTrue(house instanceof AdDialog);
        assertEquals("Try our Notes app", ((TextView) house.findViewById(R.id.ad_title)).getText().toString());
        // Install opens the ad's link but leaves the screen open; only the close button dismisses
        // the dialog and calls the listener, which finishes the screen.
        house.findViewById(R.id.ad_install).performClick();
        assertEquals("http://localhost:8089/notes.html", nextStartedActivity().getDataString());
        assertFalse(m.isFinishing());
        house.findViewById(R.id.ad_close).performClick();
        assertFalse(house.isShowing());
        assertTrue(m.isFinishing());

        // A failed load shows the house ad too, and its close lets the next ad show.
        config.put("ads", 1).put("interstitialIds", new JSONArray());
        // An empty id list still counts as a request, so adRequested is true while the load itself
        // fails.
        open(launchAndRoute());
        assertTrue(InterstitialAdHelper.adRequested);
        open(more).onBackPressed();
        house = ShadowDialog.getLatestDialog();
        // adState reads StrOpen while the house ad is up and StrClosed once it is closed.
        assertEquals("StrOpen", AdManager.adState);
        house.findViewById(R.id.ad_close).performClick();
        assertEquals("StrClosed", AdManager.adState);

        // With adShownState 1 it skips the house ad and calls the listener at once.
        config.put("adShownState", 1);
        launchAndRoute();
        m = open(more);
        m.onBackPressed();
        assertTrue(m.isFinishing());
        // No new dialog was built: the latest is still the one closed in the previous phase.
        assertSame(house, ShadowDialog.getLatestDialog());

        // Without a house ad in the config the listener is called at once too.
        config.put("adShownState", 0).remove("units");
        launchAndRoute();
        m = open(more);
        m.onBackPressed();
        assertTrue(m.isFinishing());
        // State stays StrClosed because no ad was opened in this phase.
        assertEquals("StrClosed", AdManager.adState);
    }

    @Test
    public void appOpenShowsFreshAdElseFallsBackByCloseModeAndPreloadsTheOther() throws Exception {
        b_TapToStartActivity t = open(launchAndRoute());
        int[] closed = {0};
        OnDismissedListener listener = () -> closed[0]++;
        // Loads into AppOpenAdManager; AppOpenAdHelper is the second holder the test alternates
        // with.
        AdManager.getInstance(t).loadAppOpenAd(t);
        idle();
        assertEquals("app-open-unit-1", AppOpenAdManager.appOpenAd.getAdUnitId());
        int shown = AdManager.adShownCount;
        // A fresh ad shows: after idling, the listener has run once, the used ad is cleared, state
        // is StrClosed, and AppOpenAdHelper has requested and holds the next ad.
        AppOpenAdManager.showAppOpenAd(t, "", listener);
        assertTrue(AppOpenAdHelper.isRequested);
        idle();
        assertEquals(1, closed[0]);
        assertNull(AppOpenAdManager.appOpenAd);
        assertEquals("StrClosed", AdManager.adState);
        assertNotNull(AppOpenAdHelper.appOpenAd);

        // Older than 4 h: the interstitial (after its loading dialog) stands in.
        AppOpenAdHelper.loadTimeMillis -= HOURS_5;
        AppOpenAdHelper.showAppOpenAd(t, "", listener);
        // The stale ad is not shown and the listener waits; the other manager has started a
        // request instead.
        assertTrue(AppOpenAdManager.isRequested);
        assertEquals(1, closed[0]);
        // 2500 ms is past the loading-dialog delay found in the first test (under 2100 ms), so the
        // interstitial shows, one more show is counted, and the listener then runs.
        idleFor(2500);
        assertEquals(shown + 1, AdManager.adShownCount);
        assertEquals(2, closed[0]);
        assertNotNull(AppOpenAdHelper.appOpenAd);

        // With closeMode 1 a stale ad does not fall back to the interstitial: the listener runs at
        // once, and after 2500 ms the show count has not moved.
        config.put("closeMode", 1);
        launchAndRoute();
        AppOpenAdManager.loadTimeMillis -= HOURS_5;
        AppOpenAdManager.showAppOpenAd(t, "", listener);
        assertEquals(3, closed[0]);
        assertTrue(AppOpenAdHelper.isRequested);
        idleFor(2500);
        assertEquals(shown + 1, AdManager.adShownCount);

        // "Fail" shows the ad but keeps the listener out.
        AppOpenAdHelper.showAppOpenAd(t, "Fail", listener);
        idle();
        // The ad is used up even though the listener is not called.
        assertNull(AppOpenAdHelper.appOpenAd);
        assertEquals(3, closed[0]);
    }

    @Test
    public void nativeAndBannerAdsLandByLoadPlaceFallingBackToSecondaryIds() throws Exception {
        // With default settings, ads are placed during onCreate from the primary ids, and resuming
        // keeps them.
        launchAndRoute();
        adPlace(b_TapToStartActivity.class, R.id.native_container, "Ad native-unit-1", "Ad native-unit-1");
        adPlace(b_TapToStartActivity.class, R.id.banner_container, "Ad banner-unit-1", "Ad banner-unit-1");
        adPlace(b_SkipActivity.class, R.id.native_container, "Ad native-unit-1", "Ad native-unit-1");
        adPlace(b_ExitActivity.class, R.id.banner_container, "Ad banner-unit-1", "Ad banner-unit-1");

        setting("NativeAdLoadPlace", "onResume");
        setting("BannerAdLoadPlace", "onResume");
        // The primary lists of both kinds and the banner's secondary list are emptied, so native
        // falls back to native-unit-2, while the banner has no id left and its container is hidden
        // after onResume.
        config.put("nativePrimaryIds", new JSONArray()).put("bannerPrimaryIds", new JSONArray())
                .put("bannerSecondaryIds", new JSONArray());
        launchAndRoute();
        // Empty after onCreate because loading now waits for onResume.
        adPlace(b_TapToStartActivity.class, R.id.native_container, "", "Ad native-unit-2");
        adPlace(b_TapToStartActivity.class, R.id.banner_container, "", "hidden");
        adPlace(b_SkipActivity.class, R.id.native_container, "", "Ad native-unit-2");
        adPlace(b_ExitActivity.class, R.id.banner_container, "", "hidden");
    }

    @Test
    public void eachScreenAdFollowsItsOwnSwitch() throws Exception {
        // Turning one screen's switch off leaves its container visible but empty, unlike the
        // hidden container a failed banner load gives, while the other screens still load their
        // ads.
        config.getJSONObject("extraData").put("TapToStartActivity_ON_OFF_NativeAds", "off")
                .put("ExitActivity_ON_OFF_BannerAds", "off");
        launchAndRoute();
        adPlace(b_TapToStartActivity.class, R.id.native_container, "", "");
        adPlace(b_TapToStartActivity.class, R.id.banner_container, "Ad banner-unit-1", "Ad banner-unit-1");
        adPlace(b_SkipActivity.class, R.id.native_container, "Ad native-unit-1", "Ad native-unit-1");
        adPlace(b_ExitActivity.class, R.id.banner_container, "", "");
    }
}
