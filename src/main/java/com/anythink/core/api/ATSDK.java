/*
 * Public entry points into the core singleton: init stores the application context and the two
 * keys, integrationChecking logs whether that happened and which keys are set, and
 * setNetworkLogDebug turns per-request logging on or off.
 */
package com.anythink.core.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.common.b.j;

public final class ATSDK {
    private static final String TAG = "anythink";

    public static void init(Context context, String appId, String appKey) {
        // The application context is stored instead of the one passed, so the core's context is
        // not tied to one activity.
        j.a().a(context.getApplicationContext(), appId, appKey);
    }

    public static void integrationChecking(Context context) {
        j core = j.a();
        Log.i(TAG, "init " + (core.e() != null ? "done" : "not done") + ", app id " + core.p() + ", app key " + core.q());
        // Null and empty values are both reported, since TextUtils.isEmpty covers null.
        if (TextUtils.isEmpty(core.p())) {
            Log.e(TAG, "app id is missing");
        }
        if (TextUtils.isEmpty(core.q())) {
            Log.e(TAG, "app key is missing");
        }
    }

    public static void setNetworkLogDebug(boolean debug) {
        j.a().a(debug);
    }
}
