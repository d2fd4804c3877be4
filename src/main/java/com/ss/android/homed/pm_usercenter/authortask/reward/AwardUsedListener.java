/*
 * Callback run after the user successfully redeems an award.
 */
package com.ss.android.homed.pm_usercenter.authortask.reward;

public interface AwardUsedListener {
    void onAwardUsed();
}
