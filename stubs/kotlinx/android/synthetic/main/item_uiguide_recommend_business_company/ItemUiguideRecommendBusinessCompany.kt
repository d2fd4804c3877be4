// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of item_uiguide_recommend_business_company up by id.
package kotlinx.android.synthetic.main.item_uiguide_recommend_business_company

import com.ss.android.homed.pm_im.R

/**
 * Each getter runs findViewById on every read and throws if the container is null or the id is
 * missing; the plugin's accessors cache found views per container and return null in those cases.
 */
val kotlinx.android.extensions.LayoutContainer.image_comapny_cover: com.facebook.drawee.view.SimpleDraweeView get() = containerView!!.findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.image_comapny_cover)
val kotlinx.android.extensions.LayoutContainer.image_company_title_tag: com.facebook.drawee.view.SimpleDraweeView get() = containerView!!.findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.image_company_title_tag)
val kotlinx.android.extensions.LayoutContainer.image_consult: android.widget.ImageView get() = containerView!!.findViewById<android.widget.ImageView>(R.id.image_consult)
val kotlinx.android.extensions.LayoutContainer.img_company_tag_icon: com.facebook.drawee.view.SimpleDraweeView get() = containerView!!.findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.img_company_tag_icon)
val kotlinx.android.extensions.LayoutContainer.layout_roll_window: com.ss.android.homed.uikit.layout.RollWindowLayout get() = containerView!!.findViewById<com.ss.android.homed.uikit.layout.RollWindowLayout>(R.id.layout_roll_window)
val kotlinx.android.extensions.LayoutContainer.layout_tag: android.view.View get() = containerView!!.findViewById<android.view.View>(R.id.layout_tag)
val kotlinx.android.extensions.LayoutContainer.layout_title: android.view.View get() = containerView!!.findViewById<android.view.View>(R.id.layout_title)
val kotlinx.android.extensions.LayoutContainer.text_consult: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_consult)
val kotlinx.android.extensions.LayoutContainer.text_distance: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_distance)
val kotlinx.android.extensions.LayoutContainer.text_name: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_name)
val kotlinx.android.extensions.LayoutContainer.text_price: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_price)
val kotlinx.android.extensions.LayoutContainer.text_score: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_score)
val kotlinx.android.extensions.LayoutContainer.text_served_count: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_served_count)
val kotlinx.android.extensions.LayoutContainer.text_tag_desc: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_tag_desc)
val kotlinx.android.extensions.LayoutContainer.text_title_desc: android.widget.TextView get() = containerView!!.findViewById<android.widget.TextView>(R.id.text_title_desc)
val kotlinx.android.extensions.LayoutContainer.scoreLayout_recommend: com.evsaria.android.uikit.view.ScoreLayout get() = containerView!!.findViewById<com.evsaria.android.uikit.view.ScoreLayout>(R.id.scoreLayout_recommend)
