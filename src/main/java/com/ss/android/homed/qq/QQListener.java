/*
 * Empty interface passed to QQService.initialize.
 */
package com.ss.android.homed.qq;

public interface QQListener {

}
