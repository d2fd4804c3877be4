// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of layout_feed_3d_case up by id in the holder's container view.
package kotlinx.android.synthetic.main.layout_feed_3d_case

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evsaria.android.uikit.view.AvatarView
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.homed.pu_feed_card.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.image_cover: SimpleDraweeView get() = containerView!!.findViewById<SimpleDraweeView>(R.id.image_cover)!!
val LayoutContainer.image_3d_icon: SimpleDraweeView get() = containerView!!.findViewById<SimpleDraweeView>(R.id.image_3d_icon)!!
val LayoutContainer.ivUserImage: AvatarView get() = containerView!!.findViewById<AvatarView>(R.id.ivUserImage)!!
val LayoutContainer.text_title: TextView get() = containerView!!.findViewById<TextView>(R.id.text_title)!!
val LayoutContainer.text_tags: TextView get() = containerView!!.findViewById<TextView>(R.id.text_tags)!!
val LayoutContainer.text_author: TextView get() = containerView!!.findViewById<TextView>(R.id.text_author)!!
val LayoutContainer.text_favor_count: TextView get() = containerView!!.findViewById<TextView>(R.id.text_favor_count)!!
val LayoutContainer.image_favor: ImageView get() = containerView!!.findViewById<ImageView>(R.id.image_favor)!!
val LayoutContainer.containerLiked: LinearLayout get() = containerView!!.findViewById<LinearLayout>(R.id.containerLiked)!!
