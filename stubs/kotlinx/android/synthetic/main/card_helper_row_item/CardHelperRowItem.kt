// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of card_helper_row_item up by id.
package kotlinx.android.synthetic.main.card_helper_row_item

import com.ss.android.homed.pm_im.R

val kotlinx.android.extensions.LayoutContainer.recycler_list: androidx.recyclerview.widget.RecyclerView get() = containerView!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_list)
val kotlinx.android.extensions.LayoutContainer.text_title: com.ss.android.homed.uikit.textview.SSTextView get() = containerView!!.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.text_title)
val kotlinx.android.extensions.LayoutContainer.rivIcon: android.widget.ImageView get() = containerView!!.findViewById<android.widget.ImageView>(R.id.rivIcon)
val kotlinx.android.extensions.LayoutContainer.clContent: android.view.View get() = containerView!!.findViewById<android.view.View>(R.id.clContent)
