/*
 * Holds one set of remote settings as public String fields, which the ad screens read through
 * b_SplashActivity.configList.get(0). Most fields are switches that callers compare with
 * equalsIgnoreCase("on"). Any other value, such as "off" or "on " with a trailing space, keeps
 * that ad from showing. Callers call equalsIgnoreCase on the field itself, so each switch a screen
 * reads must be non-null before that screen opens. The setters only assign, and the fields are
 * public, so code can also read or write them directly.
 */
package com.elvodex.provpnmstr.myAds;

public class AdConfig {
    public String baseUrl;
    public String vpnConnectInterAds;
    public String freeServer;
    public String skipInterAds;
    public String skipNativeAds;
    public String mainNativeAds;
    public String tapToStartNativeAds;
    public String defaultCountry;
    public String vipServerEnabled;
    public String secondAfterInterAds;
    public String faqNativeAds;
    public String vipServer;
    public String tapToStartInterAds;
    public String tapToStartBannerAds;
    public String speedUpNoThanksInterAds;
    public String freeServerNativeAds;
    public String tapToStartText;
    /**
     * Read through getTintColor by b_SkipActivity and passed to Color.parseColor, so it must be a
     * colour string that method accepts, such as "#FF5722". A rejected value is caught there, and
     * the skip label keeps its layout tint.
     */
    public String tintColor;
    public String carrierId;
    public String autoConnectEnabled;
    public String exitInterAds;
    public String vpnDisconnectInterAds;
    public String mainInterAds;
    public String faqInterAds;
    public String privacyPolicyEnabled;
    public String speedUpMillisecond;
    public String speedUpCloseInterAds;
    /**
     * b_SkipActivity puts this straight into the skip label's text, with no check.
     */
    public String skipText;
    public String thankyouInterAds;
    public String privacyPolicyInterAds;
    public String exitBannerAds;
    public String faqBannerAds;

    // ------------------ Getters & Setters ------------------
    public void setTapToStartInterAds(String s) { this.tapToStartInterAds = s; }

    public void setTapToStartNativeAds(String s) { this.tapToStartNativeAds = s; }

    public void setSkipText(String s) { this.skipText = s; }

    public void setTapToStartText(String s) { this.tapToStartText = s; }

    /**
     * Also read by b_AutoDiamissActivity, which checks it before showing an ad.
     */
    public void setThankyouInterAds(String s) { this.thankyouInterAds = s; }

    public void setVipServerEnabled(String s) { this.vipServerEnabled = s; }

    public void setVipServer(String s) { this.vipServer = s; }

    public String getTintColor() { return tintColor; }

    public void setAutoConnectEnabled(String s) { this.autoConnectEnabled = s; }

    public void setBaseUrl(String s) { this.baseUrl = s; }

    public void setCarrierId(String s) { this.carrierId = s; }

    public void setDefaultCountry(String s) { this.defaultCountry = s; }

    /**
     * Gates the banner in b_ExitActivity.
     */
    public void setExitBannerAds(String s) { this.exitBannerAds = s; }

    public void setExitInterAds(String s) { this.exitInterAds = s; }

    public void setFaqBannerAds(String s) { this.faqBannerAds = s; }

    public void setFaqInterAds(String s) { this.faqInterAds = s; }

    public void setFaqNativeAds(String s) { this.faqNativeAds = s; }

    public void setFreeServerNativeAds(String s) { this.freeServerNativeAds = s; }

    public void setFreeServer(String s) { this.freeServer = s; }

    public void setMainInterAds(String s) { this.mainInterAds = s; }

    public void setMainNativeAds(String s) { this.mainNativeAds = s; }

    public void setSecondAfterInterAds(String s) { this.secondAfterInterAds = s; }

    public void setVpnConnectInterAds(String s) { this.vpnConnectInterAds = s; }

    public void setVpnDisconnectInterAds(String s) { this.vpnDisconnectInterAds = s; }

    public void setPrivacyPolicyEnabled(String s) { this.privacyPolicyEnabled = s; }

    /**
     * Gates the ad in b_PrivacyPolicyActivity.
     */
    public void setPrivacyPolicyInterAds(String s) { this.privacyPolicyInterAds = s; }

    /**
     * Gates the ad in b_SkipActivity.
     */
    public void setSkipInterAds(String s) { this.skipInterAds = s; }

    /**
     * Gates the native ad in b_SkipActivity.
     */
    public void setSkipNativeAds(String s) { this.skipNativeAds = s; }

    /**
     * This is the only setter for tintColor. Its name breaks the set-plus-field pattern of the
     * others, so look for setTintColorValue when tracing where the colour is set.
     */
    public void setTintColorValue(String s) { this.tintColor = s; }

    public void setSpeedUpCloseInterAds(String s) { this.speedUpCloseInterAds = s; }

    public void setSpeedUpNoThanksInterAds(String s) { this.speedUpNoThanksInterAds = s; }

    public void setSpeedUpMillisecond(String s) { this.speedUpMillisecond = s; }

    public void setTapToStartBannerAds(String s) { this.tapToStartBannerAds = s; }
}
