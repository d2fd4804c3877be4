/*
 * Empty listener type that JDKeplerService.register accepts; it declares no callbacks.
 */
package com.ss.android.homed.jdkepler;

public interface JDKeplerListener {
}
