/*
 * Declares a single callback that receives an int index.
 */
package com.ss.android.homed.pi_basemodel.callback2;

public interface IndexCallback {
    void onIndex(int index);
}
