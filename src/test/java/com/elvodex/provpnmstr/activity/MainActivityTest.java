/*
 * Drives MainActivity under Robolectric through the real splash routing. Each test edits the
 * shared config JSON from AppTestBase, relaunches the splash through route or main, and then
 * inspects views, dialogs, toasts and the values a_2 returns for the sname and simage keys.
 * Connect, disconnect and server picks all go through view clicks. idle and idleFor advance the
 * main looper, so the timed ad steps happen at known points. Because config, configList and the ad
 * statics are shared, each test sets what it needs before it opens the activity.
 */
package com.elvodex.provpnmstr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import c.a.i.p.o;
import c.h.a.a.a_2;

import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.anchorfree.sdk.j6;
import com.anchorfree.vpnsdk.transporthydra.j;
import com.elvodex.provpnmstr.AppTestBase;
import com.elvodex.provpnmstr.R;
import com.elvodex.provpnmstr.fragments.ServersFragment;
import com.elvodex.provpnmstr.myAds.b_SplashActivity;
import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.myActivities.AppOpenAdHelper;
import com.pesonal.adsdk.myActivities.AppOpenAdManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


public class MainActivityTest extends AppTestBase {

    /**
     * extraData key for the interstitial after connect. Passing it as off makes the timed ad
     * dialog follow a connect instead, as timedAdDialogAfterConnectWhenInterstitialOff shows.
     */
    private static final String OFF = "MainActivity_VPNConnect_ON_OFF_InterAds";

