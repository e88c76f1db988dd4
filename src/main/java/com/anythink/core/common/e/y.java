/*
 * A source config that adds an int f, read through K().
 */
package com.anythink.core.common.e;

public class y extends k {
    public int f;

    public final int K() {
        return f;
    }
}
