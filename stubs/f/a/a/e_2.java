// Stand-in for a styled-toast library (obfuscated f.a.a.e_2): success and error toasts as plain Toasts.
package f.a.a;

import android.content.Context;
import android.widget.Toast;

public class e_2 {
    /**
     * The withIcon argument is ignored here, so no icon appears.
     */
    public static Toast c(Context context, CharSequence text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast b(Context context, CharSequence text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }
}
