/*
 * Listener called when work starts, then given progress as an integer percent.
 */
package com.ss.android.homed.pi_usercenter;

public interface IProgressListener {

    void onStart();

    /**
     * @param pPercent
     */
    void onProgress(final int pPercent);
}
