/*
 * The core keeps at most one handler, set through j.a(IExHandler) and read through j.b(); a later
 * set replaces the earlier one.
 */
package com.anythink.core.api;

import android.content.Context;

import com.anythink.core.common.e.i;
import com.anythink.core.common.e.j;
import com.anythink.core.common.f.a;

/**
 * Takes over an offer's click; implemented by the SDK's caller and registered with the core.
 * onClicked records the clicked offer.
 */
public interface IExHandler {
    void handleOfferClick(Context context, j unit, i offer, String showId, String clickUrl, Runnable onClicked, a callback);
}
