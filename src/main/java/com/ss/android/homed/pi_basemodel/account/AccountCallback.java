/*
 * Declares callbacks for binding and unbinding, each receiving a reason string.
 */
package com.ss.android.homed.pi_basemodel.account;

public interface AccountCallback {
    void onBind(String why);

    void onUnbind(String why);
}
