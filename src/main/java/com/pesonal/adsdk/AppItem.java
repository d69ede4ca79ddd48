/*
 * An immutable holder for a listed app. The three strings are fixed in the constructor and are
 * only read through getters; values are kept exactly as given, null included.
 */
package com.pesonal.adsdk;

/**
 * One entry of the ad config's moreApps or exitApps list. The link is a package name or an http
 * URL.
 */
public class AppItem {
    private final String appName;
    private final String iconUrl;
    private final String appLink;

    public AppItem(String appName, String iconUrl, String appLink) {
        this.appName = appName;
        this.iconUrl = iconUrl;
        this.appLink = appLink;
    }

    public String getAppName() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAppLink() {
        return appLink;
    }
}
