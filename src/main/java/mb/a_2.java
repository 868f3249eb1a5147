/*
 * Holds RxJava's shared schedulers and hands them out through the plugin hooks. The static
 * initializer passes each scheduler Callable once through its RxJavaPlugins init hook and stores
 * the result in a static field. Each accessor then runs the matching on-hook on every call, so a
 * handler installed later can still substitute a scheduler. The field letters do not follow the
 * accessor letters: d() returns field a and a() returns field b.
 */
package mb;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Each Callable returns a field of its own nested holder class, so that holder's scheduler is
 * created only when the Callable first runs.
 */
public final class a_2 {
    /**
     * Single-thread scheduler, returned by d().
     */
    static final Scheduler a;
    /**
     * Computation scheduler, returned by a().
     */
    static final Scheduler b;
    /**
     * IO scheduler, returned by c().
     */
    static final Scheduler c;
    /**
     * Trampoline scheduler, which queues work on the calling thread.
     */
    static final Scheduler d;
    /**
     * New-thread scheduler.
     */
    static final Scheduler e;

    /**
     * The hook runs on each call rather than once, so a replacement handler takes effect without
     * reloading the class.
     */
    public static Scheduler a() {
        return RxJavaPlugins.onComputationScheduler(b);
    }

    /**
     * This builds a new ExecutorScheduler on every call and is not cached like the static fields.
     */
    public static Scheduler b(Executor executor) {
        return new ExecutorScheduler(executor, false);
    }

    public static Scheduler c() {
        return RxJavaPlugins.onIoScheduler(c);
    }

    public static Scheduler d() {
        return RxJavaPlugins.onSingleScheduler(a);
    }

    static {
        // The init hooks run only here, once per class load. With no init handler set, RxJava
        // calls the Callable itself, and that call is what first loads the holder class.
        a = RxJavaPlugins.initSingleScheduler(new h_2());
        b = RxJavaPlugins.initComputationScheduler(new b_2());
        c = RxJavaPlugins.initIoScheduler(new c_2());
        // d is taken from TrampolineScheduler.instance() directly, with no holder class.
        d = TrampolineScheduler.instance();
        e = RxJavaPlugins.initNewThreadScheduler(new f_2());
    }

    static final class b_2 implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return a_3.a;
        }
    }

    static final class a_3 {
        static final Scheduler a = new ComputationScheduler();
    }

    static final class c_2 implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return d_2.a;
        }
    }

    static final class d_2 {
        static final Scheduler a = new IoScheduler();
    }

    static final class f_2 implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return e_2.a;
        }
    }

    static final class e_2 {
        static final Scheduler a = new NewThreadScheduler();
    }

    static final class h_2 implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return g_2.a;
        }
    }

    static final class g_2 {
        static final Scheduler a = new SingleScheduler();
    }
}
