/*
 * Returns whether every resource URL of the offer has an existing file at the path f.b returns for
 * it; an offer with no resource URLs counts as ready.
 */
package com.anythink.basead.a.a;

import com.anythink.basead.a.f;
import com.anythink.core.common.e.k;
import com.anythink.core.common.e.q;

import java.io.File;

public final class b {
    public static boolean a(q offer, k adSourceConfig) {
        for (String url : offer.g) {
            if (!new File(f.b(url)).exists()) {
                return false;
            }
        }
        return true;
    }
}
