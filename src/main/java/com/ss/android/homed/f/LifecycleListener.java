package com.ss.android.homed.f;

/**
 * Callback an ad share or confirm dialog hands to the host along with its content: onShow when
 * the user confirms, onHide when the share is dismissed.
 */
public interface LifecycleListener {

    void onShow();

    void onHide();
}
