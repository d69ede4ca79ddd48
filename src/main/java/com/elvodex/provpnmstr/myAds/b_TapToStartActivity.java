/*
 * Runs the start screen reached from the splash when StartMode is "SingleStart". All ad and text
 * choices come from b_SplashActivity.configList.get(0), and everything config-based is skipped
 * when that list is empty. The interstitial is loaded in onCreate. Native and banner ads appear in
 * onCreate or in onResume, depending on the "NativeAdLoadPlace" and "BannerAdLoadPlace"
 * preferences. The start button sends the user to the privacy screen or MainActivity with
 * "my_boolean_key" set to true. A side drawer and shortcut rows offer rate, share, more apps and
 * gift, and onBackPressed chooses between closing the drawer, an AdManager back handler,
 * double-back exit and the exit screen.
 */
package com.elvodex.provpnmstr.myAds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.AppItem;
import com.pesonal.adsdk.myActivities.CommonUtils;
import com.pesonal.adsdk.myActivities.DebouncedClickListener;
import com.elvodex.provpnmstr.R;
import com.elvodex.provpnmstr.activity.MainActivity;

import java.util.List;

public class b_TapToStartActivity extends AppCompatActivity {

    private TextView tapToStartText;
    /**
     * Holds the incoming "my_boolean_key" extra. It is only set when the config has
     * tapToStartInterAds set to "on".
     */
    private boolean showAdOnOpen;
    private RecyclerView moreAppsRecycler;
    List<AppItem> moreAppsList;

    RelativeLayout giftView;

    public DrawerLayout drawerLayout;
    /**
     * Set on the first back press in double-back mode and cleared by a 2000 ms delayed task, so
     * only a second press inside that window exits.
     */
    boolean exitPending = false;

