// Stand-in for the VPN SDK's VPN state listener: told state changes and errors.
package c.a.i.m;

import c.a.i.p.o;
import com.anchorfree.vpnsdk.vpnservice.r2;

public interface i_2 {
    void y0(r2 state);

    void z0(o error);
}
