/*
 * Empty listener interface given to GuideService.registerListener; it declares no callbacks.
 */
package com.ss.android.homed.pi_guide;

public interface GuideListener {

}
