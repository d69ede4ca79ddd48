// Stand-in for AndroidX AppCompatActivity: a plain Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Extends plain Activity here; in AndroidX it extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
}
