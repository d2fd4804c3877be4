package com.ss.android.homed.pi_douyin;

/**
 * Marker interface with no methods; init accepts it as the callback type.
 */
public interface DouyinListener {
}
