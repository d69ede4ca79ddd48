// Stand-in for the browser custom-tabs intent (obfuscated b.c.b.d_2) and its builder: a plain ACTION_VIEW intent.
package b.c.b;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class d_2 {
    private static final String EXTRA_TOOLBAR_COLOR = "android.support.customtabs.extra.TOOLBAR_COLOR";

    public final Intent a;

    d_2(Intent intent) {
        this.a = intent;
    }

    public void a(Context context, Uri uri) {
        a.setData(uri);
        context.startActivity(a);
    }

    public static class a_2 {
        private final Intent intent = new Intent(Intent.ACTION_VIEW);

        public a_2 e(int toolbarColor) {
            intent.putExtra(EXTRA_TOOLBAR_COLOR, toolbarColor);
            return this;
        }

        /**
         * Only the toolbar colour extra is set; the library's builder also adds a session extra.
         */
        public d_2 a() {
            return new d_2(intent);
        }
    }
}
