/*
 * Empty marker type that is registered with and removed from an ADEventController.
 */
package com.ss.android.homed.pi_basemodel.ad

interface ADEventControllerNotifier {
}
