// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of chat_item_lynx_message_right up by id.
package kotlinx.android.synthetic.main.chat_item_lynx_message_right

import com.ss.android.homed.pm_im.R

/**
 * These reads redo findViewById each time instead of using the plugin's per-container view cache,
 * and they throw when containerView is null.
 */
val kotlinx.android.extensions.LayoutContainer.avatar_view: com.evsaria.android.uikit.view.AvatarView get() = containerView!!.findViewById<com.evsaria.android.uikit.view.AvatarView>(R.id.avatar_view)
val kotlinx.android.extensions.LayoutContainer.lynx_view_container: com.evsaria.android.uikit.view.InterceptedFrameLayout get() = containerView!!.findViewById<com.evsaria.android.uikit.view.InterceptedFrameLayout>(R.id.lynx_view_container)
val kotlinx.android.extensions.LayoutContainer.read_status_icon: android.view.View get() = containerView!!.findViewById<android.view.View>(R.id.read_status_icon)
val kotlinx.android.extensions.LayoutContainer.read_status_progress_bar: android.view.View get() = containerView!!.findViewById<android.view.View>(R.id.read_status_progress_bar)
val kotlinx.android.extensions.LayoutContainer.read_status_text_view: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.read_status_text_view)
val kotlinx.android.extensions.LayoutContainer.supplementary_text: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.supplementary_text)
