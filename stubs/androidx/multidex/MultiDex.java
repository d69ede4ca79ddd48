// Stand-in for AndroidX MultiDex: nothing to install from API 21 on.
package androidx.multidex;

import android.content.Context;

public class MultiDex {
    /**
     * Empty body; the library installs secondary dex files only below API 21.
     */
    public static void install(Context context) {
    }
}
