/*
 * Screen that may show an interstitial and a native ad, shows a styled skip label and a grid of
 * more apps, and sends the user on to b_TapToStartActivity. onCreate finds skipLayout and skipText
 * first, because the config block and setupViews both use them. The interstitial is shown only
 * when skipInterAds is "on" and the launching intent carries my_boolean_key=true, as
 * b_ExitActivity sets it.
 */
package com.elvodex.provpnmstr.myAds;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.AppItem;
import com.elvodex.provpnmstr.R;

import java.util.List;

public class b_SkipActivity extends AppCompatActivity {
    boolean doubleBackPressed = false;
    private RecyclerView moreAppsView;
    private RelativeLayout skipLayout;
    private boolean showAdOnOpen;
    private TextView skipText;
    List<AppItem> moreApps;

    private void setupViews() {
        moreAppsView = findViewById(R.id.rvMoreAppList);
        moreAppsView.setLayoutManager(new GridLayoutManager(this, 3));
        moreApps = AdManager.getInstance(this).getMoreApps();
        showMoreApps();

        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished here, so it stays on the back stack under
                // b_TapToStartActivity.
                Intent intent = new Intent(b_SkipActivity.this, b_TapToStartActivity.class);
                intent.putExtra("my_boolean_key", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
    }

    private void showMoreApps() {
        if (moreApps != null && !moreApps.isEmpty() && AdManager.moreAppsStatus != 0) {
            MoreAppsAdapter adapter = new MoreAppsAdapter(this, moreApps);
            moreAppsView.setAdapter(adapter);
        }
    }

    @Override
    public void onBackPressed() {
        // With DoubleBackToExit set to "on", a second press within 2000 ms closes the whole task.
        // Presses at 0 ms and 1500 ms exit. Presses at 0 ms and 2500 ms only show the toast again,
        // because the handler has already cleared the flag. Any other value opens b_ExitActivity
        // and finishes this screen.
        if (AdManager.preferences.getString("DoubleBackToExit", "").equalsIgnoreCase("on")) {
            if (doubleBackPressed) {
                finishAffinity();
                return;
            }

            doubleBackPressed = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // Posting to the main looper runs the reset on the UI thread, the same thread that
            // reads doubleBackPressed.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackPressed = false;
                }
            }, 2000);

        } else {
            Intent intent = new Intent(b_SkipActivity.this, b_ExitActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b_activity_skip);

        skipLayout = findViewById(R.id.llSkip);
        skipText = findViewById(R.id.Text_For_Skip);

        if (b_SplashActivity.configList != null && b_SplashActivity.configList.size() > 0) {

            if (b_SplashActivity.configList.get(0).skipInterAds.equalsIgnoreCase("on")) {
                AdManager.getInstance(this).loadAds(this);

                // A missing extra counts as false, so opening this screen without my_boolean_key
                // loads the ad but does not show it.
                if (getIntent().hasExtra("my_boolean_key")) {
                    showAdOnOpen = getIntent().getBooleanExtra("my_boolean_key", false);
                } else {
                    showAdOnOpen = false;
                }

                if (showAdOnOpen) {
                    AdManager.getInstance(this).showAds(this);
                }
            }

            // NativeAdLoadPlace decides when the native ad is requested. "onCreate" requests it
            // here, once; "onResume" requests it on each resume; any other value shows none. Both
            // paths use index 0 of the native id arrays.
            if (AdManager.preferences.getString("NativeAdLoadPlace", "").equalsIgnoreCase("onCreate") &&
                    b_SplashActivity.configList.get(0).skipNativeAds.equalsIgnoreCase("on")) {

                AdManager.getInstance(this).showNativeAd(
                        findViewById(R.id.native_container),
                        AdManager.nativePrimaryIds[0],
                        AdManager.nativeSecondaryIds[0]
                );
            }

            skipText.setText(b_SplashActivity.configList.get(0).skipText);

            // Color.parseColor throws on a string it cannot parse, and the catch then leaves the
            // label with its layout tint.
            try {
                skipText.setBackgroundTintList(
                        ColorStateList.valueOf(
                                Color.parseColor(b_SplashActivity.configList.get(0).getTintColor())
                        )
                );
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // setupViews runs even when configList is empty, so the grid and the skip button still
        // work without config.
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AdManager.preferences.getString("NativeAdLoadPlace", "").equalsIgnoreCase("onResume") &&
                b_SplashActivity.configList != null &&
                b_SplashActivity.configList.size() > 0 &&
                b_SplashActivity.configList.get(0).skipNativeAds.equalsIgnoreCase("on")) {

            AdManager.getInstance(this).showNativeAd(
                    findViewById(R.id.native_container),
                    AdManager.nativePrimaryIds[0],
                    AdManager.nativeSecondaryIds[0]
            );
        }
    }
}
