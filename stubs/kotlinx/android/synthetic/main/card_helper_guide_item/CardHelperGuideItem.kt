// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of card_helper_guide_item up by id.
package kotlinx.android.synthetic.main.card_helper_guide_item

import com.ss.android.homed.pm_im.R

val kotlinx.android.extensions.LayoutContainer.group_robot: android.view.View get() = containerView!!.findViewById<android.view.View>(R.id.group_robot)
val kotlinx.android.extensions.LayoutContainer.layout_chat_left: android.widget.LinearLayout get() = containerView!!.findViewById<android.widget.LinearLayout>(R.id.layout_chat_left)
val kotlinx.android.extensions.LayoutContainer.recycler_list: androidx.recyclerview.widget.RecyclerView get() = containerView!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_list)
val kotlinx.android.extensions.LayoutContainer.text_content: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_content)
val kotlinx.android.extensions.LayoutContainer.text_robot_title: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_robot_title)
