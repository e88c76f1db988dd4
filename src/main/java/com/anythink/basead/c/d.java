/*
 * A plain mutable holder; callers set and read the field directly.
 */
package com.anythink.basead.c;

public class d {
    /** Click URL. */
    public String c;
}
