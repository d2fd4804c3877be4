// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of card_diagnosis_footer up by id.
package kotlinx.android.synthetic.main.card_diagnosis_footer

import com.bytedance.android.homed.decoration.R

val kotlinx.android.extensions.LayoutContainer.group_end: android.view.View get() = containerView!!.findViewById<android.view.View>(R.id.group_end)
val kotlinx.android.extensions.LayoutContainer.group_load: android.view.View get() = containerView!!.findViewById<android.view.View>(R.id.group_load)
