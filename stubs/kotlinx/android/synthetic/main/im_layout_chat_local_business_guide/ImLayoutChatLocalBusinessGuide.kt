// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of im_layout_chat_local_business_guide up by id.
package kotlinx.android.synthetic.main.im_layout_chat_local_business_guide

import com.ss.android.homed.pm_im.R

val kotlinx.android.extensions.LayoutContainer.cb_select_all: android.widget.CheckBox get() = containerView!!.findViewById<android.widget.CheckBox>(R.id.cb_select_all)
val kotlinx.android.extensions.LayoutContainer.ll_complete: android.widget.LinearLayout get() = containerView!!.findViewById<android.widget.LinearLayout>(R.id.ll_complete)
val kotlinx.android.extensions.LayoutContainer.ll_not_complete: android.widget.LinearLayout get() = containerView!!.findViewById<android.widget.LinearLayout>(R.id.ll_not_complete)
val kotlinx.android.extensions.LayoutContainer.tv_realtime_map_link: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.tv_realtime_map_link)
val kotlinx.android.extensions.LayoutContainer.v_map_list: android.view.View get() = containerView!!.findViewById<android.view.View>(R.id.v_map_list)
val kotlinx.android.extensions.LayoutContainer.v_text: android.view.View get() = containerView!!.findViewById<android.view.View>(R.id.v_text)
val kotlinx.android.extensions.LayoutContainer.v_text2: android.view.View get() = containerView!!.findViewById<android.view.View>(R.id.v_text2)
val kotlinx.android.extensions.LayoutContainer.v_text3: android.view.View get() = containerView!!.findViewById<android.view.View>(R.id.v_text3)
