// Stand-in for the VPN SDK's "VPN permission revoked" exception.
package c.a.i.p;

public class r extends o {
    public r(String message) {
        super(message);
    }
}
