// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of card_avoid_trap up by id in the holder's container view.
package kotlinx.android.synthetic.main.card_avoid_trap

import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.homed.pu_feed_card.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.iv_cover: SimpleDraweeView get() = containerView!!.findViewById<SimpleDraweeView>(R.id.iv_cover)!!
val LayoutContainer.titleView: TextView get() = containerView!!.findViewById<TextView>(R.id.titleView)!!
val LayoutContainer.cardNameView: TextView get() = containerView!!.findViewById<TextView>(R.id.cardNameView)!!
val LayoutContainer.cardDescView: TextView get() = containerView!!.findViewById<TextView>(R.id.cardDescView)!!
