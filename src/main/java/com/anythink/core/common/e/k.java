/*
 * Plain public settings of an ad source; each getter returns its field as stored, with no checks
 * or unit conversion.
 */
package com.anythink.core.common.e;

/**
 * An ad source's config.
 */
public class k {
    /** Impression check mode. */
    public int a;
    /** Impression delay in ms. */
    public long b;
    /** Switches read by com.anythink.basead.a.b.a(int, k): c for types 1 to 5 and 8, d for type 9. */
    public int c;
    public int d;
    /** Download timeout in ms. */
    public long e;

    public final int C() {
        return a;
    }

    public final long D() {
        return b;
    }

    public final int c() {
        return c;
    }

    public final int d() {
        return d;
    }

    public final long k() {
        return e;
    }
}
