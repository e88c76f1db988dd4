/*
 * An offer subtype adding nothing to i; basead.a.j takes one.
 */
package com.anythink.core.common.e;

public class x extends i {
}
