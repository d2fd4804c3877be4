// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of card_diagnosis_result_content_style_card up by id.
package kotlinx.android.synthetic.main.card_diagnosis_result_content_style_card

import com.bytedance.android.homed.decoration.R

val kotlinx.android.extensions.LayoutContainer.text_content: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_content)
val kotlinx.android.extensions.LayoutContainer.view_good: android.view.View get() = containerView!!.findViewById<android.view.View>(R.id.view_good)
