/*
 * Opens a URL through the core's view-intent launcher and returns whether an activity was started.
 */
package com.anythink.basead.a;

import android.content.Context;

public final class c {
    public static boolean a(Context context, String url) {
        return com.anythink.core.basead.a.a.a(context, url, false);
    }
}
