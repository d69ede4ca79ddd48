// Stand-in for the VPN SDK's result callback: answers an error or a result.
package c.a.i.m;

import c.a.i.p.o;

public interface b_2<T> {
    void a(o error);

    void b(T result);
}
