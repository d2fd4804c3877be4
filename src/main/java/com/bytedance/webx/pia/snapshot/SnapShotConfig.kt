/*
 * Immutable settings whose snapshot and TTNet response switches both default to on, with one
 * shared default instance.
 */
package com.bytedance.webx.pia.snapshot

@Deprecated(message = "legacy usage")
data class SnapShotConfig(val isEnableSnapshot: Boolean = true, val isEnableTTNetResponse: Boolean = true) {
    companion object {
        private val DEFAULT = SnapShotConfig()

        val default: SnapShotConfig
            get() = DEFAULT
    }

}
