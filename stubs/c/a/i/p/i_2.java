// Stand-in for the VPN SDK's "network unavailable" exception.
package c.a.i.p;

public class i_2 extends o {
    public i_2(String message) {
        super(message);
    }
}
