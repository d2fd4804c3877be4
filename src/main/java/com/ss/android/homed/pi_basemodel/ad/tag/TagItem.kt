/*
 * Single ad tag made of text and a color string, both nullable.
 */
package com.ss.android.homed.pi_basemodel.ad.tag

/**
 * 广告标签item
 */
interface TagItem {

    fun getText() : String?

    fun getColor() : String?

}
