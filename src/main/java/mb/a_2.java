package mb;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import hb.o_2;
import hb.p_2;

import sa.q_2;

/**
 * Each Callable returns a field of its own nested holder class, so that holder's hb instance is
 * created only when the Callable first runs.
 */
public final class a_2 {
    static final q_2 a;
    static final q_2 b;
    static final q_2 c;
    static final q_2 d;
    static final q_2 e;

    public static q_2 a() {
        return lb.a_2.r(b);
    }

    /**
     * This builds a new hb.d_2 on every call and is not cached like the static fields.
     */
    public static q_2 b(Executor executor) {
        return new hb.d_2(executor, false);
    }

    public static q_2 c() {
        return lb.a_2.t(c);
    }

    public static q_2 d() {
        return lb.a_2.v(a);
    }

    static {
        a = lb.a_2.h(new h_2());
        b = lb.a_2.e(new b_2());
        c = lb.a_2.f(new c_2());
        // d is taken from p_2.f() directly, with no holder class.
        d = p_2.f();
        e = lb.a_2.g(new f_2());
    }

    static final class b_2 implements Callable<q_2> {
        @Override
        public q_2 call() {
            return a_3.a;
        }
    }

    static final class a_3 {
        static final q_2 a = new hb.b_2();
    }

    static final class c_2 implements Callable<q_2> {
        @Override
        public q_2 call() {
            return d_2.a;
        }
    }

    static final class d_2 {
        static final q_2 a = new hb.f_2();
    }

    static final class f_2 implements Callable<q_2> {
        @Override
        public q_2 call() {
            return e_2.a;
        }
    }

    static final class e_2 {
        static final q_2 a = new hb.g_2();
    }

    static final class h_2 implements Callable<q_2> {
        @Override
        public q_2 call() {
            return g_2.a;
        }
    }

    static final class g_2 {
        static final q_2 a = new o_2();
    }
}
