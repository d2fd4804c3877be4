// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of layout_feed_3d_subject up by id in the holder's container view.
package kotlinx.android.synthetic.main.layout_feed_3d_subject

import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.homed.pu_feed_card.R
import com.evsaria.android.uikit.recyclerview.AutoScrollRecyclerView
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.iv_cover: SimpleDraweeView get() = containerView!!.findViewById<SimpleDraweeView>(R.id.iv_cover)!!
val LayoutContainer.rv_images: AutoScrollRecyclerView get() = containerView!!.findViewById<AutoScrollRecyclerView>(R.id.rv_images)!!
val LayoutContainer.group_cover: LinearLayout get() = containerView!!.findViewById<LinearLayout>(R.id.group_cover)!!
val LayoutContainer.tv_tag: TextView get() = containerView!!.findViewById<TextView>(R.id.tv_tag)!!
val LayoutContainer.tv_title: TextView get() = containerView!!.findViewById<TextView>(R.id.tv_title)!!
val LayoutContainer.tv_hot_count: TextView get() = containerView!!.findViewById<TextView>(R.id.tv_hot_count)!!
