package com.ss.android.homed.circle;

/**
 * Observer the host registers with the circle module.
 */
public interface CircleObserver {
}
