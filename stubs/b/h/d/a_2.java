// Stand-in for the compat colour helper (obfuscated b.h.d.a_2): resolves a colour resource.
package b.h.d;

import android.content.Context;

public class a_2 {
    public static int b(Context context, int colorResId) {
        // Needs API 23 here; the library also serves older APIs.
        return context.getColor(colorResId);
    }
}
