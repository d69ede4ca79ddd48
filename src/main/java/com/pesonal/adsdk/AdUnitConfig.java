package com.pesonal.adsdk;

/**
 * A house ad of the ad config's units: what AdDialog shows when no network ad is loaded.
 */
public class AdUnitConfig {
    public final String title;
    public final String image;
    public final String link;

    public AdUnitConfig(String title, String image, String link) {
        this.title = title;
        this.image = image;
        this.link = link;
    }
}
