// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of card_diagnosis_count up by id.
package kotlinx.android.synthetic.main.card_diagnosis_count

import com.bytedance.android.homed.decoration.R

val kotlinx.android.extensions.LayoutContainer.text_count: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_count)
