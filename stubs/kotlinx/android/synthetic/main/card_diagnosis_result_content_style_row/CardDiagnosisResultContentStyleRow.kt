// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of card_diagnosis_result_content_style_row up by id.
package kotlinx.android.synthetic.main.card_diagnosis_result_content_style_row

import com.bytedance.android.homed.decoration.R

val kotlinx.android.extensions.LayoutContainer.text_content: com.evsaria.android.uikit.view.OverTextView get() = containerView!!.findViewById<com.evsaria.android.uikit.view.OverTextView>(R.id.text_content)
