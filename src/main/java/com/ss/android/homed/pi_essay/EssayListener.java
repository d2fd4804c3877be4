/*
 * Empty listener interface passed to EssayService.registerListener; it declares no callbacks.
 */
package com.ss.android.homed.pi_essay;

public interface EssayListener {

}
