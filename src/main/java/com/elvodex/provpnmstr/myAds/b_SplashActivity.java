/*
 * Runs the launch screen that starts the ad SDK and then decides which screen comes next. onCreate
 * sets the window to fullscreen, marks AdManager.splashState as "StrOpen" and passes initAds the
 * app version code and a SplashDataListener. That listener is the only path forward.
 * ongetExtradata turns the server's JSON into an AdConfig and appends it to the static configList,
 * which later screens read at index 0. onSuccess routes by the "StartMode" preference and closes
 * the splash. onRedirect and onUpdate open a blocking link dialog, and onReload starts a fresh
 * copy of this screen. Routing only sees the parsed config if ongetExtradata has already run.
 */
package com.elvodex.provpnmstr.myAds;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.SplashDataListener;
import com.elvodex.provpnmstr.R;
import com.elvodex.provpnmstr.activity.MainActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class b_SplashActivity extends ADS_SplashActivity {

    /**
     * Shared configuration for every screen in this package, which reads only get(0). Each
     * successful ongetExtradata call appends one entry and this class never removes any, so the
     * first config parsed stays the one in use. Every reader first checks that the list is
     * non-null and non-empty.
     */
    public static ArrayList<AdConfig> configList=new ArrayList<>();


    /**
     * Returns versionCode for this app's own package, which initAds receives. If the package
     * lookup throws NameNotFoundException, the stack trace is printed and 0 is returned instead.
     */
    public int  getVersionCode(){
        int versionCode = 0;
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return versionCode;

    }

    /**
     * Reads "privacyPolicy" from the private "privacy_pref" file. The default is true, so a fresh
     * install with nothing stored counts as still needing the privacy screen. b_TapToStartActivity
     * has an identical copy, so both must change together.
     */
    public boolean hasPrivacyPolicy(){

        return getSharedPreferences("privacy_pref", Context.MODE_PRIVATE)
                .getBoolean("privacyPolicy",true);


    }

    /**
     * Shows a dialog that cannot be cancelled, so back and outside taps do not close it. The only
     * control opens url through ACTION_VIEW. The dialog stays up after the tap, and if no app can
     * handle the intent, the ActivityNotFoundException is swallowed and nothing happens.
     */
    public void showInstallDialog(String url){

        final Dialog dialog = new Dialog(b_SplashActivity.this);
        dialog.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(view);

        TextView googleplay = view.findViewById(R.id.update);
        TextView title = view.findViewById(R.id.txt_title);
        TextView description=view.findViewById(R.id.txt_decription);

        googleplay.setText("Install Now");
        title.setText("Install our new app now and enjoy");
        description.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");

        googleplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try{
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }catch (ActivityNotFoundException e){}

            }
        });

        // The dialog is created before show() only on API 21 and above. The window is sized after
        // show(): full screen width, height wrapped to the content, and a transparent background
        // so the layout's own background is what appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
        }
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * Same dialog as showInstallDialog with different wording. The description is set to GONE
     * rather than only emptied, so it takes no space in the layout.
     */
    public void showUpdateDialog(String url){

        final Dialog dialog = new Dialog(b_SplashActivity.this);
        dialog.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(view);

        TextView googleplay = view.findViewById(R.id.update);
        TextView title = view.findViewById(R.id.txt_title);
        TextView description=view.findViewById(R.id.txt_decription);

        googleplay.setText("Update Now");
        title.setText("Update our new app now and enjoy");
        description.setText("");
        description.setVisibility(View.GONE);

        googleplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try{
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }catch (ActivityNotFoundException e){}

            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
        }
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake and hides the status bar for as long as the SDK setup is still
        // running.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.b_activity_splash);




        // Set before initAds and changed to "StrClosed" only in onSuccess, so the state stays
        // "StrOpen" through redirect, update and reload callbacks.
        AdManager.splashState="StrOpen";


        // All navigation away from this screen happens inside these callbacks. If none of them
        // fires, the splash stays on screen.
        initAds(b_SplashActivity.this, getVersionCode(),new SplashDataListener() {
            @Override
            public void onReload() {
                // Restart the splash screen from scratch
                startActivity(new Intent(b_SplashActivity.this, b_SplashActivity.class));
                // Finishing the old instance keeps only the fresh splash on the back stack.
                b_SplashActivity.this.finish();
            }

            @Override
            public void onSuccess() {

                AdManager.splashState="StrClosed";


                // StartMode is compared without regard to case, so "singlestart" matches too. A
                // missing key reads as "", matches neither mode and falls into the privacy/main
                // routing. Every branch passes false for "my_boolean_key" and finishes the splash,
                // so back cannot return here.
                if (AdManager.preferences.getString("StartMode", "").equalsIgnoreCase("SingleStart")) {
                    Intent intent = new Intent(b_SplashActivity.this, b_TapToStartActivity.class).putExtra("my_boolean_key", false);
                    startActivity(intent);
                    b_SplashActivity.this.finish();


                }

                else if (AdManager.preferences.getString("StartMode", "").equalsIgnoreCase("DoubleStart")) {
                    Intent intent =  new Intent(b_SplashActivity.this, b_SkipActivity.class).putExtra("my_boolean_key", false);
                    startActivity(intent);
                    b_SplashActivity.this.finish();

                }
                else {


                    // With config, the privacy screen opens only when privacyPolicyEnabled is "on"
                    // and the privacy flag is still true. Without config, the flag alone decides.
                    if (configList != null && configList.size() > 0) {

                            // privacyPolicyEnabled is compared without regard to case. Any value
                            // other than "on" goes straight to MainActivity and ignores the stored
                            // privacy flag.
                            if (configList.get(0).privacyPolicyEnabled.equalsIgnoreCase("on")) {

                                if (hasPrivacyPolicy()) {
                                    startActivity(new Intent(b_SplashActivity.this, b_PrivacyPolicyActivity.class).putExtra("my_boolean_key", false));
                                    b_SplashActivity.this.finish();
                                }

                                else{
                                    startActivity(new Intent(b_SplashActivity.this, MainActivity.class).putExtra("my_boolean_key", false));
                                    b_SplashActivity.this.finish();
                                }

                            }
                        else {
                            startActivity(new Intent(b_SplashActivity.this, MainActivity.class).putExtra("my_boolean_key", false));
                            b_SplashActivity.this.finish();
                            }




                        } else {

                        if (hasPrivacyPolicy()) {
                            startActivity(new Intent(b_SplashActivity.this, b_PrivacyPolicyActivity.class).putExtra("my_boolean_key", false));
                            b_SplashActivity.this.finish();
                        }

                        else{
                            startActivity(new Intent(b_SplashActivity.this, MainActivity.class).putExtra("my_boolean_key", false));
                            b_SplashActivity.this.finish();
                            }




                    }



                }



            }

            @Override
            public void onRedirect(String url) {
                // Both link callbacks only log and show a dialog. They never finish the splash, so
                // the dialog is the end of that path.
                Log.e("my_log", "onRedirect: "+url );
                showInstallDialog(url);

            }

            @Override
            public void onUpdate(String url) {

                Log.e("my_log", "onUpdate: "+url );
                showUpdateDialog(url);

            }

            @Override
            public void ongetExtradata(JSONObject jsonObject) {
                Log.e("my_log", "ongetExtradata: "+jsonObject.toString() );
                // Every key is read with getString, which throws JSONException when a key is
                // absent. If any one of the 32 keys is missing, the catch is reached before the
                // AdConfig is built and nothing is added to configList.
                try {
                    String Text_For_Skip = jsonObject.getString("Text_For_Skip");
                    String Text_For_TapToStart = jsonObject.getString("Text_For_TapToStart");
                    String Skip_TapToStart_Button_Color = jsonObject.getString("Skip_TapToStart_Button_Color");
                    String VIPServer_ON_OFF = jsonObject.getString("VIPServer_ON_OFF");
                    String PrivacyPolicyActivity_ON_OFF = jsonObject.getString("PrivacyPolicyActivity_ON_OFF");
                    String PrivacyPolicyActivity_ON_OFF_InterAds = jsonObject.getString("PrivacyPolicyActivity_ON_OFF_InterAds");
                    String SkipActivity_ON_OFF_NativeAds = jsonObject.getString("SkipActivity_ON_OFF_NativeAds");
                    String TapToStartActivity_ON_OFF_NativeAds = jsonObject.getString("TapToStartActivity_ON_OFF_NativeAds");
                    String MainActivity_ON_OFF_NativeAds = jsonObject.getString("MainActivity_ON_OFF_NativeAds");
                    String Faq_ON_OFF_NativeAds = jsonObject.getString("Faq_ON_OFF_NativeAds");
                    String FreeServer_ON_OFF_NativeAds = jsonObject.getString("FreeServer_ON_OFF_NativeAds");
                    String TapToStartActivity_ON_OFF_BannerAds = jsonObject.getString("TapToStartActivity_ON_OFF_BannerAds");
                    String ExitActivity_ON_OFF_BannerAds = jsonObject.getString("ExitActivity_ON_OFF_BannerAds");
                    String Faq_ON_OFF_BannerAds = jsonObject.getString("Faq_ON_OFF_BannerAds");
                    String SkipActivity_ON_OFF_InterAds = jsonObject.getString("SkipActivity_ON_OFF_InterAds");
                    String TapToStartActivity_ON_OFF_InterAds = jsonObject.getString("TapToStartActivity_ON_OFF_InterAds");
                    String MainActivity_ON_OFF_InterAds = jsonObject.getString("MainActivity_ON_OFF_InterAds");
                    String MainActivity_VPNConnect_ON_OFF_InterAds = jsonObject.getString("MainActivity_VPNConnect_ON_OFF_InterAds");
                    String MainActivity_VPNDisConnect_ON_OFF_InterAds = jsonObject.getString("MainActivity_VPNDisConnect_ON_OFF_InterAds");
                    String Faq_ON_OFF_InterAds = jsonObject.getString("Faq_ON_OFF_InterAds");
                    String ExitActivity_ON_OFF_InterAds = jsonObject.getString("ExitActivity_ON_OFF_InterAds");
                    String SpeedUp_Dialog_NoThanks_ON_OFF_InterAds = jsonObject.getString("SpeedUp_Dialog_NoThanks_ON_OFF_InterAds");
                    String SpeedUp_Dialog_Close_ON_OFF_InterAds = jsonObject.getString("SpeedUp_Dialog_Close_ON_OFF_InterAds");
                    String MainActivity_SecondAfterInter_ON_OFF_InterAds = jsonObject.getString("MainActivity_SecondAfterInter_ON_OFF_InterAds");
                    String Thankyou_ON_OFF_InterAds = jsonObject.getString("Thankyou_ON_OFF_InterAds");
                    String AutoConnect_ON_OFF = jsonObject.getString("AutoConnect_ON_OFF");
                    String DefaultVPNconnectCountry = jsonObject.getString("DefaultVPNconnectCountry");
                    String baseUrl = jsonObject.getString("baseUrl");
                    String carrierId = jsonObject.getString("carrierId");
                    String SpeedUp_millisecond = jsonObject.getString("SpeedUp_millisecond");
                    String Free_Server = jsonObject.getString("Free_Server");
                    String VIP_Server = jsonObject.getString("VIP_Server");


                    // All values stay as the raw strings from the JSON. Readers compare the on/off
                    // flags with equalsIgnoreCase("on"), and the button colour is later given to
                    // Color.parseColor.
                    AdConfig adConfig = new AdConfig();
                    adConfig.setSkipText(Text_For_Skip);
                    adConfig.setTapToStartText(Text_For_TapToStart);
                    adConfig.setTintColorValue(Skip_TapToStart_Button_Color);
                    adConfig.setVipServerEnabled(VIPServer_ON_OFF);
                    adConfig.setPrivacyPolicyEnabled(PrivacyPolicyActivity_ON_OFF);
                    adConfig.setPrivacyPolicyInterAds(PrivacyPolicyActivity_ON_OFF_InterAds);
                    adConfig.setSkipNativeAds(SkipActivity_ON_OFF_NativeAds);
                    adConfig.setTapToStartNativeAds(TapToStartActivity_ON_OFF_NativeAds);
                    adConfig.setMainNativeAds(MainActivity_ON_OFF_NativeAds);
                    adConfig.setFaqNativeAds(Faq_ON_OFF_NativeAds);
                    adConfig.setFreeServerNativeAds(FreeServer_ON_OFF_NativeAds);
                    adConfig.setTapToStartBannerAds(TapToStartActivity_ON_OFF_BannerAds);
                    adConfig.setExitBannerAds(ExitActivity_ON_OFF_BannerAds);
                    adConfig.setFaqBannerAds(Faq_ON_OFF_BannerAds);
                    adConfig.setSkipInterAds(SkipActivity_ON_OFF_InterAds);
                    adConfig.setTapToStartInterAds(TapToStartActivity_ON_OFF_InterAds);
                    adConfig.setMainInterAds(MainActivity_ON_OFF_InterAds);
                    adConfig.setVpnConnectInterAds(MainActivity_VPNConnect_ON_OFF_InterAds);
                    adConfig.setVpnDisconnectInterAds(MainActivity_VPNDisConnect_ON_OFF_InterAds);
                    adConfig.setFaqInterAds(Faq_ON_OFF_InterAds);
                    adConfig.setSpeedUpCloseInterAds(SpeedUp_Dialog_Close_ON_OFF_InterAds);
                    adConfig.setSpeedUpNoThanksInterAds(SpeedUp_Dialog_NoThanks_ON_OFF_InterAds);
                    adConfig.setSecondAfterInterAds(MainActivity_SecondAfterInter_ON_OFF_InterAds);
                    adConfig.setThankyouInterAds(Thankyou_ON_OFF_InterAds);
                    adConfig.setExitInterAds(ExitActivity_ON_OFF_InterAds);
                    adConfig.setAutoConnectEnabled(AutoConnect_ON_OFF);
                    adConfig.setDefaultCountry(DefaultVPNconnectCountry);
                    adConfig.setBaseUrl(baseUrl);
                    adConfig.setCarrierId(carrierId);
                    adConfig.setSpeedUpMillisecond(SpeedUp_millisecond);
                    adConfig.setFreeServer(Free_Server);
                    adConfig.setVipServer(VIP_Server);
                    // This append is what gives readers something at index 0. A second call adds a
                    // second entry that no code shown here reads.
                    configList.add(adConfig);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });


    }
}
