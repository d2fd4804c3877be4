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

    object HomepageCaseUtils {
        /** The local designer list is shown for the stream styles the comment data supports. */
        @JvmStatic
        fun usesDesignerList(style: String?): Boolean = isSupported(style)

        /** Outside a search the image section shows its "view all" entry. */
        @JvmStatic
        fun showImageViewAll(searchKey: String?): Boolean = searchKey.isNullOrBlank()

        /** Outside a search the image section shows only its first images. */
        @JvmStatic
        fun shouldLimitImages(searchKey: String?): Boolean = searchKey.isNullOrBlank()
    }
}

typealias HomepageCaseUtils = CommentData.HomepageCaseUtils
