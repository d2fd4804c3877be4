// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of im_chat_item_message_right_promotion_voucher up by id.
package kotlinx.android.synthetic.main.im_chat_item_message_right_promotion_voucher

import com.ss.android.homed.pm_im.R

/**
 * Each getter searches the container again on every read and throws if the container is null or
 * the id is missing, whereas the plugin's accessors cache found views and give null instead.
 */
val kotlinx.android.extensions.LayoutContainer.avv_avatar: com.evsaria.android.uikit.view.AvatarView get() = containerView!!.findViewById<com.evsaria.android.uikit.view.AvatarView>(R.id.avv_avatar)
val kotlinx.android.extensions.LayoutContainer.image_error: android.widget.ImageView get() = containerView!!.findViewById<android.widget.ImageView>(R.id.image_error)
val kotlinx.android.extensions.LayoutContainer.img_voucher: com.facebook.drawee.view.SimpleDraweeView get() = containerView!!.findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.img_voucher)
val kotlinx.android.extensions.LayoutContainer.progress_send: android.widget.ProgressBar get() = containerView!!.findViewById<android.widget.ProgressBar>(R.id.progress_send)
val kotlinx.android.extensions.LayoutContainer.text_btn: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_btn)
val kotlinx.android.extensions.LayoutContainer.text_desc: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_desc)
val kotlinx.android.extensions.LayoutContainer.text_read_status: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_read_status)
val kotlinx.android.extensions.LayoutContainer.text_title: com.ss.android.homed.uikit.textview.SSTextView get() = containerView!!.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.text_title)
val kotlinx.android.extensions.LayoutContainer.tv_notice: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.tv_notice)
