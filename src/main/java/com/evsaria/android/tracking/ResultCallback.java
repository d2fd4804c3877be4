/*
 * Callback that delivers one int result code.
 */
package com.evsaria.android.tracking;

public interface ResultCallback {
    void onResult(int resultCode);
}
