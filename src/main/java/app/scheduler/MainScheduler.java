/*
 * Supplies a scheduler backed by a Handler on Android's main looper. The holder class defers
 * building that instance until the Callable first reads it.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import p2.u_2;

public final class MainScheduler {
    private static final u_2 mainScheduler = r2.a.d(new Callable<u_2>() {
        @Override
        public u_2 call() throws Exception {
            return MainSchedulerHolder.instance;
        }
    });

    private static final class MainSchedulerHolder {
        static final u_2 instance = new s2.b_2(new Handler(Looper.getMainLooper()), false);
    }

    public static u_2 getMainScheduler() {
        return r2.a.e(mainScheduler);
    }
}
