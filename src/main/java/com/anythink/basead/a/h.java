/*
 * Keeps one process-wide map from id to offer; a(Context) creates the instance on first call under
 * the class lock, a later put with the same id replaces the earlier offer, and a() empties the
 * map.
 */
package com.anythink.basead.a;

import android.content.Context;

import com.anythink.core.common.e.i;

import java.util.HashMap;
import java.util.Map;

public final class h {
    private static h a;
    final Map<String, i> b = new HashMap<>();

    public static synchronized h a(Context context) {
        if (a == null) {
            a = new h();
        }
        return a;
    }

    public final void a() {
        b.clear();
    }

    public final void a(String id, i offer) {
        b.put(id, offer);
    }
}
