// Stand-in for the VPN SDK's traffic listener: told the sent and received byte counts.
package c.a.i.m;

public interface f_2 {
    void S(long txBytes, long rxBytes);
}
