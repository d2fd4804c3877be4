package com.ss.android.homed.adservice;

/**
 * Marker for the callback an ad share hands to the host along with the share content.
 */
public interface LifecycleListener {
}
