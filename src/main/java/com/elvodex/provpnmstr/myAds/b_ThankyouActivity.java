/*
 * Shows a fullscreen closing screen. When the shared config has thankyouInterAds set to "on", it
 * requests an interstitial on open. Yes closes the app's task through finishAffinity, and the
 * rate, share, more-apps and gift rows open their targets. Back is ignored, so Yes is the only way
 * out.
 */
package com.elvodex.provpnmstr.myAds;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.myActivities.CommonUtils;
import com.pesonal.adsdk.myActivities.DebouncedClickListener;
import com.elvodex.provpnmstr.R;

public class b_ThankyouActivity extends AppCompatActivity {
    private LinearLayout moreLayout;

    private RelativeLayout rateLayout;
    ImageView yesButton;

    private LinearLayout shareLayout;
    LinearLayout giftLayout;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.b_act_thankyou);
        rateLayout = findViewById(R.id.rlRate);
        yesButton = findViewById(R.id.llYes);
        moreLayout = findViewById(R.id.rlMore);
        shareLayout = findViewById(R.id.rlShare);
        // The gift view is a LinearLayout found by the id ivGift, and its visibility follows
        // CommonUtils.isGiftEnabled below.
        giftLayout=findViewById(R.id.ivGift);

        // Load and show are requested back to back, and only when thankyouInterAds is "on".
        // Whether an ad actually appears is left to AdManager.
        if (b_SplashActivity.configList != null && b_SplashActivity.configList.size()>0) {
                if (b_SplashActivity.configList.get(0).thankyouInterAds.equalsIgnoreCase("on")) {
                    AdManager.getInstance(this).loadAds(this);
                    AdManager.getInstance(this).showAds(this);
                }
        }


        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, not just this one.
                finishAffinity();
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.rateApp(b_ThankyouActivity.this);

            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.shareApp(b_ThankyouActivity.this);
            }
        });

        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(b_ThankyouActivity.this, b_MoreActivity.class));
            }
        });

        if(CommonUtils.isGiftEnabled(this)){
            giftLayout.setVisibility(View.VISIBLE);
        }else{
            giftLayout.setVisibility(View.GONE);
        }

        // Gift taps go through DebouncedClickListener's onSafeClick rather than a plain onClick.
        giftLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                CommonUtils.openGift(b_ThankyouActivity.this);
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.rateApp(b_ThankyouActivity.this);
            }
        });



    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }

}
