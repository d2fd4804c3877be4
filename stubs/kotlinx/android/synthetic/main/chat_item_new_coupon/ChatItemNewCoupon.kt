// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of chat_item_new_coupon up by id.
package kotlinx.android.synthetic.main.chat_item_new_coupon

import com.ss.android.homed.pm_im.R

/**
 * Every property here calls findViewById on each read, while the plugin's LayoutContainer
 * accessors keep found views in a per-holder cache, so repeated reads during one bind each pay for
 * a lookup; a null containerView throws.
 */
val kotlinx.android.extensions.LayoutContainer.btn_discount_receive: android.widget.Button get() = containerView!!.findViewById<android.widget.Button>(R.id.btn_discount_receive)
val kotlinx.android.extensions.LayoutContainer.coupon_card__price_discount_symbol: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.coupon_card__price_discount_symbol)
val kotlinx.android.extensions.LayoutContainer.coupon_card_group: android.view.View get() = containerView!!.findViewById<android.view.View>(R.id.coupon_card_group)
val kotlinx.android.extensions.LayoutContainer.image_discount_type: com.facebook.drawee.view.SimpleDraweeView get() = containerView!!.findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.image_discount_type)
val kotlinx.android.extensions.LayoutContainer.layout_discount_rate: android.view.View get() = containerView!!.findViewById<android.view.View>(R.id.layout_discount_rate)
val kotlinx.android.extensions.LayoutContainer.layout_discount_with_symbol: android.view.View get() = containerView!!.findViewById<android.view.View>(R.id.layout_discount_with_symbol)
val kotlinx.android.extensions.LayoutContainer.text_activity_date: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_activity_date)
val kotlinx.android.extensions.LayoutContainer.text_activity_title: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_activity_title)
val kotlinx.android.extensions.LayoutContainer.text_discount_desc: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_discount_desc)
val kotlinx.android.extensions.LayoutContainer.text_discount_price: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_discount_price)
val kotlinx.android.extensions.LayoutContainer.text_discount_price_rate: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_discount_price_rate)
val kotlinx.android.extensions.LayoutContainer.text_discount_type: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_discount_type)
