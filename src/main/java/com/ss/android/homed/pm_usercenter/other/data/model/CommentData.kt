package com.ss.android.homed.pm_usercenter.other.data.model

/**
 * 装修点评
 */
class CommentData(val tipMsg: String?, val experimentMode: String) {
    companion object {
        @JvmStatic
        fun isSupported(style: String?): Boolean {
            // Any other experiment_mode parses successfully but reports isSupported as false.
            return style == "single_stream" || style == "two_stream_a" || style == "two_stream_b"
        }
    }

    val isSupported: Boolean
        get() = isSupported(experimentMode)
}
