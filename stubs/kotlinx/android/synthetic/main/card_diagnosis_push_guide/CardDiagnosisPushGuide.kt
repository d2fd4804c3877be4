// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of card_diagnosis_push_guide up by id.
package kotlinx.android.synthetic.main.card_diagnosis_push_guide

import com.bytedance.android.homed.decoration.R

val kotlinx.android.extensions.LayoutContainer.image_close: android.view.View get() = containerView!!.findViewById<android.view.View>(R.id.image_close)
val kotlinx.android.extensions.LayoutContainer.text_open: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_open)
