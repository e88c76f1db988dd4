/*
 * An offer that also carries an int m and a URL string, each with a getter.
 */
package com.anythink.core.common.e;

public class q extends i {
    public int m;
    /** Loss-notice URL. */
    public String n;

    public final int G() {
        return m;
    }

    public final String H() {
        return n;
    }
}
