// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of item_simple_card_model up by id.
package kotlinx.android.synthetic.main.item_simple_card_model

import com.ss.android.homed.pm_im.R

val kotlinx.android.extensions.LayoutContainer.title: com.ss.android.homed.uikit.textview.SSTextView get() = containerView!!.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.title)
