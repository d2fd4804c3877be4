package com.ss.android.homed.pi_basemodel.callback;

/**
 * Result of a phone-number mask request.
 */
public interface MaskCallback {

    void onSuccess(String phoneMask, String from);

    void onFailure(String code, String from, String msg);

    void onCancel();
}
