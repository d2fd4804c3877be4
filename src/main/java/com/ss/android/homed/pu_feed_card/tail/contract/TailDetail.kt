/*
 * Declares a detail contract with title, subtitle, jump url, tag array, button word and image url.
 */
package com.ss.android.homed.pu_feed_card.tail.contract

interface TailDetail {
    val title: String
    val subtitle: String
    val jumpUrl: String
    val tags: Array<String>
    val buttonWord: String
    val imageUrl: String
}
