// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of feed_card_post_tag_item up by id in the holder's container view.
package kotlinx.android.synthetic.main.feed_card_post_tag_item

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evsaria.android.uikit.view.AvatarView
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.homed.pu_feed_card.R
import kotlinx.android.extensions.LayoutContainer

/**
 * Each read repeats the findViewById lookup on containerView, where the plugin's LayoutContainer
 * accessors read a per-holder view cache, and a null containerView throws.
 */
val LayoutContainer.avatar_view: AvatarView get() = containerView!!.findViewById<AvatarView>(R.id.avatar_view)!!
val LayoutContainer.image_cover: SimpleDraweeView get() = containerView!!.findViewById<SimpleDraweeView>(R.id.image_cover)!!
val LayoutContainer.iv_like_icon: ImageView get() = containerView!!.findViewById<ImageView>(R.id.iv_like_icon)!!
val LayoutContainer.iv_post_icon: SimpleDraweeView get() = containerView!!.findViewById<SimpleDraweeView>(R.id.iv_post_icon)!!
val LayoutContainer.ll_like: LinearLayout get() = containerView!!.findViewById<LinearLayout>(R.id.ll_like)!!
val LayoutContainer.ll_post_container: LinearLayout get() = containerView!!.findViewById<LinearLayout>(R.id.ll_post_container)!!
val LayoutContainer.text_author: TextView get() = containerView!!.findViewById<TextView>(R.id.text_author)!!
val LayoutContainer.tv_house_msg: TextView get() = containerView!!.findViewById<TextView>(R.id.tv_house_msg)!!
val LayoutContainer.tv_like_text: TextView get() = containerView!!.findViewById<TextView>(R.id.tv_like_text)!!
val LayoutContainer.tv_post_desc: TextView get() = containerView!!.findViewById<TextView>(R.id.tv_post_desc)!!
val LayoutContainer.tv_post_title: TextView get() = containerView!!.findViewById<TextView>(R.id.tv_post_title)!!
