// Stand-in for the VPN SDK's completion callback (no result), with a do-nothing instance.
package c.a.i.m;

import c.a.i.p.o;

public interface c_2 {
    void a(o error);

    void b();

    c_2 a = new c_2() {
        @Override
        public void a(o error) {
        }

        @Override
        public void b() {
        }
    };
}
