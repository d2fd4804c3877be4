/*
 * Shows one ArticleItem from the list builder as a title row above up to three image slots. bind
 * reads the item at the adapter position, then rebinds fully or partly depending on the first
 * payload. Each click is turned into an ItemActionListener call carrying the item and its
 * position; the title row reports onCardShown and each image slot reports onCardChildClicked with
 * its Section and slot index. The nested holders find their views once at construction and are
 * reused on each bind.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.creatorcenter.adapter.listener.ItemActionListener
import com.ss.android.homed.pm_usercenter.creatorcenter.provider.CreatorListBuilder
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.ArticleItem
import com.evsaria.android.uikit.image.FixSimpleDraweeView

class HomeClassesViewHolder(parent: ViewGroup) : BaseCreatorViewHolder(parent, R.layout.creator_item_home_classes) {

    /**
     * The non-null assertion makes construction throw if the layout lacks layout_title.
     */
    @JvmField
    val titleHolder = TitleHolder(itemView.findViewById<ViewGroup>(R.id.layout_title)!!)

    @JvmField
    val classesHolder = ClassesHolder(itemView.findViewById<ViewGroup>(R.id.layout_classes)!!)

    /**
     * Must run on each bind, including recycled holders, because every branch replaces listeners
     * that capture the current item and position.
     */
    override fun bind(position: Int, builder: CreatorListBuilder?, mutablePayloads: List<Any>?, listener: ItemActionListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(position, builder, mutablePayloads, listener),
                        this, quickRedirect, false, 53103).isSupported) {
            return
        }


        // getItemOfType yields null when the builder is null or gives no ArticleItem for this
        // position; the holder then returns and keeps whatever the views last showed.
        val classesItem = builder?.getItemOfType(position, ArticleItem::class)
        classesItem ?: return

        // The first payload selects a partial rebind: listeners only, or texts and listeners
        when (mutablePayloads?.takeIf { it.isNotEmpty() }?.get(0)) {

            "just_data" -> {
                // Only listeners are replaced in this branch; title texts, images and slot
                // visibility are left as set by an earlier bind.
                titleHolder.clickView?.setOnClickListener(
                        TitleHolder.TitleClickListener(listener, classesItem, position))

                classesHolder.bindJustData(classesItem.getSections(), listener, classesItem, position)
            }

            "light_ui" -> {
                // Texts and listeners are refreshed but images and slot visibility are not.
                titleHolder.apply {
                    titleTextView.text = classesItem.getName()
                    moreTextView.text = classesItem.getUrl()
                    clickView?.setOnClickListener(TitleHolder.TitleClickListener(
                            listener, classesItem, position))
                }
                classesHolder.bindLightUi(classesItem.getSections(), listener, classesItem, position)
            }

            else -> {
                // Reached for a null or empty payload list and for any unrecognized first payload,
                // so only this branch reloads images.
                titleHolder.apply {
                    titleTextView.text = classesItem.getName()
                    moreTextView.text = classesItem.getUrl()
                    clickView?.setOnClickListener(
                            TitleHolder.TitleClickListener(listener, classesItem, position))
                }
                classesHolder.bindAll(classesItem.getSections(), listener, classesItem, position)
            }
        }


    }

    /**
     * Looks up the title row's views once; title and more texts are required, the click target is
     * optional.
     */
    class TitleHolder(private val titleLayout: ViewGroup) {

        @JvmField
        val titleTextView: TextView = titleLayout.findViewById(R.id.tv_title)!!
        @JvmField
        val moreTextView: TextView = titleLayout.findViewById(R.id.tv_more)!!
        @JvmField
        val clickView: View? = titleLayout.findViewById(R.id.click_view)

        /**
         * Captures the item and position from the bind that created it, so each bind installs a
         * fresh instance.
         */
        class TitleClickListener(private val listener: ItemActionListener?,
                                 private val classesItem: ArticleItem,
                                 private val position: Int) : View.OnClickListener {


            override fun onClick(v: View?) {
                if (PatchProxy.proxy(
                                arrayOf(v), this, quickRedirect, false, 53091).isSupported) {
                    return
                }


                // Does nothing when no listener was supplied.
                listener?.onCardShown(classesItem, position)
            }

            companion object {

                @JvmField
                var quickRedirect: ChangeQuickRedirect? = null
            }
        }

    }

    /**
     * Manages the three image slots; a slot's index matches the index of the Section it shows.
     */
    class ClassesHolder(private val classesLayout: ViewGroup) {
        @JvmField
        val imageViews: Array<FixSimpleDraweeView?>

        init {
            val imageViewIds = intArrayOf(R.id.iv_img_1, R.id.iv_img_2, R.id.iv_img_3)
            // Three slots, one per id; an entry stays null if its id is missing from the layout,
            // and every use is null-safe.
            imageViews = arrayOfNulls(imageViewIds.size)
            for (i in imageViewIds.indices) {
                imageViews[i] = classesLayout.findViewById(imageViewIds[i])
            }
        }

        /**
         * Full rebind: sections beyond the third are ignored, and a null array hides all three
         * slots.
         */
        fun bindAll(sections: Array<ArticleItem.Section>?,
                    listener: ItemActionListener?, classesItem: ArticleItem, position: Int) {
            // Example: with two sections, slots 0 and 1 load section keys and show, while slot 2
            // goes INVISIBLE, still taking its space.
            imageViews.forEachIndexed { index, simpleDraweeView ->
                val section = sections?.getOrNull(index)
                if (section != null) {
                    simpleDraweeView?.setImageURI(section.getKey())
                    simpleDraweeView?.visibility = View.VISIBLE
                } else {
                    simpleDraweeView?.visibility = View.INVISIBLE
                }
            }
            // Second pass installs listeners for the same index-to-section mapping the first pass
            // used.
            imageViews.forEachIndexed { index, simpleDraweeView ->
                val section = sections?.getOrNull(index)
                if (section != null) {
                    simpleDraweeView?.setOnClickListener(
                            ClassItemDefaultClickListener(section, index, sections, listener, classesItem, position))
                } else {
                    // Clearing the listener stops a recycled slot from reporting a Section that is
                    // no longer bound.
                    simpleDraweeView?.setOnClickListener(null)
                }
            }
        }

        /**
         * Replaces slot listeners only, leaving images and visibility unchanged.
         */
        fun bindLightUi(sections: Array<ArticleItem.Section>?,
                        listener: ItemActionListener?, classesItem: ArticleItem, position: Int) {
            imageViews.forEachIndexed { index, simpleDraweeView ->
                val section = sections?.getOrNull(index)
                if (section != null) {
                    simpleDraweeView?.setOnClickListener(
                            ClassItemLightClickListener(section, index, sections, listener, classesItem, position))
                } else {
                    simpleDraweeView?.setOnClickListener(null)
                }
            }
        }

        /**
         * Same mapping as bindLightUi, but installs ClassItemClickListener.
         */
        fun bindJustData(sections: Array<ArticleItem.Section>?,
                         listener: ItemActionListener?, classesItem: ArticleItem, position: Int) {
            imageViews.forEachIndexed { index, simpleDraweeView ->
                val section = sections?.getOrNull(index)
                if (section != null) {
                    simpleDraweeView?.setOnClickListener(
                            ClassItemClickListener(section, index, sections, listener, classesItem, position))
                } else {
                    simpleDraweeView?.setOnClickListener(null)
                }
            }
        }


        /**
         * Installed by bindAll; on click it reports the captured item, position, Section and slot
         * index.
         */
        class ClassItemDefaultClickListener(private val section: ArticleItem.Section,
                                     private val index: Int,
                                     private val sections: Array<ArticleItem.Section>?,
                                     private val listener: ItemActionListener?,
                                     private val classesItem: ArticleItem,
                                     private val position: Int) : View.OnClickListener {

            override fun onClick(v: View?) {
                if (PatchProxy.proxy(
                                arrayOf(v), this, quickRedirect, false, 53097).isSupported) {
                    return
                }

                // No-op when the listener is null.
                listener?.onCardChildClicked(classesItem, position, section, index)
            }

            companion object {
                @JvmField
                var quickRedirect: ChangeQuickRedirect? = null
            }
        }

        /**
         * Installed by bindLightUi; on click it forwards the same arguments as the default
         * listener.
         */
        class ClassItemLightClickListener(private val section: ArticleItem.Section,
                                     private val index: Int,
                                     private val sections: Array<ArticleItem.Section>?,
                                     private val listener: ItemActionListener?,
                                     private val classesItem: ArticleItem,
                                     private val position: Int) : View.OnClickListener {

            override fun onClick(v: View?) {
                if (PatchProxy.proxy(
                                arrayOf(v), this, quickRedirect, false, 53096).isSupported) {
                    return
                }


                listener?.onCardChildClicked(classesItem, position, section, index)
            }

            companion object {

                @JvmField
                var quickRedirect: ChangeQuickRedirect? = null
            }
        }

        /**
         * Installed by bindJustData; on click it forwards the same arguments as the other two slot
         * listeners.
         */
        class ClassItemClickListener(private val section: ArticleItem.Section,
                                     private val index: Int,
                                     private val sections: Array<ArticleItem.Section>?,
                                     private val listener: ItemActionListener?,
                                     private val classesItem: ArticleItem,
                                     private val position: Int) : View.OnClickListener {

            override fun onClick(v: View?) {
                if (PatchProxy.proxy(
                                arrayOf(v), this, quickRedirect, false, 53095).isSupported) {
                    return
                }


                listener?.onCardChildClicked(classesItem, position, section, index)
            }

            companion object {
                @JvmField
                var quickRedirect: ChangeQuickRedirect? = null
            }
        }

    }

    /**
     * Static field passed by bind; each nested listener class has its own.
     */
    companion object {

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
