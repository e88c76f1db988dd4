/*
 * Sends the offer's tracking URLs of the given type once, with info.a as parameter a and info.b as
 * b, and passes no listener, so every response is ignored.
 */
package com.anythink.basead.a;

import com.anythink.core.common.e.x;

public final class j {
    public static void a(int type, x offer, com.anythink.basead.c.h info) {
        com.anythink.basead.h.b notice = new com.anythink.basead.h.b(type, offer, info.a);
        notice.b(info.b);
        notice.a(0, null);
    }
}