    /** Routes the splash to MainActivity, with extra data changed by key/value pairs. */
    private static Intent route(String... extra) throws Exception {
        // Main start mode with the privacy screen off sends the splash straight to MainActivity.
        // The extras then work as key/value pairs, so route(OFF, "off") sets extraData[OFF] to
        // off, and an odd count throws on extra[i + 1].
        config.getJSONObject("settings").put("StartMode", "Main");
        JSONObject data = config.getJSONObject("extraData").put("PrivacyPolicyActivity_ON_OFF", "off");
        for (int i = 0; i < extra.length; i += 2) {
            data.put(extra[i], extra[i + 1]);
        }
        // configList is static and outlives each launch, so it is emptied before routing again
        // with the edited config.
        b_SplashActivity.configList.clear();
        Intent intent = launchAndRoute();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static MainActivity main(String... extra) throws Exception {
        return open(route(extra));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Reads, through the drawable's Robolectric shadow, the resource id it was built from, so
     * flags are compared as R.drawable ids rather than as pixels.
     */
    private static int flag(View v, int id) {
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Opens the picker by clicking the row, then reaches its ListView through the dialog of the
     * fragment added under ServersFragment.TAG. That fragment must already be attached when the
     * click returns.
     */
    private static ListView servers(MainActivity m) {
        click(m, R.id.server_row);
        return ((DialogFragment) m.getFragmentManager().findFragmentByTag(ServersFragment.TAG)).getDialog().findViewById(R.id.server_list);
    }

    @Test
    public void openShowsSavedOrDefaultServerAndSavesBackendConfig() throws Exception {
        // With both sname and simage at GB, the saved server wins. The backend URL and carrier id
        // come from the served config.
        a_2.f("sname", "GB");
        a_2.f("simage", "GB");
        MainActivity m = main();
        assertEquals("United Kingdom", text(m, R.id.selectedServerName));
        assertEquals(R.drawable.gb, flag(m.parent, R.id.selectedServerImage));
        assertEquals("https://backend.example", j6.c().getClientInfo().getBaseUrl());
        assertEquals("demo_carrier", j6.c().getClientInfo().getCarrierId());
        assertEquals("IDLE", text(m, R.id.connection_state));

        // With simage gone and only sname left, the saved server is ignored and the default,
        // United States, is shown.
        a_2.g("simage");
        m = main();
        assertEquals("United States", text(m, R.id.selectedServerName));
        assertEquals(R.drawable.us, flag(m.parent, R.id.selectedServerImage));

        // A blank DefaultVPNconnectCountry moves the fallback on to Norway.
        m = main("DefaultVPNconnectCountry", "");
        assertEquals("Norway", text(m, R.id.selectedServerName));
        assertEquals(R.drawable.no, flag(m.parent, R.id.selectedServerImage));

        // A connect goes to the restored server and saves it again.
        a_2.f("simage", "GB");
        m = main(OFF, "off");
        click(m, R.id.vpn_connect_btn);
        assertEquals("United Kingdom", text(m, R.id.selectedServerName));
        assertEquals("GB", a_2.d("sname", ""));

        // AutoConnect on connects while the activity opens, with no click.
        m = main("AutoConnect_ON_OFF", "on");
        assertEquals("CONNECTED", text(m, R.id.connection_state));
    }

    @Test
    public void loginErrorOffersRetryAndConnectNeedsLogin() throws Exception {
        // An ftp base URL makes login fail. The error bar is the last child of the content frame,
        // with the message as its first child and the retry button as its second.
        MainActivity m = main("baseUrl", "ftp://bad", "AutoConnect_ON_OFF", "on");
        ViewGroup content = m.findViewById(android.R.id.content);
        ViewGroup bar = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals("Authentication Error, Please try again.", ((TextView) bar.getChildAt(0)).getText().toString());
        // Until a login succeeds, connect only toasts and the state stays IDLE.
        click(m, R.id.vpn_connect_btn);
        assertEquals("Login please", ShadowToast.getTextOfLatestToast());
        assertEquals("IDLE", text(m, R.id.connection_state));

        // Retry uses the first configList entry as it stands, so fixing its baseUrl in place lets
        // the second login succeed. The bar then leaves the view tree and AutoConnect connects.
        b_SplashActivity.configList.get(0).baseUrl = "https://backend.example";
        Button retry = (Button) bar.getChildAt(1);
        assertEquals("Try again", retry.getText().toString());
        retry.performClick();
        idle();
        assertNull(bar.getParent());
        assertEquals("CONNECTED", text(m, R.id.connection_state));
    }

    @Test
    public void connectShowsConnectionSavesServerAndAsksTrafficOnce() throws Exception {
        // Clearing the native container and the server name shows that connect refills one ad view
        // and falls back to United States, whose code is then saved under both keys.
        MainActivity m = main(OFF, "off");
        ViewGroup ads = m.findViewById(R.id.native_container);
        ads.removeAllViews();
        m.selectedServerName.setText("");
        click(m, R.id.vpn_connect_btn);
        assertEquals("CONNECTED", text(m, R.id.connection_state));
        assertEquals("United States", text(m, R.id.selectedServerName));
        assertEquals("Sent 0 B, received 0 B", text(m, R.id.traffic_stats));
        assertEquals("Remaining 1024 MB", text(m, R.id.traffic_limit));
        assertEquals("US", a_2.d("sname", ""));
        assertEquals("US", a_2.d("simage", ""));
        assertEquals(1, ads.getChildCount());
        assertTrue(m.adLoadingDialog.isShowing());

        ((TextView) m.findViewById(R.id.traffic_limit)).setText("");
        m.S(5, 7);
        assertEquals("Sent 5 B, received 7 B", text(m, R.id.traffic_stats));
        assertEquals("", text(m, R.id.traffic_limit));
    }

    @Test
    public void disconnectForgetsServerAndShowsIdle() throws Exception {
        MainActivity m = main();
        click(m, R.id.vpn_connect_btn);
        // Waiting 3000 ms lets the post-connect ad steps finish, after which the button is
        // selected.
        idleFor(3000);
        assertTrue(m.vpn_connect_btn.isSelected());
        // A second click disconnects: both lines are blanked, the button is deselected and a_2.b
        // reports neither key any more.
        click(m, R.id.vpn_connect_btn);
        assertEquals("Disconnected", text(m, R.id.connection_state));
        assertEquals("", text(m, R.id.traffic_stats));
        assertEquals("", text(m, R.id.traffic_limit));
        assertFalse(m.vpn_connect_btn.isSelected());
        assertFalse(a_2.b("sname") || a_2.b("simage"));

        // Connecting again fills the limit anew, which matches the once-per-connect rule.
        click(m, R.id.vpn_connect_btn);
        assertEquals("Remaining 1024 MB", text(m, R.id.traffic_limit));
    }

    @Test
    public void serverPickUpdatesRowAndReconnectsOnlyWhenConnected() throws Exception {
        MainActivity m = main(OFF, "off");
        ListView list = servers(m);
        // Expected order of the server list, with each row's flag checked by resource id.
        String[] names = {"Germany", "United Kingdom", "Japan", "Norway", "United States"};
        int[] flags = {R.drawable.de, R.drawable.gb, R.drawable.jp, R.drawable.no, R.drawable.us};
        assertEquals(5, list.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], text(row, R.id.server_name));
            assertEquals(flags[i], flag(row, R.id.server_flag));
        }
        Dialog dialog = ((DialogFragment) m.getFragmentManager().findFragmentByTag(ServersFragment.TAG)).getDialog();
        // Position 2 is Japan. While idle, a pick only updates the row and closes the dialog, with
        // no reconnect toast.
        list.performItemClick(null, 2, 2);
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("Japan", text(m, R.id.selectedServerName));
        assertEquals(R.drawable.jp, flag(m.parent, R.id.selectedServerImage));
        assertEquals("IDLE", text(m, R.id.connection_state));
        assertNull(ShadowToast.getTextOfLatestToast());

        // Once connected, picking position 1 reconnects to United Kingdom, names gb in the toast
        // and saves GB.
        click(m, R.id.vpn_connect_btn);
        assertEquals("JP", a_2.d("sname", ""));
        servers(m).performItemClick(null, 1, 1);
        idle();
        assertEquals("Reconnecting to VPN with gb", ShadowToast.getTextOfLatestToast());
        assertEquals("CONNECTED", text(m, R.id.connection_state));
        assertEquals("United Kingdom", text(m, R.id.selectedServerName));
        assertEquals("GB", a_2.d("sname", ""));
    }

    @Test
    public void connectionErrorsShowTheirMessages() throws Exception {
        MainActivity m = main();
        // Each error maps to one toast text. PartnerApiException maps by its message, and j maps
        // by its code: 181 and 191 have their own texts and any other code gets the transport
        // text. Both o and a plain RuntimeException get the service text.
        Object[][] cases = {
            {new c.a.i.p.i_2("x"), "Check internet connection"},
            {new PartnerApiException("TRAFFIC_EXCEED"), "Server unavailable"},
            {new PartnerApiException("NOT_AUTHORIZED"), "User unauthorized"},
            {new PartnerApiException("OTHER"), "Other error. Check PartnerApiException constants"},
            {new c.a.i.p.r("x"), "User revoked Fast VPN permissions"},
            {new c.a.i.p.p("x"), "User canceled to grant Fast VPN permissions"},
            {new j("x", 181), "Connection with Fast VPN server was lost"},
            {new j("x", 191), "Client traffic exceeded"},
            {new j("x", 1), "Error in VPN transport"},
            {new o("x"), "Error in VPN Service"},
            {new RuntimeException("x"), "Error in VPN Service"},
        };
        for (Object[] c : cases) {
            m.showConnectionError((Throwable) c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // Eleven calls but ten toasts: only the last two entries share a text, so the count holds
        // only if repeating the latest text adds no new toast.
        assertEquals(10, ShadowToast.shownToastCount());
    }

    @Test
    public void interstitialAfterConnectThenConnectedLook() throws Exception {
        MainActivity m = main();
        click(m, R.id.vpn_connect_btn);
        // With the interstitial on, connect first shows a loading dialog. Between 1900 and 2100 ms
        // the connected toast appears, that dialog closes and the connected look takes over.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Loading Ad...", text(loading.getWindow().getDecorView(), R.id.txt_adloading));
        idleFor(1900);
        assertNull(ShadowToast.getTextOfLatestToast());
        idleFor(200);
        assertEquals("VPN Connected Successfully!", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
        assertEquals("Connected", text(m, R.id.connection_state));
        assertTrue(m.vpn_connect_btn.isSelected());
        // adLoadingDialog is not the dialog captured above, since that one has closed while this
        // one is still up.
        assertTrue(m.adLoadingDialog.isShowing());
    }

    @Test
    public void interstitialThatCannotShowStillShowsConnectedLook() throws Exception {
        // Built with an ActivityController so the activity can be paused. Even when the
        // interstitial fails to show, the loading dialog closes and the state reads Connected.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, route()).setup();
        click(c.get(), R.id.vpn_connect_btn);
        Dialog loading = ShadowDialog.getLatestDialog();
        c.pause(); // the user leaves before the ad is up, so it fails to show
        idleFor(2100);
        assertFalse(loading.isShowing());
        assertEquals("Connected", text(c.get(), R.id.connection_state));
    }

    @Test
    public void timedAdDialogAfterConnectWhenInterstitialOff() throws Exception {
        // With the interstitial off, adLoadingDialog shows for about two seconds and then gives
        // way to the Notes ad dialog.
        MainActivity m = main(OFF, "off");
        click(m, R.id.vpn_connect_btn);
        assertTrue(m.adLoadingDialog.isShowing());
        idleFor(2100);
        assertFalse(m.adLoadingDialog.isShowing());
        assertEquals("Try our Notes app", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ad_title));
    }

    @Test
    public void appOpenAdShownOnlyWhenIntentAsks() throws Exception {
        // Opened without my_boolean_key, the app-open ad stays loaded and no dialog appears. With
        // the key set to true, the ad is consumed, which leaves appOpenAd null, isRequested set
        // and adState at StrClosed.
        Intent intent = route();
        open(intent);
        idle();
        assertNotNull(AppOpenAdManager.appOpenAd);
        assertNull(ShadowDialog.getLatestDialog());
        open(intent.putExtra("my_boolean_key", true));
        idle();
        assertNull(AppOpenAdManager.appOpenAd);
        assertTrue(AppOpenAdHelper.isRequested);
        assertEquals("StrClosed", AdManager.adState);

        // From tap-to-start, before an app-open ad has loaded, the interstitial stands in and its
        // loading dialog closes with it.
        config.getJSONObject("settings").put("StartMode", "SingleStart");
        b_SplashActivity.configList.clear();
        // click returns the intent its button started, so this opens the routed screen, taps start
        // and opens the screen that tap started.
        open(click(open(launchAndRoute()), R.id.startLL));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idleFor(2500);
        assertFalse(loading.isShowing());
    }

    @Test
    public void aboutAndFaqOpenAndClose() throws Exception {
        MainActivity m = main();
        // Opening the intent each button started checks About and Faq as real activities, each
        // closed by its finish_activity view.
        Activity about = open(click(m, R.id.about_btn));
        assertTrue(about instanceof About);
        click(about, R.id.finish_activity);
        assertTrue(about.isFinishing());

        Intent intent = click(m, R.id.faq_btn);
        Activity faq = open(intent);
        assertTrue(faq instanceof Faq);
        click(faq, R.id.finish_activity);
        assertTrue(faq.isFinishing());

        // Back on a fresh Faq first shows an ad dialog and keeps the activity. It finishes only
        // about two seconds later.
        faq = open(intent);
        idle();
        faq.onBackPressed();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(faq.isFinishing());
        idleFor(2100);
        assertTrue(faq.isFinishing());
    }
}
