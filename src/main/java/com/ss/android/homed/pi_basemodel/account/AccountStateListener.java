/*
 * Declares three no-argument callbacks for login, logout and cancellation.
 */
package com.ss.android.homed.pi_basemodel.account;

public interface AccountStateListener {
    void onLogin();

    void onLogout();

    void onCancel();
}
