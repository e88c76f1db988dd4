/*
 * Helpers for ad offers: hand a click to the SDK's external handler, open an offer by its t()
 * target or its v() target, send tracking notices of a numbered event type, decide from an ad
 * source config whether a type is enabled, and check whether a package is installed. The int
 * constants 1 to 34 are the event type codes passed as type. The notice sender uses the enable
 * check for q offers.
 */
package com.anythink.basead.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.anythink.core.api.IExHandler;
import com.anythink.core.common.e.k;
import com.anythink.core.common.e.q;
import com.anythink.core.common.e.x;
import com.anythink.core.common.e.y;
import com.anythink.core.common.f.a;

public final class b {
    /**
     * Event type codes; the enable check below maps only 1 to 5, 8 and 9, and type 8 also triggers
     * an extra notice in the sender.
     */
    public static final int a_4 = 1;
    public static final int b_3 = 2;
    public static final int c_3 = 3;
    public static final int d = 4;
    public static final int e = 5;
    public static final int f = 6;
    public static final int g = 7;
    public static final int h_3 = 8;
    public static final int i = 9;
    public static final int j_3 = 10;
    public static final int k = 11;
    public static final int l = 12;
    public static final int m = 13;
    public static final int n = 14;
    public static final int o = 15;
    public static final int p = 16;
    public static final int q = 17;
    public static final int r = 18;
    public static final int s = 19;
    public static final int t = 20;
    public static final int u = 21;
    public static final int v = 22;
    public static final int w = 23;
    public static final int x = 24;
    public static final int y = 25;
    public static final int z = 26;
    public static final int A = 27;
    public static final int B = 28;
    public static final int C = 29;
    public static final int D = 30;
    public static final int E = 31;
    public static final int F = 32;
    public static final int G = 33;
    public static final int H = 34;

    /**
     * Returns true only once the click has been passed to the IExHandler. It returns false if
     * there is no handler or anything throws, including from handleOfferClick. A missing clickInfo
     * or an empty c gives an empty click URL.
     */
    public static boolean a(Context context, com.anythink.core.common.e.j unit, com.anythink.core.common.e.i offer,
            com.anythink.basead.c.d clickInfo, String showId, a callback) {
        try {
            final IExHandler exHandler = com.anythink.core.common.b.j.a().b();
            String clickUrl = (clickInfo != null && !TextUtils.isEmpty(clickInfo.c)) ? clickInfo.c : "";

            if (exHandler == null) {
                return false;
            }

            // The application context is passed, so neither the handler nor the runnable keeps a
            // reference to the caller's activity.
            final Context finalContext = context.getApplicationContext();
            exHandler.handleOfferClick(finalContext, unit, offer, showId, clickUrl, new Runnable() {
                @Override
                public final void run() {
                    // After the click is handled, x offers go to the h instance for this context:
                    // first a(), then a(offer.j(), offer).
                    if (offer instanceof x) {
                        h.a(finalContext).a();
                        h.a(finalContext).a(offer.j(), offer);
                    }
                }
            }, callback);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Tries t() first through core a.a.a and stops there on success. If t() is empty or fails, it
     * falls back to c.a with v(). It returns false when both are empty.
     */
    public static boolean a(Context context, com.anythink.core.common.e.i offer) {
        if (!TextUtils.isEmpty(offer.t()) && com.anythink.core.basead.a.a.a(context, offer.t(), false)) {
            return true;
        }

        if (!TextUtils.isEmpty(offer.v())) {
            return c.a(context, offer.v());
        }

        return false;
    }

    /**
     * For q offers the notices are built here; any other offer is cast to x and passed to j.a.
     */
    public static void a(final int type, final com.anythink.core.common.e.i offer,
            @NonNull final com.anythink.basead.c.h info) {
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                if (offer instanceof q) {
                    q tempOffer = (q) offer;
                    boolean isEnable = false;
                    // isEnable stays false when the offer has no f() config.
                    if (offer.f() != null) {
                        isEnable = a(type, offer.f());
                    }

                    // Type 8 (h_3) also sends a c notice carrying H(), info.a and isEnable, before
                    // the regular b notice.
                    if (type == h_3) {
                        com.anythink.basead.h.c lossNotice = new com.anythink.basead.h.c(tempOffer.H(), info.a, isEnable);
                        lossNotice.a(0, null);
                    }

                    com.anythink.basead.h.b notice = new com.anythink.basead.h.b(type, tempOffer, info.a);
                    notice.b(info.b);
                    notice.a(0, null);

                } else {
                    j.a(type, (x) offer, info);
                }
            }
        };

        // Off the main thread the work runs inline on the caller's thread; on the main thread it
        // is handed to the j.a.a runner.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            runnable.run();
        } else {
            com.anythink.core.common.j.a.a.a().a(runnable);
        }
    }

    private static boolean a(com.anythink.core.common.e.i offer, k adSourceConfig) {
        if (offer instanceof com.anythink.core.common.e.g) {
            return (adSourceConfig instanceof y) && (((y) adSourceConfig).K() == 1);
        } else if (offer instanceof q) {
            return (((q) offer).G() == 1);
        }

        return false;
    }

    /**
     * Types 1 to 5 and 8 use c() == 1, type 9 uses d() == 1, and every other type gives false. For
     * example, type 9 with d() 1 and c() 0 gives true, and type 6 is false whatever the config
     * holds.
     */
    public static boolean a(int type, k config) {
        boolean isEnable = false;

        switch (type) {
            case a_4:
            case b_3:
            case c_3:
            case d:
            case e:
            case h_3:
                isEnable = config.c() == 1;

                break;

            case i:
                isEnable = config.d() == 1;
                break;
        }

        return isEnable;
    }

    /**
     * GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept. A null context,
     * an empty name, a package not found or any other throwable all give false.
     */
    public static boolean a(Context context, String packageName) {
        if ((context != null) && (!TextUtils.isEmpty(packageName))) {
            try {
                context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            } catch (Throwable e) {
                return false;
            }
        } else {
            return false;
        }
    }
}
