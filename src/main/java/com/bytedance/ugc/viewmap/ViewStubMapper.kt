/*
 * Matches ViewStub placeholders and gives each type 0, whatever the stub would inflate.
 */
package com.bytedance.ugc.viewmap

import android.view.View
import android.view.ViewStub
import com.bytedance.ugc.exposure.ExposureManager.ViewHandler

object ViewStubMapper : ViewHandler<ViewStub>() {
    override fun findTarget(view: View): ViewStub? {
        return if (view is ViewStub) view else null
    }

    override fun mapType(view: ViewStub): Int {
        return 0
    }
}
