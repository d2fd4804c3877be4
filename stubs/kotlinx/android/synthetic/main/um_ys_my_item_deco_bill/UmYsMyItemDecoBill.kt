// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of um_ys_my_item_deco_bill up by id in the holder's container view.
package kotlinx.android.synthetic.main.um_ys_my_item_deco_bill

import android.view.View
import android.widget.TextView
import com.ss.android.homed.pm_usercenter.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.text_pay: TextView get() = containerView!!.findViewById<TextView>(R.id.text_pay)!!
val LayoutContainer.layout_detail: View get() = containerView!!.findViewById<View>(R.id.layout_detail)!!
val LayoutContainer.text_detail: TextView get() = containerView!!.findViewById<TextView>(R.id.text_detail)!!
val LayoutContainer.text_title: TextView get() = containerView!!.findViewById<TextView>(R.id.text_title)!!
val LayoutContainer.text_desc: TextView get() = containerView!!.findViewById<TextView>(R.id.text_desc)!!
