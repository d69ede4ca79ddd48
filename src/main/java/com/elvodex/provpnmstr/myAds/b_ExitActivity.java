/*
 * Exit prompt that may show an interstitial and a banner, lists exit apps in a three-column grid,
 * and routes the user onward. onCreate handles the ads once configList holds an entry, then
 * setupViews binds the views and click handlers; onResume may request the banner again. Skip and
 * No route by the StartMode preference and pass my_boolean_key=true, which b_SkipActivity reads to
 * decide whether to show its interstitial on arrival. Yes opens a closing screen chosen by
 * ExitType. Back is ignored.
 */
package com.elvodex.provpnmstr.myAds;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.AppItem;
import com.elvodex.provpnmstr.R;
import com.elvodex.provpnmstr.activity.MainActivity;

import java.util.List;

public class b_ExitActivity extends AppCompatActivity {
    ImageView yesButton, noButton;
    TextView titleView;
    List<AppItem> moreApps;
    private LinearLayout skipLayout;
    private RecyclerView recyclerView;

    private void setupViews() {
        titleView = findViewById(R.id.tvTitle1);
        yesButton = findViewById(R.id.btnyes);
        noButton = findViewById(R.id.btnno);

        titleView.setSelected(true);

        recyclerView = findViewById(R.id.rv);
        skipLayout = findViewById(R.id.llSkip);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        moreApps = AdManager.getInstance(this).getExitApps();
        setupMoreApps();

        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StartMode is read with an empty default, so a missing value matches neither mode
                // and falls through to MainActivity. The comparison ignores case, so "singlestart"
                // takes the first branch. Each branch finishes this screen, so back from the next
                // screen does not return here.
                if (AdManager.preferences.getString("StartMode", "").equalsIgnoreCase("SingleStart")) {
                    startActivity(new Intent(b_ExitActivity.this, b_TapToStartActivity.class).putExtra("my_boolean_key", true));
                    finish();
                } else if (AdManager.preferences.getString("StartMode", "").equalsIgnoreCase("DoubleStart")) {
                    startActivity(new Intent(b_ExitActivity.this, b_SkipActivity.class).putExtra("my_boolean_key", true));
                    finish();
                } else {
                    Intent intent = new Intent(b_ExitActivity.this, MainActivity.class);
                    intent.putExtra("my_boolean_key", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Routes exactly as the skip handler does, so keep the two in step when changing routing.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdManager.preferences.getString("StartMode", "").equalsIgnoreCase("SingleStart")) {
                    startActivity(new Intent(b_ExitActivity.this, b_TapToStartActivity.class).putExtra("my_boolean_key", true));
                    finish();
                } else if (AdManager.preferences.getString("StartMode", "").equalsIgnoreCase("DoubleStart")) {
                    startActivity(new Intent(b_ExitActivity.this, b_SkipActivity.class).putExtra("my_boolean_key", true));
                    finish();
                } else {
                    Intent intent = new Intent(b_ExitActivity.this, MainActivity.class);
                    intent.putExtra("my_boolean_key", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other buttons, this one does not finish the activity.
                // b_AutoDiamissActivity later ends the whole task with finishAffinity after 5000
                // ms.
                if (AdManager.preferences.getString("ExitType", "").equalsIgnoreCase("AutoDismiss")) {
                    startActivity(new Intent(b_ExitActivity.this, b_AutoDiamissActivity.class));
                } else {
                    startActivity(new Intent(b_ExitActivity.this, b_ThankyouActivity.class));
                }
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void setupMoreApps() {
        // The adapter is set only when the list has items and moreAppsStatus is non-zero.
        // Otherwise the grid has no adapter and stays empty.
        if (moreApps != null && !moreApps.isEmpty() && AdManager.moreAppsStatus != 0) {
            MoreAppsAdapter adapter = new MoreAppsAdapter(this, moreApps);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.b_activity_exit);

        // The null and size checks guard configList.get(0). With no config entry, no ad is
        // attempted, but the screen still works.
        if (b_SplashActivity.configList != null && b_SplashActivity.configList.size() > 0) {

            if (b_SplashActivity.configList.get(0).exitInterAds.equalsIgnoreCase("on")) {
                AdManager.getInstance(this).loadAds(this);
                AdManager.getInstance(this).showAds(this);
            }

            // BannerAdLoadPlace decides when the banner is requested. "onCreate" requests it here,
            // once per creation; "onResume" requests it in onResume on every return; any other
            // value shows no banner. Both paths use index 0 of the primary and secondary banner id
            // arrays.
            if (AdManager.preferences.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onCreate") &&
                    b_SplashActivity.configList.get(0).exitBannerAds.equalsIgnoreCase("on")) {
                AdManager.getInstance(this).showBannerAd(
                        findViewById(R.id.banner_container),
                        AdManager.bannerPrimaryIds[0],
                        AdManager.bannerSecondaryIds[0]
                );
            }
        }

        // setupViews runs last and outside the config check, so the buttons and the grid work even
        // without config.
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The conditions short-circuit in this order, so configList is checked for null and size
        // before get(0) is called.
        if (AdManager.preferences.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onResume") &&
                b_SplashActivity.configList != null &&
                b_SplashActivity.configList.size() > 0 &&
                b_SplashActivity.configList.get(0).exitBannerAds.equalsIgnoreCase("on")) {

            AdManager.getInstance(this).showBannerAd(
                    findViewById(R.id.banner_container),
                    AdManager.bannerPrimaryIds[0],
                    AdManager.bannerSecondaryIds[0]
            );
        }
    }

    @Override
    public void onBackPressed() {
        // Intentionally left empty
    }
}
