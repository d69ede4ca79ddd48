/*
 * Reuses AppItem's three fields: the config's title, image and link become name, icon URL and
 * link.
 */
package com.pesonal.adsdk;

/**
 * A house ad of the ad config's units, what AdDialog shows when no network ad is loaded: its name
 * is the ad's title, its icon the ad's image.
 */
public class AdUnitConfig extends AppItem {

    public AdUnitConfig(String title, String image, String link) {
        super(title, image, link);
    }
}
