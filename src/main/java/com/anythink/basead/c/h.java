/*
 * Two strings that basead.a.j sends as the notice's a and b parameters.
 */
package com.anythink.basead.c;

public class h {
    public String a;
    public String b;
}
