package com.elvodex.provpnmstr.myAds;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AdManager;
import com.elvodex.provpnmstr.R;

/**
 * Shows an ad if thankyouInterAds is "on", then closes every activity in the task after 5000 ms.
 * Back does nothing, so the timer always ends the screen.
 */
public class b_AutoDiamissActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b_activity_auto_diamiss);
        if (b_SplashActivity.configList != null && b_SplashActivity.configList.size() > 0) {
            if (b_SplashActivity.configList.get(0).thankyouInterAds.equalsIgnoreCase("on")) {
                AdManager.getInstance(this).loadAds(this);
                AdManager.getInstance(this).showAds(this);
            }
        }


        new Handler().postDelayed(new Runnable() {


            @Override
            public void run() {
                finishAffinity();
            }
        }, 5000);

    }

    @Override
    public void onBackPressed() {

    }
}
