/*
 * Starts a view intent for the URL in a new task, so a non-activity context works, and returns
 * false instead of throwing when any throwable occurs, such as no matching activity.
 */
package com.anythink.core.basead.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class a {
    public static boolean a(Context context, String url, boolean flag) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
