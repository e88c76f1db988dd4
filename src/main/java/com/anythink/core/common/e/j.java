/*
 * A unit with public fields, passed to IExHandler alongside the offer.
 */
package com.anythink.core.common.e;

public class j {
    public int j;
    public k l;
}
