/*
 * Marker type with no methods, collected by AbstractListenerRegistry.
 */
package com.bytedance.android.monitorV2.config;

public interface Listener {
}
