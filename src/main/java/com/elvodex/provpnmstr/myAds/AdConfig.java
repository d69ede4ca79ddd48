package com.elvodex.provpnmstr.myAds;

/**
 * Plain string holder; every field is a String and defaults to null. The activities read entry 0
 * of b_SplashActivity.configList and call equalsIgnoreCase("on") on its flag fields directly, so
 * those fields must be non-null before the entry is used.
 */
public class AdConfig {
    public String adUrl;
    public String iconUrl;
    public String adStatus;
    public String skipEnabled;
    public String nativeEnabled;
    public String autoId;
    public String nativeId;
    public String adType;
    public String description;
    public String extraId;
    public String exitId;
    public String adTag;
    public String bannerId;
    public String interstitialId;
    public String videoUrl;
    public String rewardId;
    public String subtitle;
    public String tintColor;
    public String adImageUrl;
    public String startId;
    public String exitEnabled;
    public String imageUrl;
    public String appOpenId;
    public String splashId;
    public String buttonText;
    public String adPackage;
    public String widgetId;
    public String title;
    public String autoDismissEnabled;
    public String privacyEnabled;
    public String bannerEnabled;
    public String openAdId;

    // ------------------ Getters & Setters ------------------
    public void setAdType(String s) { this.bannerId = s; }

    public void setAdUrl(String s) { this.nativeId = s; }

    public void setTitle(String s) { this.title = s; }

    public void setSubtitle(String s) { this.subtitle = s; }

    /**
     * Stores into autoDismissEnabled, which b_AutoDiamissActivity checks before showing an ad.
     */
    public void setAdStatus(String s) { this.autoDismissEnabled = s; }

    public void setDescription(String s) { this.description = s; }

    public void setAdTag(String s) { this.adTag = s; }

    public String getTintColor() { return tintColor; }

    public void setExitId(String s) { this.startId = s; }

    public void setAdUrlSecondary(String s) { this.adUrl = s; }

    public void setAdImageUrl(String s) { this.adImageUrl = s; }

    public void setAdTypeSecondary(String s) { this.adType = s; }

    /**
     * Stores into bannerEnabled, which gates the banner in b_ExitActivity.
     */
    public void setPrivacyEnabled(String s) { this.bannerEnabled = s; }

    public void setExitEnabled(String s) { this.exitEnabled = s; }

    public void setOpenAdId(String s) { this.openAdId = s; }

    public void setSplashId(String s) { this.splashId = s; }

    public void setNativeIdPrimary(String s) { this.exitId = s; }

    public void setInterstitialId(String s) { this.rewardId = s; }

    public void setExitIdSecondary(String s) { this.adStatus = s; }

    public void setRewardId(String s) { this.appOpenId = s; }

    public void setAutoId(String s) { this.autoId = s; }

    public void setExtraId(String s) { this.extraId = s; }

    public void setIconUrl(String s) { this.iconUrl = s; }

    public void setImageUrl(String s) { this.imageUrl = s; }

    public void setSkipEnabled(String s) { this.buttonText = s; }

    /**
     * Stores into privacyEnabled, which gates the ad in b_PrivacyPolicyActivity.
     */
    public void setBannerEnabled(String s) { this.privacyEnabled = s; }

    /**
     * Stores into skipEnabled, which gates the ad in b_SkipActivity.
     */
    public void setNativeEnabled(String s) { this.skipEnabled = s; }

    /**
     * Stores into nativeEnabled, which gates the native ad in b_SkipActivity.
     */
    public void setBannerIdSecondary(String s) { this.nativeEnabled = s; }

    /**
     * Only setter for tintColor; b_SkipActivity parses it with Color.parseColor.
     */
    public void setTintColorValue(String s) { this.tintColor = s; }

    public void setWidgetId(String widgetId) { this.widgetId = widgetId; }

    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }

    public void setAutoDismissEnabled(String adPackage) { this.adPackage = adPackage; }

    public void setStartId(String startId) { this.interstitialId = startId; }
}
