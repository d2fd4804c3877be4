/*
 * Holds the ascribe id that writeAccessFields puts into each impression log.
 */
package com.ss.android.homed.impression

object ImpressionTracker2 {

    var ascribeId: String? = null
        @JvmStatic set

}
