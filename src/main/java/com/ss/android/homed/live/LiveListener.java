/*
 * Empty listener type that LiveService.register accepts; it declares no callbacks.
 */
package com.ss.android.homed.live;

public interface LiveListener {
}
