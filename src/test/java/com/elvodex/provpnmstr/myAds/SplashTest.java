/*
 * Checks what the splash does with the served config. It covers where the splash routes for each
 * StartMode, privacy flag and stored consent, and which fields its AdConfig entry keeps. It also
 * covers when the splash blocks with an update or install dialog, and how it offers a retry when
 * the config can't be read or there is no network. route() empties the static configList before
 * each launch, and splashDialog() waits only for a dialog from the new launch.
 */
package com.elvodex.provpnmstr.myAds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.elvodex.provpnmstr.AppTestBase;
import com.elvodex.provpnmstr.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SplashTest extends AppTestBase {

    private static String route() throws Exception {
        b_SplashActivity.configList.clear();
        // The greedy pattern strips everything through the last dot, so
        // com.elvodex.provpnmstr.activity.MainActivity becomes MainActivity.
        return launchAndRoute().getComponent().getClassName().replaceAll(".*\\.", "");
    }

    private static Dialog splashDialog() throws Exception {
        // Remembering the previous dialog stops a dialog left over from an earlier launch in the
        // same test from ending the wait.
        Dialog before = ShadowDialog.getLatestDialog();
        launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void singleStartRoutesToTapToStart() throws Exception {
        assertEquals(b_TapToStartActivity.class.getName(), launchAndRoute().getComponent().getClassName());
        assertEquals("Tap to start", b_SplashActivity.configList.get(0).tapToStartText);
    }

    @Test
    public void routesByStartModeThenPrivacyFlagAndConsent() throws Exception {
        JSONObject settings = config.getJSONObject("settings");
        JSONObject extra = config.getJSONObject("extraData");
        // Lower-case doublestart still routes to the skip screen, so the mode is matched without
        // regard to case.
        settings.put("StartMode", "doublestart");
        assertEquals("b_SkipActivity", route());
        // A setting the served config drops is dropped here too: the default routing follows.
        settings.remove("StartMode");
        assertEquals("b_PrivacyPolicyActivity", route());
        // The parsed entry carries the texts, tint, default country and backend URL that later
        // screens read.
        AdConfig c = b_SplashActivity.configList.get(0);
        assertEquals("Skip", c.skipText);
        assertEquals("#1E88E5", c.getTintColor());
        assertEquals("us", c.defaultCountry);
        assertEquals("https://backend.example", c.baseUrl);
        extra.put("PrivacyPolicyActivity_ON_OFF", "off");
        assertEquals("MainActivity", route());
        // One missing key drops the whole entry, so the consent flag alone decides.
        extra.remove("VIP_Server");
        // With no entry at all, the splash routes on stored consent alone. privacyPolicy at false
        // counts as accepted, and it routes to MainActivity even when the flag is back at ON.
        assertEquals("b_PrivacyPolicyActivity", route());
        assertTrue(b_SplashActivity.configList.isEmpty());
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy_pref", 0).edit()
                .putBoolean("privacyPolicy", false).commit();
        assertEquals("MainActivity", route());
        extra.put("VIP_Server", "us").put("PrivacyPolicyActivity_ON_OFF", "ON");
        assertEquals("MainActivity", route());
    }

    @Test
    public void newerVersionOrRedirectShowsBlockingDialogOpeningUrl() throws Exception {
        // versionCode 2 brings a dialog that can't be cancelled. Its button opens the update page,
        // and the dialog stays up.
        config.put("versionCode", 2);
        Dialog d = splashDialog();
        TextView button = d.findViewById(R.id.update);
        assertEquals("Update Now", button.getText().toString());
        assertFalse(shadowOf(d).isCancelable());
        button.performClick();
        Intent view = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost:8089/update.html", view.getDataString());
        assertTrue(d.isShowing());

        // With redirectUrl also set, the same dialog reads Install Now and opens that URL instead.
        // The splash starts nothing else and keeps no config entry.
        config.put("redirectUrl", "http://localhost:8089/new.html");
        d = splashDialog();
        button = d.findViewById(R.id.update);
        assertEquals("Install Now", button.getText().toString());
        button.performClick();
        assertEquals("http://localhost:8089/new.html", nextStartedActivity().getDataString());
        assertNull(nextStartedActivity());
        assertTrue(b_SplashActivity.configList.isEmpty());
    }

    @Test
    public void unreadableConfigOrOfflineShowsRetryThatRestartsSplash() throws Exception {
        // Overriding toString makes the config arrive as an HTML page instead of JSON, which the
        // splash can't parse.
        config = new JSONObject() {
            @Override
            public String toString() {
                return "<html>Bad gateway</html>";
            }
        };
        Dialog d = splashDialog();
        // Retry closes the dialog and starts the splash again.
        d.findViewById(R.id.btn_retry).performClick();
        assertFalse(d.isShowing());
        assertEquals(b_SplashActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the same retry appears. It restarts the splash and finishes the
        // old instance.
        shadowOf(cm).setActiveNetworkInfo(null);
        b_SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_retry).performClick();
        assertEquals(b_SplashActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
