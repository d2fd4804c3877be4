/*
 * Receives each new value that QuotaManager's setValue stores while ready.
 */
package com.ss.android.ugc.quota;

public interface ValueListener {
    void onValueChanged(int value);
}
