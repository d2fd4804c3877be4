/*
 * Listener contract that receives a login state carrying a logged-in flag and a session id.
 */
package com.ss.android.homed.pm_app_base.web.bridge.callback;

public interface LoginCallback {
    void onSelected(LoginState loginState);

    interface LoginState {
        boolean isLoggedIn();

        String getSessionId();
    }
}
