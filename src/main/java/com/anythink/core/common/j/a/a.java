/*
 * Runs every background task on one shared cached pool, which reuses idle threads and starts a new
 * one when all are busy, so tasks do not wait.
 */
package com.anythink.core.common.j.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class a {
    private static final a a = new a();
    private final ExecutorService b = Executors.newCachedThreadPool();

    public static a a() {
        return a;
    }

    public final void a(Runnable runnable) {
        b.execute(runnable);
    }
}
