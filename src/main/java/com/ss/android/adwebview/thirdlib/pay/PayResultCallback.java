/*
 * Receives a session's numeric outcome (0, -1 or -2 from the sessions here) together with its raw
 * status string.
 */
package com.ss.android.adwebview.thirdlib.pay;

interface PayResultCallback {
    void onPayResult(int i, String str);
}
