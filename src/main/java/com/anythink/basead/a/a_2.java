/*
 * Fires a one-time impression callback for an ad view, using a pausable delay timer (d_2) that
 * follows the host activity's lifecycle. The constructor registers activity callbacks and builds
 * the timer from the ad config's D() delay. a() starts the timer when C() is 2, and pausing or
 * resuming the tracked activity pauses or resumes it. When the timer fires, the callback is posted
 * only if the view is attached and shown. c() posts it at once when C() is 3, and b() unregisters
 * the callbacks and cancels the timer for good.
 */
package com.anythink.basead.a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.anythink.basead.d_2;
import com.anythink.core.common.e.k;

public final class a_2 {
    d_2 a;
    private View b;
    private com.anythink.core.common.e.j c_3;
    private Application.ActivityLifecycleCallbacks g;
    private a d;
    /**
     * The first activity to resume after construction, unless j is 4; in that case events from
     * every activity are acted on instead.
     */
    private Activity e = null;
    /**
     * Set by a(), so a later resume restarts the timer only once tracking has been requested.
     */
    private boolean f = false;

    /**
     * With true the attach and visibility checks are skipped; when j is 2 the callback is
     * suppressed in every case.
     */
    private void a(boolean ignoreShownState) {

        if (c_3.j == 2) {
            return;
        }

        if (ignoreShownState) {
            g();
            return;
        }

        if (b == null || b.getParent() == null) {
            return;
        }

        if (b.isShown()) {
            g();
        }
    }

    /**
     * Posts the listener call through j.a().a(...), the same path d_2 uses for its timer task;
     * nothing is posted when there is no listener.
     */
    private void g() {
        if (d != null) {
            com.anythink.core.common.b.j.a().a(new Runnable() {
                @Override
                public final void run() {
                    a_2.this.d.a();
                }
            });
        }
    }

    public a_2(View aView, com.anythink.core.common.e.j customEvent, a impressionListener) {
        b = aView;
        c_3 = customEvent;
        d = impressionListener;

        // If the view's application context is not an Application, the SDK's stored context is
        // used; if registration still fails, the catch below only logs it and construction
        // continues.
        Context appContext = b.getContext().getApplicationContext();
        if (!(appContext instanceof Application)) {
            appContext = com.anythink.core.common.b.j.a().e();
        }
        final Context context = appContext;

        g = new com.anythink.basead.a_2() {
            @Override
            public final void onActivityResumed(Activity activity) {
                if (a_2.this.e == null && a_2.this.c_3.j != 4) {
                    a_2.this.e = activity;
                }

                if (a_2.this.e == activity || a_2.this.c_3.j == 4) {
                    a_2.this.e();
                }
            }

            @Override
            public final void onActivityPaused(Activity activity) {
                if (a_2.this.e == activity || a_2.this.c_3.j == 4) {
                    a_2.this.f();
                }
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
                if (a_2.this.e == activity || a_2.this.c_3.j == 4) {
                    if (a_2.this.g != null) {
                        ((Application) context).unregisterActivityLifecycleCallbacks(a_2.this.g);
                        a_2.this.g = null;
                    }
                }
            }
        };
        try {
            ((Application) appContext).registerActivityLifecycleCallbacks(g);
        } catch (Exception e) {
            com.anythink.core.common.i.c.a("Error", "Error, cannot registerActivityLifecycleCallbacks here!",
                    com.anythink.core.common.b.j.a().p());
        }


        k adCfg = c_3.l;
        // The timer runs a(false) after D() milliseconds, so the attach and visibility check
        // happens when it fires, not when it is created.
        a = new d_2(adCfg.D(), new Runnable() {
            @Override
            public final void run() {
                a(false);
            }
        });
    }

    public final void a() {
        f = true;

        k adCfg = c_3.l;
        if (adCfg.C() == 2 && adCfg.D() >= 0) {
            a.a();
        }
    }

    public final void b() {
        if (g != null) {
            ((Application) com.anythink.core.common.b.j.a().e()).unregisterActivityLifecycleCallbacks(g);
            g = null;
        }
        // d_2.c() sets the delay to -1, so later resume events can no longer restart the timer.
        a.c();
    }

    private boolean d() {
        return c_3.j == 4;
    }

    private void f() {
        a.b();
    }

    /**
     * On resume this calls a() again, and d_2 then continues with whatever delay was left at the
     * last pause.
     */
    private void e() {
        if (f) {
            a();
        }
    }

    public final void c() {
        if (c_3.l.C() == 3) {
            a(true);
        }
    }

    public interface a {
        void a();
    }
}
