// Stand-in for the Kotlin Android Extensions LayoutContainer (build-plugin runtime, not served any more): a holder names the view in which its synthetic view accessors look their views up.
package kotlinx.android.extensions

import android.view.View

interface LayoutContainer {
    val containerView: View?

    fun findViewInRoot(id: Int): View? = containerView?.findViewById(id)
}
