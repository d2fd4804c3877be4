// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of card_expert_rank_user up by id.
package kotlinx.android.synthetic.main.card_expert_rank_user

import com.bytedance.android.homed.decoration.R

/**
 * Unlike the plugin, which caches found views per LayoutContainer, every read of these properties
 * repeats the findViewById lookup, and a null containerView throws.
 */
val kotlinx.android.extensions.LayoutContainer.avatar_view: com.evsaria.android.uikit.view.AvatarView get() = containerView!!.findViewById<com.evsaria.android.uikit.view.AvatarView>(R.id.avatar_view)
val kotlinx.android.extensions.LayoutContainer.button_consultation: android.view.View get() = containerView!!.findViewById<android.view.View>(R.id.button_consultation)
val kotlinx.android.extensions.LayoutContainer.text_approve: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_approve)
val kotlinx.android.extensions.LayoutContainer.text_author_name: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_author_name)
val kotlinx.android.extensions.LayoutContainer.text_count: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_count)
val kotlinx.android.extensions.LayoutContainer.text_guarantee: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_guarantee)
val kotlinx.android.extensions.LayoutContainer.text_number: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_number)
val kotlinx.android.extensions.LayoutContainer.text_rank: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_rank)
