// Stand-in for the ad SDK's banner size constants and lookup by dimensions.
package com.tapdaq.sdk.common;

import com.tapdaq.sdk.model.AdSize;

public class BannerType {
    public static final AdSize STANDARD = new AdSize("standard", 320, 50);
    public static final AdSize LARGE = new AdSize("large", 320, 100);
    public static final AdSize MEDIUM = new AdSize("medium", 300, 250);
    public static final AdSize FULL = new AdSize("full", 468, 60);
    public static final AdSize LEADERBOARD = new AdSize("leaderboard", 728, 90);
    public static final AdSize SMART = new AdSize("smart", -1, 50);

    private static final AdSize[] ALL = {STANDARD, LARGE, MEDIUM, FULL, LEADERBOARD, SMART};

    public static AdSize fromDimensions(int width, int height) {
        for (AdSize size : ALL) {
            if (size.width == width && size.height == height) {
                return size;
            }
        }
        return new AdSize("custom", width, height);
    }
}
