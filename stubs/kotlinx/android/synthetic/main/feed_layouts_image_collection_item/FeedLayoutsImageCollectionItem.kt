// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of feed_layouts_image_collection_item up by id in the holder's container view.
package kotlinx.android.synthetic.main.feed_layouts_image_collection_item

import android.widget.ImageView
import android.widget.TextView
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.uikit.image.SSImageShowView
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.title: TextView get() = containerView!!.findViewById<TextView>(R.id.title)!!
val LayoutContainer.sub_title: TextView get() = containerView!!.findViewById<TextView>(R.id.sub_title)!!
val LayoutContainer.sub_title2: TextView get() = containerView!!.findViewById<TextView>(R.id.sub_title2)!!
val LayoutContainer.image: SSImageShowView get() = containerView!!.findViewById<SSImageShowView>(R.id.image)!!
val LayoutContainer.iv_uilabel_icon: ImageView get() = containerView!!.findViewById<ImageView>(R.id.iv_uilabel_icon)!!
val LayoutContainer.iv_uilabel_bg: ImageView get() = containerView!!.findViewById<ImageView>(R.id.iv_uilabel_bg)!!
val LayoutContainer.iv_uilabel_into: ImageView get() = containerView!!.findViewById<ImageView>(R.id.iv_uilabel_into)!!
