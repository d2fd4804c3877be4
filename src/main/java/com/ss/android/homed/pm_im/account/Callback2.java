/*
 * Callback receiving a key and the value found for it.
 */
package com.ss.android.homed.pm_im.account;

public interface Callback2<K, V> {
    void onCall(K k, V v);
}
