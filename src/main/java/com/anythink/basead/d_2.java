/*
 * One-shot timer that can be paused and resumed: a() schedules d after the remaining delay c, b()
 * pauses and keeps what is left, and c() cancels it for good.
 */
package com.anythink.basead;

import android.os.SystemClock;

import com.anythink.core.common.b.j;

import java.util.Timer;
import java.util.TimerTask;

public final class d_2 {

    Timer a;
    /**
     * Remaining delay in milliseconds; a negative value disables a().
     */
    long c;

    long b;

    Runnable d;

    public d_2(long delayMillis, Runnable runnable) {
        c = delayMillis;
        d = runnable;
    }

    public final void a() {
        // Does nothing if already running or disabled. For example, a 3000 ms delay paused after
        // 1000 ms leaves 2000 ms for the next a().
        if (a != null || c < 0) {
            return;
        }

        b = SystemClock.elapsedRealtime();
        a = new Timer();
        a.schedule(new TimerTask() {
            @Override
            public final void run() {
                j.a().a(d);
            }
        }, c);
    }


    public final void b() {
        if (a != null) {
            // keep only the remaining delay so that a() continues from here
            long passedTime = SystemClock.elapsedRealtime() - b;
            c -= passedTime;

            a.cancel();
            a = null;
        }
    }

    public final void c() {
        if (a != null) {
            a.cancel();
            a = null;
        }

        // -1 makes every later a() a no-op.
        c = -1;
    }
}
