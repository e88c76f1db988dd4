/*
 * An empty marker type; IExHandler receives one as its callback.
 */
package com.anythink.core.common.f;

public interface a {
}
