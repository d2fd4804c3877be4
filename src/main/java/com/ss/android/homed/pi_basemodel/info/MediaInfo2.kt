/*
 * Read-only accessors for a media item's title, URL, width, height and duration.
 */
package com.ss.android.homed.pi_basemodel.info

interface MediaInfo2 {

    fun getTitle(): String?

    fun getUrl(): String?

    fun getWidth(): Int

    fun getHeight(): Int

    fun getDuration(): Int
}
