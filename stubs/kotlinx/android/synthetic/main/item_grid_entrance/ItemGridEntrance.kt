// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of item_grid_entrance up by id in the holder's container view.
package kotlinx.android.synthetic.main.item_grid_entrance

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.homed.pm_usercenter.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.text_tip: TextView get() = containerView!!.findViewById<TextView>(R.id.text_tip)!!
val LayoutContainer.layout_tip_num: View get() = containerView!!.findViewById<View>(R.id.layout_tip_num)!!
val LayoutContainer.view_dot: View get() = containerView!!.findViewById<View>(R.id.view_dot)!!
val LayoutContainer.text_tip_num: TextView get() = containerView!!.findViewById<TextView>(R.id.text_tip_num)!!
val LayoutContainer.text_entrance: TextView get() = containerView!!.findViewById<TextView>(R.id.text_entrance)!!
val LayoutContainer.sdv_icon_in_grid_entrance: SimpleDraweeView get() = containerView!!.findViewById<SimpleDraweeView>(R.id.sdv_icon_in_grid_entrance)!!
