/*
 * Matches only views whose runtime class is exactly View and gives each type 0.
 */
package com.bytedance.ugc.viewmap

import android.view.View
import com.bytedance.ugc.exposure.ExposureManager.ViewHandler

object PlainViewMapper : ViewHandler<View>() {
    override fun findTarget(view: View): View? {
        // isAssignableFrom(View) holds only for View itself, so subclasses such as TextView fail
        // this check.
        return if ((view.javaClass.isAssignableFrom(View::class.java))) {
            view
        } else {
            null
        }
    }

    override fun mapType(view: View): Int {
        return 0
    }

}
