/*
 * Logs one error line built from type, message and app id, e.g. "x: y (app id z)".
 */
package com.anythink.core.common.i;

import android.util.Log;

public final class c {
    public static void a(String type, String message, String appId) {
        Log.e("anythink", type + ": " + message + " (app id " + appId + ")");
    }
}
