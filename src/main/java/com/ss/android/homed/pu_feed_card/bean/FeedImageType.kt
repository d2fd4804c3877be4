/*
 * Lists feed image types; ORIGIN_IMAGE is the only one, given value 0.
 */
package com.ss.android.homed.pu_feed_card.bean

enum class FeedImageType(value: Int) {
    ORIGIN_IMAGE(0);
}
