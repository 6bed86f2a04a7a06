/*
 * Holds five static l7.d_2 values. Four are built by passing a Callable to a z7.a_2 method; each
 * Callable returns the field of a nested holder class. The fifth comes from k_2.d(). a() and b()
 * pass b and c through z7.a_2.l and z7.a_2.n before returning them.
 */
package a8;

import java.util.concurrent.Callable;

import x7.j_2;
import x7.k_2;

public final class a_2 {
    static final l7.d_2 a = z7.a_2.h(new h_2());
    static final l7.d_2 b = z7.a_2.e(new b_2());
    static final l7.d_2 c = z7.a_2.f(new c_2());
    static final l7.d_2 d = k_2.d();
    static final l7.d_2 e = z7.a_2.g(new f_2());

    public static l7.d_2 a() {
        return z7.a_2.l(b);
    }

    public static l7.d_2 b() {
        return z7.a_2.n(c);
    }

    static final class b_2 implements Callable<l7.d_2> {
        @Override
        public l7.d_2 call() {
            return a_3.a;
        }
    }

    static final class h_2 implements Callable<l7.d_2> {
        @Override
        public l7.d_2 call() {
            return g_2.a;
        }
    }

    static final class f_2 implements Callable<l7.d_2> {
        @Override
        public l7.d_2 call() {
            return e_2.a;
        }
    }

    static final class c_2 implements Callable<l7.d_2> {
        @Override
        public l7.d_2 call() {
            return d_2.a;
        }
    }

    /**
     * The JVM initialises each holder class on first access to its field, so that x7 object is
     * built only when the matching Callable first runs.
     */
    static final class e_2 {
        static final l7.d_2 a = new x7.d_2();
    }

    static final class d_2 {
        static final l7.d_2 a = new x7.c_2();
    }

    static final class a_3 {
        static final l7.d_2 a = new x7.b_2();
    }

    static final class g_2 {
        static final l7.d_2 a = new j_2();
    }
}
