package com.ss.android.homed.pi_basemodel.onekey;

/**
 * Result of asking the carrier for a one-key login token.
 */
public interface OneKeyTokenCallback {

    /**
     * The carrier handed out a token for the phone's number on the given network type.
     */
    void onTokenReceived(String token, String netType);

    void onCancel();

    /**
     * Details of a failed request, delivered after onCancel.
     */
    void onTokenDetail(String errorCode, String errorMsg, String detail);
}
