/*
 * Declares onRange, which passes from and to bounds together with a size.
 */
package com.ss.android.homed.pi_basemodel.callback2;

/**
 * 范围选择回调
 */
public interface RangeCallback {
    void onRange(int from, int to, int size);
}
