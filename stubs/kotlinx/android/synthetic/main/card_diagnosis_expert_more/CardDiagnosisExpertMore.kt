// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of card_diagnosis_expert_more up by id.
package kotlinx.android.synthetic.main.card_diagnosis_expert_more

import com.bytedance.android.homed.decoration.R

val kotlinx.android.extensions.LayoutContainer.btn_more_expert: android.view.View get() = containerView!!.findViewById<android.view.View>(R.id.btn_more_expert)
