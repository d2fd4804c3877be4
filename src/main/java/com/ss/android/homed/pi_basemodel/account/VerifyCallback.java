/*
 * Declares callbacks for a preparation step and for a sent code with a message.
 */
package com.ss.android.homed.pi_basemodel.account;

public interface VerifyCallback {
    void onPrepare();

    void onCodeSent(String msg);
}
