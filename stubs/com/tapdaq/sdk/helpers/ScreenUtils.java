// Stand-in for the ad SDK's screen helpers: density and screen size in pixels from display metrics.
package com.tapdaq.sdk.helpers;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float getScale(Context context) {
        return metrics(context).density;
    }

    public static float getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static float getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }
}
