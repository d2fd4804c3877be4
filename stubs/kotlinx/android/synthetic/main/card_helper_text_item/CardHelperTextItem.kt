// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of card_helper_text_item up by id.
package kotlinx.android.synthetic.main.card_helper_text_item

import com.ss.android.homed.pm_im.R

val kotlinx.android.extensions.LayoutContainer.text_title: com.ss.android.homed.uikit.textview.SSTextView get() = containerView!!.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.text_title)
