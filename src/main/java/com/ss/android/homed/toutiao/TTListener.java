/*
 * Empty interface passed to TTService.initialize.
 */
package com.ss.android.homed.toutiao;

public interface TTListener {

}
