/*
 * An offer subtype with no members of its own beyond those of i.
 */
package com.anythink.core.common.e;

public class g extends i {
}
