/*
 * Callback for login success, login failure with a message, and logout.
 */
package com.ss.android.homed.pi_usercenter;

public interface ILoginCallback {

    void onLoginSuccess();

    void onLoginFailed(final String pMessage);

    void onLogout();
}
