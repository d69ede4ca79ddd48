/*
 * Drives the main VPN screen: it picks a country, saves the backend config, logs in, then starts
 * and stops the session tagged "m_ui" and turns results and errors into UI updates and messages.
 * onCreate sets selectedCountry from the saved "sname" value or the first remote config entry,
 * then calls authenticate, whose login success may auto-connect. connectToVpn checks login and
 * builds a session config from selectedCountry. On success it saves the country under "sname" and
 * "simage" and starts the ad flow the remote config chooses, and disconnectFromVpn removes those
 * keys. Picking a server while connected stops the session and connects again, and the state and
 * traffic callbacks only refresh the UI.
 */
package com.elvodex.provpnmstr.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import c.a.i.m.b_2;
import c.a.i.m.c_2;
import c.a.i.m.f_2;
import c.a.i.m.i_2;
import c.a.i.p.o;
import c.a.i.p.p;
import c.a.i.p.r;

import com.anchorfree.partner.api.f.d_2;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.anchorfree.sdk.j6;
import com.anchorfree.sdk.s6;
import com.anchorfree.vpnsdk.transporthydra.j;
import com.anchorfree.vpnsdk.vpnservice.r2;
import com.google.android.gms.ads.b0.a_2;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;
import com.google.android.material.snackbar.Snackbar;
import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.myActivities.AdHelper;
import com.elvodex.provpnmstr.MainApplication;
import com.elvodex.provpnmstr.R;
import com.elvodex.provpnmstr.fragments.ServersFragment;
import com.elvodex.provpnmstr.myAds.b_ExitActivity;
import com.elvodex.provpnmstr.myAds.b_SplashActivity;

