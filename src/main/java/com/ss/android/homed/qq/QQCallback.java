/*
 * Empty interface passed to QQService login, logout and share calls.
 */
package com.ss.android.homed.qq;

public interface QQCallback {

}
