package com.ss.android.homed.impression

object ImpressionTracker2 {

    /**
     * Process-wide value, written into every log as ascribe_id.
     */
    var currentAccessPath: String? = null
        @JvmStatic set

}