import f.a.a.e_2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends UIActivity
        implements f_2, i_2, ServersFragment.OnServerSelectedListener {

    /**
     * Anchor view for the authentication-error snackbar shown by authenticate.
     */
    @BindView
    @SuppressLint("NonConstantResourceId")
    LinearLayout parent;
    /**
     * Flag for selectedCountry, looked up by name as drawable/<code> in onCreate and
     * onServerSelected.
     */
    @BindView
    @SuppressLint("NonConstantResourceId")
    ImageView selectedServerImage;
    /**
     * Shows the display name of a Locale built on the code, in the device language, so "de" shows
     * the name for DE.
     */
    @BindView
    @SuppressLint("NonConstantResourceId")
    TextView selectedServerName;
    @BindView
    @SuppressLint("NonConstantResourceId")
    ImageView vpn_connect_btn;
    /**
     * Country code for the next connection. getCurrentServer also reports it while not connected.
     * onCreate sets it from the saved server or the config's default, and it is cleared to "" if
     * the stop before a reconnect fails.
     */
    String selectedCountry = "";
    /**
     * Holds the loaded interstitial from load until it is dismissed or fails to show, when it is
     * set back to null.
     */
    private a_2 interstitialAd;
    /**
     * Read from the launching intent's my_boolean_key; it is set only when mainInterAds is "on"
     * and decides whether the app-open ad is shown.
     */
    private boolean showAdOnOpen;
    /**
     * True for 2000 ms after a first back press in DoubleBackToExit mode; a second press inside
     * that window exits.
     */
    boolean backPressedOnce = false;

    /**
     * Saves the backend config, then logs in. Auto-connect follows only when the first config
     * entry has autoConnectEnabled "on".
     */
    private void authenticate() {

        // Only the first entry of configList is read; a null or empty list takes the fixed pair.
        if (b_SplashActivity.configList != null && b_SplashActivity.configList.size() > 0) {

            // An empty carrierId discards the whole remote entry, so baseUrl is ignored too and the
            // fixed pair is saved.
            if (b_SplashActivity.configList.get(0).carrierId.isEmpty()) {
                ((MainApplication) getApplication()).saveConfig("https://backend.example", "YOUR_CARRIER_ID");

            } else {
                ((MainApplication) getApplication()).saveConfig(b_SplashActivity.configList.get(0).baseUrl, b_SplashActivity.configList.get(0).carrierId);

            }
        } else {
            ((MainApplication) getApplication()).saveConfig("https://backend.example", "YOUR_CARRIER_ID");
        }
        com.anchorfree.partner.api.d.a_2 credentials = com.anchorfree.partner.api.d.a_2.a();
        j6.c().a().c(credentials, new b_2<com.anchorfree.partner.api.i.f_2>() {
            @Override
            public void a(o error) {
                Log.w("sdasd", error.getMessage());
                Snackbar snackbar = Snackbar.make(parent, "Authentication Error, Please try again.", Snackbar.LENGTH_INDEFINITE);
                // Try again reruns the whole method, so the config is saved again before the next
                // login attempt.
                snackbar.setAction("Try again", view -> {
                    authenticate();
                });
                snackbar.show();
            }

            @Override
            public void b(com.anchorfree.partner.api.i.f_2 result) {
                // configList is checked again because auto-connect reads the first entry; with no
                // entry, login succeeds without connecting.
                if (b_SplashActivity.configList != null && b_SplashActivity.configList.size() > 0)
                    if (b_SplashActivity.configList.get(0).autoConnectEnabled.equalsIgnoreCase("on")) {
                        connectToVpn();
                    }
            }
        });
    }

    /**
     * Each traffic report refreshes the connection UI and then passes the sent and received byte
     * counts on, in that order.
     */
    @Override
    public void S(long txBytes, long rxBytes) {
        updateUI();
        updateTrafficStats(txBytes, rxBytes);
    }

    /**
     * Applies a server pick at once to the label, flag and selectedCountry. Only when the client
     * is CONNECTED is the "m_ui" session stopped and a new connect made to the new country;
     * otherwise the pick waits for the next connect. The code is stored as server.a() returns it,
     * without the lowercasing onCreate applies.
     */
    @Override
    public void onServerSelected(d_2 server) {
        Locale locale = new Locale("", server.a());
        selectedServerName.setText(locale.getDisplayCountry());
        selectedServerImage.setImageResource(getResources().getIdentifier("drawable/" + server.a(), null, getPackageName()));
        selectedCountry = server.a();
        updateUI();
        // A failed state query is ignored, leaving the new pick for the next manual connect.
        j6.h(new b_2<r2>() {
            @Override
            public void a(o error) {

            }

            @Override
            public void b(r2 clientState) {
                if (clientState == r2.CONNECTED) {
                    showMessage("Reconnecting to VPN with " + selectedCountry);
                    j6.c().b().b("m_ui", new c_2() {
                        @Override
                        public void a(o error) {
                            selectedCountry = "";
                            connectToVpn();
                        }

                        @Override
                        public void b() {
                            // connectToVpn is called from the stop callback, so it starts only
                            // after the stop has reported success or failure.
                            connectToVpn();
                        }
                    });
                }
            }
        });
    }

    /**
     * Errors that are none of the three outer types are only logged. PartnerApiException, itself an
     * o, is tested before the o branch; inside that branch, r, p and j are tested before the
     * generic message.
     */
    public void showConnectionError(Throwable error) {
        Log.w(UIActivity.TAG, error);
        if (error instanceof c.a.i.p.i_2) {
            showMessage("Check internet connection");
        } else if (error instanceof PartnerApiException) {
            // getContent() is matched by exact string, and case matters; any other value gets the
            // generic partner message.
            switch (((PartnerApiException) error).getContent()) {
                case "TRAFFIC_EXCEED":
                    showMessage("Server unavailable");
                    break;
                case "NOT_AUTHORIZED":
                    showMessage("User unauthorized");
                    break;
                default:
                    showMessage("Other error. Check PartnerApiException constants");
                    break;
            }
        } else if (error instanceof o) {
            if (error instanceof r) {
                showMessage("User revoked Fast VPN permissions");
            } else if (error instanceof p) {
                showMessage("User canceled to grant Fast VPN permissions");
            } else if (error instanceof j) {
                j transportError = (j) error;
                if (transportError.getCode() == 181) {
                    showMessage("Connection with Fast VPN server was lost");
                } else if (transportError.getCode() == 191) {
                    showMessage("Client traffic exceeded");
                } else {
                    showMessage("Error in VPN transport");
                }
            } else {
                showMessage("Error in VPN Service");
            }
        }
    }

    /**
     * Passes the callback straight to the login query; connectToVpn reads the Boolean it reports
     * as the logged-in flag.
     */
    protected void checkLogin(final b_2<Boolean> callback) {
        j6.c().a().e(callback);
    }

    /**
     * Loads one interstitial with the first id in AdManager.interstitialIds and shows it as soon
     * as it loads, optionally after a full-screen loading dialog held for a configured time. When
     * the ad is closed or fails to show, the UI switches to connected and may go on to the timed
     * ad dialog.
     */
    public void showInterstitialAd() {
        Dialog progressDialog = new Dialog(this, R.style.fulldialog);
        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.ad_progress_dialog, null);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(dialogLayout);
        // Back cannot close the dialog. It closes only when the ad is dismissed or fails to show,
        // or the delay cannot be parsed.
        progressDialog.setCancelable(false);
        TextView ad_loading = progressDialog.findViewById(R.id.txt_adloading);
        // The dialog title comes from the ad preferences; a missing key leaves it empty.
        ad_loading.setText(AdManager.preferences.getString("AdLoadingTitle", ""));

        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        com.google.android.gms.ads.f_2 adRequest = new com.google.android.gms.ads.f_2.a_2().c();

        a_2.a(this, AdManager.interstitialIds[0], adRequest, new com.google.android.gms.ads.b0.b_2() {
            @Override
            public void a(m loadAdError) {
                Log.i(UIActivity.TAG, loadAdError.c());
                // A load failure is only logged; the dialog was never shown, so there is nothing
                // to dismiss.
                interstitialAd = null;

            }

            @Override
            public void b(a_2 ad) {
                interstitialAd = ad;
                // ShowInterAdLoadingDialog "on" holds the ad behind the dialog; any other value
                // shows the ad at once.
                if (AdManager.preferences.getString("ShowInterAdLoadingDialog", "").equalsIgnoreCase("on")) {

                    progressDialog.show();

                    try {
                        // AdDialogLoadingTime is in milliseconds, so "1500" shows the dialog for
                        // 1.5 s before the ad. onTick does nothing, so the 10 ms interval has no
                        // effect.
                        new CountDownTimer(Integer.parseInt(AdManager.preferences.getString("AdDialogLoadingTime", "")), 10) {
                            public void onTick(long millisUntilFinished) {

                            }

                            public void onFinish() {
                                // The dialog stays behind the ad and is dismissed in the dismissal
                                // or failed-to-show callback.
                                interstitialAd.d(MainActivity.this);
                            }
                        }.start();
                    } catch (Exception e) {
                        // The empty default makes parseInt throw, so a missing key shows the ad
                        // with no delay.
                        e.printStackTrace();
                        progressDialog.dismiss();
                        interstitialAd.d(MainActivity.this);
                    }

                } else {
                    interstitialAd.d(MainActivity.this);
                }

                Log.i(UIActivity.TAG, "onAdLoaded");

                // The same dialog instance is captured here so both close paths can dismiss it.
                ad.b(new l() {
                    @Override
                    public void b() {
                        interstitialAd = null;
                        progressDialog.dismiss();
                        Log.d("TAG", "The ad was dismissed.");
                        e_2.c(MainActivity.this, "VPN Connected Successfully!", Toast.LENGTH_SHORT, true).show();
                        // On the interstitial path, the UI switches to connected only after the
                        // ad closes, or fails to show.
                        showConnected();
                        // The timed ad dialog follows only when AdHelper allows ads and adsFlag is
                        // not 0; when adLoadingTimer is null, only the dialog is shown.
                        if (AdHelper.canShowAds(MainActivity.this))
                            if (AdManager.adsFlag != 0) {

                                adLoadingDialog.show();
                                if (adLoadingTimer != null) {
                                    adLoadingTimer.start();
                                }
                            }
                    }

                    @Override
                    public void c(com.google.android.gms.ads.a_2 adError) {
                        interstitialAd = null;
                        progressDialog.dismiss();
                        Log.d("TAG", "The ad failed to show.");
                        // Failing to show takes the same path as dismissal, without the success
                        // toast.
                        showConnected();
                        if (AdHelper.canShowAds(MainActivity.this))
                            if (AdManager.adsFlag != 0) {

                                adLoadingDialog.show();
                                if (adLoadingTimer != null) {
                                    adLoadingTimer.start();
                                }
                            }
                    }

                    @Override
                    public void e() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });


            }
        });

    }

    /**
     * A result goes to updateRemainingTraffic; an error refreshes the UI and is shown like a
     * connection error.
     */
    @Override
    protected void checkRemainingTraffic() {
        j6.c().a().g(new b_2<com.anchorfree.partner.api.i.e_2>() {
            @Override
            public void a(o error) {
                updateUI();
                showConnectionError(error);
            }

            @Override
            public void b(com.anchorfree.partner.api.i.e_2 data) {
                updateRemainingTraffic(data);
            }
        });
    }

    /**
     * Connects only after a login check. An error from the check is shown like a connect error,
     * and a logged-out user only gets a message.
     */
    @Override
    protected void connectToVpn() {
        checkLogin(new b_2<Boolean>() {
            @Override
            public void a(o error) {
                updateUI();
                showConnectionError(error);
            }

            @Override
            public void b(Boolean loggedIn) {
                if (loggedIn) {
                    // The ordered list and the separate "hydra" value go to the builder's v and u
                    // below.
                    List<String> fallbackOrder = new ArrayList<>();
                    fallbackOrder.add("hydra");
                    fallbackOrder.add("openvpn_tcp");
                    fallbackOrder.add("openvpn_udp");

                    // Wildcard domain patterns, handed to the session config through builder.o.
                    List<String> blacklist = new LinkedList<>();
                    blacklist.add("*facebook.com");
                    blacklist.add("*wtfismyip.com");

                    s6 vpnManager = j6.c().b();
                    SessionConfig.b_2 builder = new SessionConfig.b_2();
                    // The same tag that onServerSelected and disconnectFromVpn pass when stopping
                    // the session.
                    builder.t("m_ui");
                    builder.v(fallbackOrder);
                    builder.u("hydra");
                    // selectedCountry is read when the config is built, so an empty value left by
                    // a failed stop goes in as is.
                    builder.w(selectedCountry);
                    builder.o(com.anchorfree.sdk.b7.a_2.c_2.a().b(blacklist));
                    vpnManager.a(builder.p(),
                            new c_2() {
                                @Override
                                public void a(o error) {
                                    updateUI();
                                    e_2.b(MainActivity.this, "Error Connecting", Toast.LENGTH_SHORT, true).show();
                                    showConnectionError(error);
                                }

                                @Override
                                public void b() {
                                    // Locale upper-cases the country, so "de" is saved as "DE",
                                    // and onCreate lowercases it again for the drawable name. Both
                                    // keys get the same code.
                                    Locale locale = new Locale("", selectedCountry);
                                    c.h.a.a.a_2.f("sname", locale.getCountry());
                                    c.h.a.a.a_2.f("simage", locale.getCountry());

                                    // A native ad needs both the build-time flag and mainNativeAds
                                    // "on" in the first config entry.
                                    if (getResources().getBoolean(R.bool.ads_flag)) {
                                        if (b_SplashActivity.configList != null && b_SplashActivity.configList.size() > 0)
                                            if (b_SplashActivity.configList.get(0).mainNativeAds.equalsIgnoreCase("on")) {
                                                AdManager.getInstance(MainActivity.this).showNativeAd(findViewById(R.id.native_container), AdManager.nativePrimaryIds[0], AdManager.nativeSecondaryIds[0]);
                                            }
                                    }

                                    // vpnConnectInterAds "on" chooses the interstitial path. Any
                                    // other value, or a missing config, uses the timed ad dialog
                                    // when allowed.
                                    if (b_SplashActivity.configList != null && b_SplashActivity.configList.size() > 0) {
                                        // With a config present but adsFlag 0, no connect ad of
                                        // either kind is shown.
                                        if (AdManager.adsFlag != 0) {

                                            if (b_SplashActivity.configList.get(0).vpnConnectInterAds.equalsIgnoreCase("on")) {
                                                // interstitial with a loading dialog
                                                showInterstitialAd();
                                            } else {
                                                if (AdHelper.canShowAds(MainActivity.this))
                                                    if (AdManager.adsFlag != 0) {

                                                        adLoadingDialog.show();
                                                        if (adLoadingTimer != null) {
                                                            adLoadingTimer.start();
                                                        }
                                                    }
                                            }
                                        }
                                    } else {

                                        if (AdHelper.canShowAds(MainActivity.this))
                                            if (AdManager.adsFlag != 0) {

                                                adLoadingDialog.show();
                                                if (adLoadingTimer != null) {
                                                    adLoadingTimer.start();
                                                }
                                            }
                                    }
                                }
                            }
                    );
                } else {
                    showMessage("Login please");
                }
            }
        });
    }

    /**
     * Stops the "m_ui" session. On success the saved "sname" and "simage" keys are removed, so the
     * next onCreate falls back to the config's default country. On failure the UI is refreshed and
     * the error shown.
     */
    @Override
    protected void disconnectFromVpn() {
        j6.c().b().b("m_ui", new c_2() {
            @Override
            public void a(o error) {
                updateUI();
                showConnectionError(error);
            }

            @Override
            public void b() {
                c.h.a.a.a_2.g("sname");
                c.h.a.a.a_2.g("simage");
                showDisconnected();
            }
        });
    }

    /**
     * ConnectCallback chooses between the connected-state lookup and selectedCountry.
     */
    @Override
    protected void getCurrentServer(b_2<String> callback) {
        j6.h(new ConnectCallback(this, callback));
    }

    /**
     * A failed state query reports false instead of an error, so callers get a Boolean on both
     * paths.
     */
    @Override
    protected void isConnected(final b_2<Boolean> callback) {
        j6.h(new b_2<r2>() {
            @Override
            public void a(o error) {
                callback.b(false);
            }

            @Override
            public void b(r2 clientState) {
                callback.b(clientState == r2.CONNECTED);
            }
        });
    }

    /**
     * DoubleStart and SingleStart both hand back handling to AdManager with the same argument.
     * With any other mode, DoubleBackToExit "on" needs a second press within 2000 ms before
     * finishAffinity is called; any other value opens b_ExitActivity and finishes this one.
     */
    @Override
    public void onBackPressed() {


        if (AdManager.preferences.getString("StartMode", "").equalsIgnoreCase("DoubleStart")) {
            AdManager.getInstance(this).handleBackPressed(this, "true");
        } else if (AdManager.preferences.getString("StartMode", "").equalsIgnoreCase("SingleStart")) {
            AdManager.getInstance(this).handleBackPressed(this, "true");
        } else {

        if (AdManager.preferences.getString("DoubleBackToExit", "").equalsIgnoreCase("on")) {

            if (backPressedOnce) {
                finishAffinity();
                return;
            }

            backPressedOnce = true;

            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // Clears the flag after 2 s, so a press at 2.5 s counts as a first press again.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        } else {

            Intent intent = new Intent(MainActivity.this, b_ExitActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();

        }
    }

}

    /**
     * Sets up the screen in a fixed order: app-open ad, selected server, native ad, then
     * authenticate. authenticate comes last because its login callback may call connectToVpn,
     * which reads selectedCountry, so the country has to be set by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (b_SplashActivity.configList != null && b_SplashActivity.configList.size() > 0)
            if (b_SplashActivity.configList.get(0).mainInterAds.equalsIgnoreCase("on")) {
                // The app-open ad is loaded whenever mainInterAds is "on", but shown only when the
                // launching intent carries my_boolean_key true.
                AdManager.getInstance(this).loadAppOpenAd(this);

                Intent receivedIntent = getIntent();
                if (receivedIntent.hasExtra("my_boolean_key")) {
                    showAdOnOpen = receivedIntent.getBooleanExtra("my_boolean_key", false);
                } else {
                    // Handle the case where the extra with the specified key is not present
                    showAdOnOpen = false;
                }
                if (showAdOnOpen) {
                    AdManager.getInstance(this).showAppOpenAd(this);
                }

            }
        // The saved server is used only when both keys exist. It holds the upper-case code written
        // by connectToVpn, so "DE" becomes selectedCountry "de" while the Locale still gets "DE".
        if (c.h.a.a.a_2.b("sname") && c.h.a.a.a_2.b("simage")) {
            String code = c.h.a.a.a_2.d("sname", "");
            selectedCountry = code.toLowerCase(Locale.ROOT);
            Locale locale = new Locale("", code);
            selectedServerName.setText(locale.getDisplayCountry());
            selectedServerImage.setImageResource(getResources().getIdentifier("drawable/" + selectedCountry, null, getPackageName()));

        } else {
            if (b_SplashActivity.configList != null && b_SplashActivity.configList.size() > 0) {

                // An empty defaultCountry and a missing config both give "no".
                if (b_SplashActivity.configList.get(0).defaultCountry.isEmpty()) {
                    selectedCountry = "no";
                } else {
                    selectedCountry = b_SplashActivity.configList.get(0).defaultCountry;
                }

            } else {
                selectedCountry = "no";
            }

            Locale locale = new Locale("", selectedCountry);
            selectedServerName.setText(locale.getDisplayCountry());
            selectedServerImage.setImageResource(getResources().getIdentifier("drawable/" + selectedCountry, null, getPackageName()));
        }

        if (getResources().getBoolean(R.bool.ads_flag)) {
            if (b_SplashActivity.configList != null && b_SplashActivity.configList.size() > 0)
                if (b_SplashActivity.configList.get(0).mainNativeAds.equalsIgnoreCase("on")) {
                    AdManager.getInstance(this).showNativeAd(findViewById(R.id.native_container), AdManager.nativePrimaryIds[0], AdManager.nativeSecondaryIds[0]);
                }
        }

        authenticate();


    }

    /**
     * Each onStart call is paired with the two calls in onStop, which take the same activity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        j6.a(this);
        j6.b(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        j6.k(this);
        j6.j(this);
    }

    /**
     * The state argument is not used; any change only triggers updateUI.
     */
    @Override
    public void y0(r2 state) {
        updateUI();
    }

    @Override
    public void z0(o error) {
        updateUI();
        showConnectionError(error);
    }
}
