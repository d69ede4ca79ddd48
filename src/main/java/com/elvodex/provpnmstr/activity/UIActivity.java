/*
 * Builds the VPN main screen and leaves the VPN work to a subclass through five abstract methods.
 * The connect button asks isConnected, then calls disconnectFromVpn or connectToVpn. updateUI runs
 * on every resume: it reads the SDK state through j6.h and asks getCurrentServer and
 * checkRemainingTraffic. The subclass calls back into showConnected, showDisconnected,
 * updateTrafficStats and updateRemainingTraffic, which fill the three labels found in onCreate. A
 * full-screen ad dialog and its timer are prepared here; when the timer ends, the dialog closes
 * and AdManager shows an interstitial.
 */
package com.elvodex.provpnmstr.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import c.a.i.m.b_2;
import c.a.i.p.o;

import com.anchorfree.partner.api.i.e_2;
import com.anchorfree.sdk.j6;
import com.anchorfree.vpnsdk.vpnservice.r2;
import com.elvodex.provpnmstr.R;
import com.elvodex.provpnmstr.fragments.ServersFragment;
import com.pesonal.adsdk.AdManager;

import java.util.Locale;

/**
 * Base of the VPN screen: its layout, the connect button, the server row, About and FAQ, the timed
 * ad dialog, and the labels that show the VPN state and traffic.
 */
public abstract class UIActivity extends AppCompatActivity {

    protected static final String TAG = "MainActivity";

    /**
     * Full screen and not cancelable; its text comes from the AdLoadingTitle setting and is empty
     * when that setting is unset.
     */
    Dialog adLoadingDialog;
    /**
     * Null when AdDialogLoadingTime is no number.
     */
    CountDownTimer adLoadingTimer;
    private TextView connectionStateView;
    private TextView trafficStatsView;
    private TextView trafficLimitView;
    /**
     * The last state updateUI saw; it is null until the first answer, so the first CONNECTED
     * counts as newly connected.
     */
    private r2 lastState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        connectionStateView = findViewById(R.id.connection_state);
        trafficStatsView = findViewById(R.id.traffic_stats);
        trafficLimitView = findViewById(R.id.traffic_limit);

        adLoadingDialog = new Dialog(this, R.style.fulldialog);
        adLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adLoadingDialog.setContentView(R.layout.ad_progress_dialog);
        adLoadingDialog.setCancelable(false);
        ((TextView) adLoadingDialog.findViewById(R.id.txt_adloading)).setText(AdManager.preferences.getString("AdLoadingTitle", ""));
        adLoadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // AdDialogLoadingTime is a settings string saved by ADS_SplashActivity and is parsed as
        // the countdown length in milliseconds, so "3000" runs for 3 s with a tick every 10 ms;
        // onCreate builds the timer but does not start it.
        try {
            adLoadingTimer = new CountDownTimer(Integer.parseInt(AdManager.preferences.getString("AdDialogLoadingTime", "")), 10) {
                public void onTick(long millisUntilFinished) {
                }

                // Dismisses this dialog first, then hands over to AdManager.showAds, which passes
                // the first interstitial id to InterstitialAdHelper.showLoadingDialog.
                public void onFinish() {
                    adLoadingDialog.dismiss();
                    AdManager.getInstance(UIActivity.this).showAds(UIActivity.this);
                }
            };
        } catch (NumberFormatException e) {
            adLoadingTimer = null;
        }

        // The state is asked for on each tap rather than kept here, so the button acts on the live
        // connection; on the error callback the tap does nothing.
        findViewById(R.id.vpn_connect_btn).setOnClickListener(v -> isConnected(new b_2<Boolean>() {
            @Override
            public void a(o error) {
            }

            @Override
            public void b(Boolean connected) {
                if (connected) {
                    disconnectFromVpn();
                } else {
                    connectToVpn();
                }
            }
        }));
        // ServersFragment reports the chosen country through OnServerSelectedListener, so the
        // concrete activity must implement it.
        findViewById(R.id.server_row).setOnClickListener(v -> new ServersFragment().show(getFragmentManager(), ServersFragment.TAG));
        findViewById(R.id.about_btn).setOnClickListener(v -> startActivity(new Intent(this, About.class)));
        findViewById(R.id.faq_btn).setOnClickListener(v -> startActivity(new Intent(this, Faq.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the labels on every return to the screen, for example back from About or FAQ.
        updateUI();
    }

    protected abstract void isConnected(b_2<Boolean> callback);

    protected abstract void connectToVpn();

    protected abstract void disconnectFromVpn();

    protected abstract void getCurrentServer(b_2<String> callback);

    protected abstract void checkRemainingTraffic();

    /**
     * Shows the VPN state and, when connected, the server. The remaining traffic is asked for once
     * each time the state becomes CONNECTED.
     */
    protected void updateUI() {
        j6.h(new b_2<r2>() {
            @Override
            public void a(o error) {
            }

            @Override
            public void b(r2 state) {
                connectionStateView.setText(state.name());
                // Computed before lastState is overwritten; computed after, it would always be
                // false. The sequence CONNECTING, CONNECTED, CONNECTED calls checkRemainingTraffic
                // once, at the second state.
                boolean becameConnected = state == r2.CONNECTED && lastState != r2.CONNECTED;
                lastState = state;
                if (state == r2.CONNECTED) {
                    // The server is read again for every CONNECTED answer, and its country code,
                    // e.g. "DE", is shown as the country's name in the default locale.
                    getCurrentServer(new b_2<String>() {
                        @Override
                        public void a(o error) {
                        }

                        @Override
                        public void b(String country) {
                            ((TextView) findViewById(R.id.selectedServerName)).setText(new Locale("", country).getDisplayCountry());
                        }
                    });
                }
                if (becameConnected) {
                    checkRemainingTraffic();
                }
            }
        });
    }

    protected void showConnected() {
        findViewById(R.id.vpn_connect_btn).setSelected(true);
        connectionStateView.setText("Connected");
    }

    protected void showDisconnected() {
        findViewById(R.id.vpn_connect_btn).setSelected(false);
        connectionStateView.setText("Disconnected");
        // Clears both traffic labels, so no old numbers stay visible while disconnected.
        trafficStatsView.setText("");
        trafficLimitView.setText("");
    }

    protected void updateTrafficStats(long txBytes, long rxBytes) {
        trafficStatsView.setText(String.format(Locale.US, "Sent %d B, received %d B", txBytes, rxBytes));
    }

    protected void updateRemainingTraffic(e_2 remainingTraffic) {
        // Integer division truncates, so 5,000,000 from a() shows as "Remaining 4 MB"; Locale.US
        // keeps the digits ASCII.
        trafficLimitView.setText(String.format(Locale.US, "Remaining %d MB", remainingTraffic.a() / (1024 * 1024)));
    }

    protected void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
