/*
 * Sends to one URL only; c follows a, e.g. a=v&c=1, and b comes after c if it is added.
 */
package com.anythink.basead.h;

import java.util.Collections;

/**
 * The loss notice, carrying the switch of the offer's config as "c".
 */
public class c extends b {
    public c(String url, String value, boolean enable) {
        super(Collections.singletonList(url), value);
        e += enable ? "&c=1" : "&c=0";
    }
}
