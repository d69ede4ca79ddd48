/*
 * Screen showing the FAQ layout with a title and close button, around which ads are placed
 * according to two sources. One is the first entry of the splash screen's static config list; the
 * other is the NativeAdLoadPlace and BannerAdLoadPlace preferences. Each preference picks whether
 * its ad is shown in onCreate or onResume: onCreate shows it once per creation, while onResume
 * shows it again on each return to the screen. Back presses go to the ad manager instead of the
 * default handling.
 */
package com.elvodex.provpnmstr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AdManager;
import com.elvodex.provpnmstr.R;
import com.elvodex.provpnmstr.myAds.b_SplashActivity;

public class Faq extends AppCompatActivity {

    TextView titleView;
    ImageView closeButton;

    @Override
    public void onBackPressed(){
        // super.onBackPressed is not called here, so leaving the screen with back depends on
        // handleBackPressed.
        AdManager.getInstance(this).handleBackPressed( this, "true");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b_activity_faq);

        // Ads are set up only when the config list has at least one entry, and only its first
        // entry is read. faqInterAds gates preloading, faqNativeAds gates native ads, faqBannerAds
        // gates the banner.
        if(b_SplashActivity.configList!=null && b_SplashActivity.configList.size()>0){
            if(b_SplashActivity.configList.get(0).faqInterAds.equalsIgnoreCase("on")){
                AdManager.getInstance(Faq.this).loadAds(Faq.this);
                AdManager.getInstance(Faq.this).loadAppOpenAd(Faq.this);
            }

            // If the preference equals neither onCreate nor onResume, this ad is not shown in
            // either callback.
            if(AdManager.preferences.getString("NativeAdLoadPlace", "").equalsIgnoreCase("onCreate")) {
                if(b_SplashActivity.configList.get(0).faqNativeAds.equalsIgnoreCase("on")) {
                    // Both native containers get the first primary and secondary ids, so they are
                    // filled with the same id pair.
                    AdManager.getInstance(Faq.this).showNativeAd(findViewById(R.id.native_container), AdManager.nativePrimaryIds[0], AdManager.nativeSecondaryIds[0]);
                    AdManager.getInstance(Faq.this).showNativeAd(findViewById(R.id.native_container2), AdManager.nativePrimaryIds[0], AdManager.nativeSecondaryIds[0]);
                }
            }
            if(AdManager.preferences.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onCreate")) {
                if(b_SplashActivity.configList.get(0).faqBannerAds.equalsIgnoreCase("on")) {
                    AdManager.getInstance(Faq.this).showBannerAd(findViewById(R.id.banner_container), AdManager.bannerPrimaryIds[0],  AdManager.bannerSecondaryIds[0]);
                }
            }
        }

        // The title text and close handler are set after the ad setup, as in About but with the
        // faq string.
        titleView = findViewById(R.id.activity_name);
        closeButton = findViewById(R.id.finish_activity);

        titleView.setText(R.string.faq);
        closeButton.setOnClickListener(v -> closeScreen(v));
    }

    private void closeScreen(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Unlike onCreate, the place check comes before the config check, and the interstitial and
        // app-open loading is not repeated here.
        if(AdManager.preferences.getString("NativeAdLoadPlace", "").equalsIgnoreCase("onResume")){
            if(b_SplashActivity.configList!=null && b_SplashActivity.configList.size()>0){
                if(b_SplashActivity.configList.get(0).faqNativeAds.equalsIgnoreCase("on")) {
                        AdManager.getInstance(Faq.this).showNativeAd(findViewById(R.id.native_container), AdManager.nativePrimaryIds[0], AdManager.nativeSecondaryIds[0]);
                        AdManager.getInstance(Faq.this).showNativeAd(findViewById(R.id.native_container2), AdManager.nativePrimaryIds[0], AdManager.nativeSecondaryIds[0]);
                }
            }
        }

        if(AdManager.preferences.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onResume")) {
            if(b_SplashActivity.configList!=null && b_SplashActivity.configList.size()>0){
                if(b_SplashActivity.configList.get(0).faqBannerAds.equalsIgnoreCase("on")) {
                    AdManager.getInstance(Faq.this).showBannerAd(findViewById(R.id.banner_container), AdManager.bannerPrimaryIds[0],  AdManager.bannerSecondaryIds[0]);
                }
            }
        }
    }
}
