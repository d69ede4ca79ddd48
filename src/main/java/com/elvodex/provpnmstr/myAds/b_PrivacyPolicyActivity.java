/*
 * Consent screen that records agreement in SharedPreferences and then opens MainActivity. onCreate
 * first handles the optional interstitial, then wires three listeners. The checkbox turns the
 * start button on and off, the underlined label opens the policy link from AdManager preferences,
 * and the start button moves on and finishes this screen.
 */
package com.elvodex.provpnmstr.myAds;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AdManager;
import com.elvodex.provpnmstr.R;
import com.elvodex.provpnmstr.activity.MainActivity;

/**
 * Consent screen. Start stays disabled until the checkbox is ticked. An ad is shown only when
 * privacyPolicyInterAds is "on" and the intent carries my_boolean_key=true.
 */
public class b_PrivacyPolicyActivity extends AppCompatActivity {

    private CheckBox agreeCheckBox;
    private Button startButton;
    private boolean showAdOnOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b_activity_privacy_policy);

        if (b_SplashActivity.configList != null && b_SplashActivity.configList.size() > 0) {
            if (b_SplashActivity.configList.get(0).privacyPolicyInterAds.equalsIgnoreCase("on")) {
                // loadAds runs whenever the switch is on, even when no ad will be shown. A missing
                // extra counts as false.
                AdManager.getInstance(this).loadAds(this);
                if (getIntent().hasExtra("my_boolean_key")) {
                    showAdOnOpen = getIntent().getBooleanExtra("my_boolean_key", false);
                } else {
                    showAdOnOpen = false;
                }

                if (showAdOnOpen) {
                    AdManager.getInstance(this).showAds(b_PrivacyPolicyActivity.this);
                }
            }
        }

        agreeCheckBox = findViewById(R.id.cb);
        startButton = findViewById(R.id.btn_start);
        // The button starts disabled, but its alpha stays as the layout sets it; only the checkbox
        // listener dims it to 0.5.
        startButton.setEnabled(false);

        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Ticking stores false under privacyPolicy in privacy_pref. commit writes it
                    // synchronously before the button is enabled. Unticking leaves the stored
                    // value unchanged.
                    SharedPreferences pref = getSharedPreferences("privacy_pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = pref.edit();
                    edit.putBoolean("privacyPolicy", false);
                    edit.commit();

                    startButton.setClickable(true);
                    startButton.setEnabled(true);
                    startButton.setAlpha(1f);
                } else {
                    startButton.setClickable(false);
                    startButton.setEnabled(false);
                    startButton.setAlpha(.5f);
                }
            }
        });

        String msg = "Privacy Policy";
        SpannableString spannableString = new SpannableString(msg);
        // lastIndexOf("Privacy") is 0 in "Privacy Policy", so both spans cover 0 to 14, the whole
        // label.
        spannableString.setSpan(new UnderlineSpan(), msg.lastIndexOf("Privacy"), msg.length(), 0);
        spannableString.setSpan(
                new ForegroundColorSpan(-13172557),
                msg.lastIndexOf("Privacy"),
                msg.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        TextView policyLink = findViewById(R.id.privacy_tv1);
        policyLink.setText(spannableString);

        policyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(AdManager.preferences.getString("app_privacyPolicyLink", "")));
                    // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the
                    // application context rather than from this activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(),
                            "please connect internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(
                        b_PrivacyPolicyActivity.this,
                        MainActivity.class
                ).putExtra("my_boolean_key", true));

                // Finishing removes the consent screen from the back stack, so back from
                // MainActivity does not return here.
                finish();
            }
        });
    }
}
