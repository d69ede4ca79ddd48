// Stand-in for AndroidX MultiDexApplication: a plain Application.
package androidx.multidex;

import android.app.Application;

/**
 * Plain Application here; the library's version calls MultiDex.install in attachBaseContext.
 */
public class MultiDexApplication extends Application {
}
