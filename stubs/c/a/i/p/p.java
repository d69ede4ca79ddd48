// Stand-in for the VPN SDK's "VPN permission not granted / canceled" exception.
package c.a.i.p;

public class p extends o {
    public p(String message) {
        super(message);
    }
}
