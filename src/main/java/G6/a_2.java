package G6;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Camera executors: the one that runs on the main thread. */
public final class a_2 {
    private static volatile Executor mainThread;

    private a_2() {
    }

    /** The main-thread executor, created once. */
    public static Executor C() {
        if (mainThread == null) {
            synchronized (a_2.class) {
                if (mainThread == null) {
                    mainThread = new I.c_2(new Handler(Looper.getMainLooper()));
                }
            }
        }
        return mainThread;
    }
}