    /**
     * Looks up drawerLayout, which onBackPressed needs, so onCreate must call this before any back
     * press can arrive. The menu button toggles the left drawer. Each drawer item closes the
     * drawer before it runs its action.
     */
    private void setupDrawerClicks() {

        drawerLayout = findViewById(R.id.drawer_layout);
        ImageView navMenuButton = findViewById(R.id.navigation_line);

        navMenuButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {

                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }


            }
        });

        findViewById(R.id.llrateapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                drawerLayout.closeDrawers();
                CommonUtils.rateApp(b_TapToStartActivity.this);

            }
        });

        findViewById(R.id.llshareapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                drawerLayout.closeDrawers();
                CommonUtils.shareApp(b_TapToStartActivity.this);

            }
        });

        findViewById(R.id.llpolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                drawerLayout.closeDrawers();
                CommonUtils.openPrivacyPolicy(b_TapToStartActivity.this);

            }
        });

        // Home only closes the drawer, because the user is already on the home screen.
        findViewById(R.id.llhomeapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                drawerLayout.closeDrawers();

            }
        });


        findViewById(R.id.llmoreapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                drawerLayout.closeDrawers();

                startActivity(new Intent(b_TapToStartActivity.this, b_MoreActivity.class));


            }
        });

    }

    /**
     * Attaches an adapter only when moreAppsList has entries and AdManager.moreAppsStatus is
     * non-zero. Otherwise the recycler keeps no adapter and shows nothing. It needs
     * moreAppsRecycler and moreAppsList set first.
     */
    private void setupMoreAppsList() {

        if (moreAppsList != null && !moreAppsList.isEmpty() && AdManager.moreAppsStatus != 0) {

            MoreAppsAdapter moreAppsAdapter = new MoreAppsAdapter(this, moreAppsList);
            moreAppsRecycler.setAdapter(moreAppsAdapter);

        }


    }

    public boolean hasPrivacyPolicy(){

        return getSharedPreferences("privacy_pref", Context.MODE_PRIVATE)
                .getBoolean("privacyPolicy",true);


    }


    /**
     * Order matters: an open drawer is closed first. Next, "DoubleStart" mode hands the press to
     * AdManager. Next, when "DoubleBackToExit" is "on", the first press shows a toast and a second
     * press within 2000 ms calls finishAffinity. Any other case opens b_ExitActivity without
     * animation and finishes this screen.
     */
    @Override
    public void onBackPressed() {

        if (drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);

        else if (AdManager.preferences.getString("StartMode", "").equalsIgnoreCase("DoubleStart"))
            AdManager.getInstance(this).handleBackPressed(this, "true");


        else if (AdManager.preferences.getString("DoubleBackToExit", "").equalsIgnoreCase("on")) {

            if (exitPending) {
                finishAffinity();
                return;
            }
            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }


        else {
            Intent defaultIntent = new Intent(this, b_ExitActivity.class);
            defaultIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(defaultIntent);
            finish();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.b_activity_tap_to_start);

        tapToStartText = findViewById(R.id.Text_For_TapToStart);

        // Without config, no interstitial, native or banner ad is requested here, and the button
        // keeps its layout text and tint.
        if (b_SplashActivity.configList != null && b_SplashActivity.configList.size() > 0) {

                if (b_SplashActivity.configList.get(0).tapToStartInterAds.equalsIgnoreCase("on")) {
                    AdManager.getInstance(this).loadAds(this);
                    // The interstitial loads whenever tapToStartInterAds is "on" but shows only
                    // when the extra is true. The splash passes false, so arriving from there
                    // only preloads it.
                    showAdOnOpen = getIntent().hasExtra("my_boolean_key") && getIntent().getBooleanExtra("my_boolean_key", false);
                    if (showAdOnOpen) {
                        AdManager.getInstance(this).showAds(this);
                    }
                }

            // Ads appear here only when the preference says "onCreate". onResume handles
            // "onResume", and any other value shows neither ad. The first slot of each primary and
            // secondary id array is used.
            if (AdManager.preferences.getString("NativeAdLoadPlace", "").equalsIgnoreCase("onCreate")) {

                if (b_SplashActivity.configList.get(0).tapToStartNativeAds.equalsIgnoreCase("on")) {

                    AdManager.getInstance(this).showNativeAd(findViewById(R.id.native_container), AdManager.nativePrimaryIds[0], AdManager.nativeSecondaryIds[0]);

                }
            }

            if (AdManager.preferences.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onCreate")) {

                if (b_SplashActivity.configList.get(0).tapToStartBannerAds.equalsIgnoreCase("on")) {

                    AdManager.getInstance(this).showBannerAd(findViewById(R.id.banner_container), AdManager.bannerPrimaryIds[0], AdManager.bannerSecondaryIds[0]);

                }
            }

            // Sets the button text from the config's tapToStartText.
            tapToStartText.setText(b_SplashActivity.configList.get(0).tapToStartText);

            try {
                // Color.parseColor throws on an unparseable value, and the catch keeps the layout's
                // tint.
                tapToStartText.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(b_SplashActivity.configList.get(0).getTintColor())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

            // Routes like the splash's privacy check but passes true for "my_boolean_key" and does
            // not finish this screen, so back from the next screen returns here.
            findViewById(R.id.startLL).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if (b_SplashActivity.configList != null && b_SplashActivity.configList.size() > 0) {


                                if (b_SplashActivity.configList.get(0).privacyPolicyEnabled.equalsIgnoreCase("on")) {

                                    if (hasPrivacyPolicy()) {
                                        startActivity(new Intent(b_TapToStartActivity.this, b_PrivacyPolicyActivity.class).putExtra("my_boolean_key", true));
                                    }
                                    else {
                                        startActivity(new Intent(b_TapToStartActivity.this, MainActivity.class).putExtra("my_boolean_key", true));
                                    }

                                } else {
                                    startActivity(new Intent(b_TapToStartActivity.this, MainActivity.class).putExtra("my_boolean_key", true));
                                }




                    } else {

                        if (hasPrivacyPolicy()) {
                            startActivity(new Intent(b_TapToStartActivity.this, b_PrivacyPolicyActivity.class).putExtra("my_boolean_key", true));
                        }
                        else {
                            startActivity(new Intent(b_TapToStartActivity.this, MainActivity.class).putExtra("my_boolean_key", true));
                        }

                    }
                }

            });

        findViewById(R.id.rateLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.rateApp(b_TapToStartActivity.this);
            }
        });

        findViewById(R.id.shareLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.shareApp(b_TapToStartActivity.this);
            }
        });

        findViewById(R.id.moreLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(b_TapToStartActivity.this, b_MoreActivity.class));
            }
        });


        // A three-column grid. The list is fetched from AdManager before setupMoreAppsList reads
        // it.
        moreAppsRecycler = findViewById(R.id.rvMoreAppList);

        moreAppsRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        moreAppsList = AdManager.getInstance(this).getMoreApps();

        setupMoreAppsList();

        setupDrawerClicks();


        giftView=findViewById(R.id.gift_view);

        // The gift view is shown only when CommonUtils.isGiftEnabled allows it. When disabled, it
        // is GONE and takes no space.
        if(CommonUtils.isGiftEnabled(this)){
            giftView.setVisibility(View.VISIBLE);
        }else{
            giftView.setVisibility(View.GONE);
        }

        giftView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {

                CommonUtils.openGift(b_TapToStartActivity.this);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs each time the screen comes back to the front, so in "onResume" mode
        // the native and banner requests repeat on every return.
        if (AdManager.preferences.getString("NativeAdLoadPlace", "").equalsIgnoreCase("onResume")) {

            if(b_SplashActivity.configList != null && b_SplashActivity.configList.size() > 0) {


                if (b_SplashActivity.configList.get(0).tapToStartNativeAds.equalsIgnoreCase("on")) {

                    AdManager.getInstance(this).showNativeAd(findViewById(R.id.native_container), AdManager.nativePrimaryIds[0], AdManager.nativeSecondaryIds[0]);

                }
            }
        }

        if (AdManager.preferences.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onResume")) {

            if(b_SplashActivity.configList != null && b_SplashActivity.configList.size() > 0) {


                if (b_SplashActivity.configList.get(0).tapToStartBannerAds.equalsIgnoreCase("on")) {

                    AdManager.getInstance(this).showBannerAd(findViewById(R.id.banner_container), AdManager.bannerPrimaryIds[0], AdManager.bannerSecondaryIds[0]);

                }
            }
        }
    }

}
