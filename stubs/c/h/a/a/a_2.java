// Stand-in for a small static SharedPreferences helper library (obfuscated c.h.a.a.a_2) and its builder.
package c.h.a.a;

import android.content.Context;
import android.content.SharedPreferences;

public class a_2 {
    private static SharedPreferences prefs;

    public static void f(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static boolean b(String key) {
        return prefs.contains(key);
    }

    public static String d(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static void g(String key) {
        prefs.edit().remove(key).apply();
    }

    public static class a_3 {
        private Context context;
        private int mode;
        private String name;
        private boolean useDefault;

        public a_3 b(Context context) {
            this.context = context;
            return this;
        }

        public a_3 c(int mode) {
            this.mode = mode;
            return this;
        }

        public a_3 d(String name) {
            this.name = name;
            return this;
        }

        public a_3 e(boolean useDefaultSharedPreference) {
            this.useDefault = useDefaultSharedPreference;
            return this;
        }

        /**
         * Unlike the library, a null context is not rejected, and an unset name is passed on as
         * null instead of defaulting to the package name.
         */
        public void a() {
            String file = useDefault ? context.getPackageName() + "_preferences" : name;
            prefs = context.getSharedPreferences(file, mode);
        }
    }
}
