/*
 * Reports a status event with a sync flag, ids, an event name and a scene; reportWithExtra adds
 * one extra string.
 */
package com.ss.android.homed.pi_basemodel.status;

public interface StatusCallback {

    void report(boolean synced, String id, String brandId, String event, int scene);

    void reportWithExtra(boolean synced, String id, String brandId, String event, int scene, String extra);
}
