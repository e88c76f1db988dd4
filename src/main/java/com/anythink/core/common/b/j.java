/*
 * Keeps one eagerly created instance holding what init passes in, the registered IExHandler and a
 * switch that decides whether c(...) logs each request. Values written by init are read later, for
 * example by ATSDK.integrationChecking, and a(Runnable) hands work to the main thread.
 */
package com.anythink.core.common.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.IExHandler;

/**
 * The SDK core: what ATSDK.init hands in, the registered IExHandler and the network-log switch.
 */
public final class j {
    /**
     * Created when the class loads, so a() never returns null.
     */
    private static final j a = new j();
    private Context b;
    private String c;
    private String d;
    private IExHandler e;
    private boolean f;

    public static j a() {
        return a;
    }

    public final void a(Runnable runnable) {
        // Each call makes a new Handler on the main looper, so the runnable runs later on the main
        // thread even when called from it.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public final void a(Context appContext, String appId, String appKey) {
        b = appContext;
        c = appId;
        d = appKey;
    }

    public final Context e() {
        return b;
    }

    public final String p() {
        return c;
    }

    public final String q() {
        return d;
    }

    public final IExHandler b() {
        return e;
    }

    public final void a(IExHandler exHandler) {
        e = exHandler;
    }

    public final void a(boolean networkLog) {
        f = networkLog;
    }

    /**
     * Logs a request when the network log is on.
     */
    public final void c(String request) {
        // Off until a(true) is called, since a boolean field starts false.
        if (f) {
            Log.d("anythink", request);
        }
    }
}
