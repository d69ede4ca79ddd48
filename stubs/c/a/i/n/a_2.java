// Stand-in for the VPN SDK's credentials helper: reads the connected country from session credentials.
package c.a.i.n;

import com.anchorfree.sdk.d6;

public class a_2 {
    public static String a(d6.a_2 credentials) {
        return credentials.country;
    }
}
