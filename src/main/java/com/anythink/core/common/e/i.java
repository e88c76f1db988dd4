/*
 * A mutable offer record with public fields and getters that return them unchanged. The map and
 * list are final, but callers fill their contents; basead.h.b reads the list for one type and
 * treats a missing type as an empty list.
 */
package com.anythink.core.common.e;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An offer.
 */
public class i {
    /** Id, deep link and click URL. */
    public String a;
    public String b;
    public String c;
    public k d;
    /** Tracking URLs per type. */
    public final Map<Integer, List<String>> e = new HashMap<>();
    /** Resource URLs, all cached before the offer is ready. */
    public final List<String> g = new ArrayList<>();

    public final String j() {
        return a;
    }

    public final String t() {
        return b;
    }

    public final String v() {
        return c;
    }

    public final k f() {
        return d;
    }
}
