/*
 * A source config subtype adding nothing to k.
 */
package com.anythink.core.common.e;

public class s extends k {
}
