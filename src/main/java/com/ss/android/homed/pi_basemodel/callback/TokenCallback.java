package com.ss.android.homed.pi_basemodel.callback;

/**
 * Result of a phone verify-token request.
 */
public interface TokenCallback {

    void onSuccess(String verifyToken, String from);

    void onFailure(String code, String from, String msg);

    void onCancel();
}
