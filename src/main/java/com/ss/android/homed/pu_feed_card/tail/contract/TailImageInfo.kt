/*
 * Declares an image contract pairing a title and url with an ImageInfo.
 */
package com.ss.android.homed.pu_feed_card.tail.contract

import com.ss.android.image.ImageInfo

interface TailImageInfo {
    val title: String
    val url: String
    val image: ImageInfo
}
