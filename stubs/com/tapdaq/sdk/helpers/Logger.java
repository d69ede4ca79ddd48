// Stand-in for the ad SDK's logger: writes to android.util.Log with tag "Tapdaq".
package com.tapdaq.sdk.helpers;

import android.util.Log;

public class Logger {
    private static final String TAG = "Tapdaq";

    public static void warning(String message) {
        Log.w(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
