/*
 * Binds one creator-center list row from a VideoItem. The row has a title bar, up to four chapter
 * slots, and an article block with a cover and texts, up to four tag cells and a suggestion line.
 * The outer bind reads the item from the list builder and uses the first payload to pick one of
 * three depths for all three sub-holders: full, light (texts and visibility) or click-only. In
 * each sub-holder the deeper method calls the next shallower one, so a full bind runs bind, then
 * bindLight, then bindClick, and a lighter payload only skips the earlier steps. The chapter and
 * article sub-holders hide their own layout whenever the data they read is null.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.viewholder

import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.creatorcenter.adapter.listener.ItemActionListener
import com.ss.android.homed.pm_usercenter.creatorcenter.provider.CreatorListBuilder
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.VideoItem
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.view.FirstTextPriorityTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.image.FrescoImageLoader
import com.evsaria.android.uikit.view.OverTextView
import com.evsaria.android.utils.FontUtil

/**
 * The row layout is inflated by the base holder. The three sub-holders are looked up once, when
 * the holder is built, and reused on every later bind.
 */
class HomeMyArticleViewHolder(parent: ViewGroup) : BaseCreatorViewHolder(parent, R.layout.uc_stc_creator_my_article_item) {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Because of the !!, construction throws a NullPointerException if the row layout lacks any of
     * these three containers.
     */
    private val titleHolder = TitleHolder(itemView.findViewById<ViewGroup>(R.id.layout_title)!!)
    private val noticeHolder = NoticeHolder(itemView.findViewById<ViewGroup>(R.id.layout_notice)!!)
    private val articleHolder = ArticleHolder(itemView.findViewById<ViewGroup>(R.id.layout_article)!!)

    override fun bind(position: Int, list: CreatorListBuilder?, payloads: List<Any>?, listener: ItemActionListener?) {
        // When PatchProxy reports the call as supported, the method returns before touching any
        // view. The same guard, each with its own constant, opens every non-empty method in this
        // file.
        if (PatchProxy.proxy(
                arrayOf(position, list, payloads, listener),
                this,
                quickRedirect,
                false,
                53192
            ).isSupported
        ) {
            return
        }
        // Only the first payload is inspected. A null or empty payload list yields null and so a
        // full bind. For example, payloads ["light_ui", "just_data"] select the light path only.
        val option = payloads?.takeIf { it.isNotEmpty() }?.get(0)
        // If the list is null or the row at position is not a VideoItem, nothing is rebound and
        // the views keep whatever the previous bind left.
        val item = list?.getItemOfType(position, VideoItem::class) ?: return
        // Any option other than the two string literals falls through to the full bind, including
        // a payload that is not a String.
        when (option) {
            "just_data" -> {
                // Click-only path: listeners are re-attached so they capture the current item and
                // position. No text or image is redrawn, though the chapter and article paths
                // still update visibility.
                titleHolder.bindClick(item, position, listener)
                noticeHolder.bindClick(item, position, listener)
                articleHolder.bindClick(item, position, listener)
            }

            "light_ui" -> {
                // Light path: texts and visibility are refreshed and listeners re-attached. The
                // article cover is not reloaded, and onTagChildHidden is not fired for the
                // chapters.
                titleHolder.bindTexts(item, position, listener)
                noticeHolder.bindLight(item, position, listener)
                articleHolder.bindLight(item, position, listener)
            }

            else -> {
                // Full path: each sub-holder's bind chains through its light step and then its
                // click step.
                titleHolder.bind(item, position, listener)
                noticeHolder.bind(item, position, listener)
                articleHolder.bind(item, position, listener)
            }
        }
    }


    /**
     * Sets the title text and the right-side text and wires a click on the title area. It never
     * hides its layout, so a null item simply empties both texts.
     */
    class TitleHolder(private val layout: ViewGroup) {
        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        private val titleView: TextView = layout.findViewById(R.id.stc_name)!!
        private val moreView: TextView = layout.findViewById(R.id.stc_right)!!
        /**
         * The two text views are required, but this click target may be missing from the layout,
         * in which case bindClick sets nothing.
         */
        private val clickView: View? = layout.findViewById(R.id.stc_title)

        /**
         * A full bind has nothing beyond the texts, so it forwards to bindTexts, which in turn
         * attaches the click.
         */
        fun bind(item: VideoItem?, position: Int, listener: ItemActionListener?) {
            if (PatchProxy.proxy(
                    arrayOf(item, position, listener),
                    this,
                    quickRedirect,
                    false,
                    53190
                ).isSupported
            ) {
                return
            }
            bindTexts(item, position, listener)
        }

        fun bindTexts(item: VideoItem?, position: Int, listener: ItemActionListener?) {
            if (PatchProxy.proxy(
                    arrayOf(item, position, listener),
                    this,
                    quickRedirect,
                    false,
                    53189
                ).isSupported
            ) {
                return
            }
            // When item is null, null is assigned and the views are emptied rather than keeping
            // the previous row's text.
            titleView.text = item?.title
            moreView.text = item?.duration
            // The listener is attached after the texts, so the light path also refreshes the click
            // target.
            bindClick(item, position, listener)
        }

        fun bindClick(item: VideoItem?, position: Int, listener: ItemActionListener?) {
            if (PatchProxy.proxy(
                    arrayOf(item, position, listener),
                    this,
                    quickRedirect,
                    false,
                    53191
                ).isSupported
            ) {
                return
            }
            // This replaces any earlier listener. The lambda captures item, position and listener
            // from this call, so after the data changes only a fresh bindClick makes clicks report
            // the new row.
            clickView?.setOnClickListener {
                listener?.onTagShown(item, position)
            }
        }

    }

    /**
     * Shows up to four chapters from item.chapters in fixed slots. A chapter past the fourth is
     * not shown, and each slot without a chapter hides itself.
     */
    class NoticeHolder(private val layout: ViewGroup) {
        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Slot i always shows chapters[i], so the order of these four ids is the display order.
         */
        private val elements = arrayOf(
            NoticeElementHolder(layout.findViewById<ViewGroup>(R.id.layout_element01)!!),
            NoticeElementHolder(layout.findViewById<ViewGroup>(R.id.layout_element02)!!),
            NoticeElementHolder(layout.findViewById<ViewGroup>(R.id.layout_element03)!!),
            NoticeElementHolder(layout.findViewById<ViewGroup>(R.id.layout_element04)!!)
        )

        fun bind(item: VideoItem?, position: Int, listener: ItemActionListener?) {
            if (PatchProxy.proxy(
                    arrayOf(item, position, listener),
                    this,
                    quickRedirect,
                    false,
                    53186
                ).isSupported
            ) {
                return
            }
            val items = item?.chapters
            // A null chapters array hides the whole block. An empty array keeps the block visible,
            // but every slot then hides itself.
            if (items == null) {
                layout.isVisible = false
                return
            }
            layout.isVisible = true
            // The full per-slot bind loads the covers and reports each present chapter to the
            // listener. The bindLight call after the loop fills the names and numbers.
            for (i in elements.indices) {
                elements[i].bindItem(item, position, items, i, listener)
            }
            bindLight(item, position, listener)
        }

        fun bindLight(item: VideoItem?, position: Int, listener: ItemActionListener?) {
            if (PatchProxy.proxy(
                    arrayOf(item, position, listener),
                    this,
                    quickRedirect,
                    false,
                    53185
                ).isSupported
            ) {
                return
            }
            val items = item?.chapters
            // Like bind, this path sets the block back to visible when chapters are present.
            if (items == null) {
                layout.isVisible = false
                return
            }
            layout.isVisible = true
            for (i in elements.indices) {
                elements[i].bindItemLight(item, position, items, i, listener)
            }
            // bindClick repeats the null check itself, so it can also be called on its own by the
            // click-only path.
            bindClick(item, position, listener)
        }

        fun bindClick(item: VideoItem?, position: Int, listener: ItemActionListener?) {
            if (PatchProxy.proxy(
                    arrayOf(item, position, listener),
                    this,
                    quickRedirect,
                    false,
                    53187
                ).isSupported
            ) {
                return
            }
            val items = item?.chapters
            // On this click-only path the block is hidden when chapters are null, but it is not
            // set visible otherwise; it relies on the visibility left by an earlier bind or
            // bindLight.
            if (items == null) {
                layout.isVisible = false
                return
            }
            // Each slot either gets a fresh listener or is hidden when it no longer has a chapter
            // at its index.
            for (i in elements.indices) {
                elements[i].bindItemClick(item, position, items, i, listener)
            }
        }

        /**
         * One chapter slot. All three child views are nullable, so a layout missing one of them
         * only skips that part of the slot.
         */
        class NoticeElementHolder(private val layout: ViewGroup) {
            companion object {
                @JvmField
                var quickRedirect: ChangeQuickRedirect? = null
            }

            private val coverImage: FixSimpleDraweeView? = layout.findViewById(R.id.stc_image)
            private val titleView: TextView? = layout.findViewById(R.id.stc_name)
            private val sourceView: TextView? = layout.findViewById(R.id.stc_sub_title)

            fun bindItem(item: VideoItem?, position: Int, items: Array<VideoItem.Chapter>?, index: Int, listener: ItemActionListener?) {
                if (PatchProxy.proxy(
                        arrayOf(item, position, items, index, listener),
                        this,
                        quickRedirect,
                        false,
                        53184
                    ).isSupported
                ) {
                    return
                }
                // getOrNull returns null for an index past the array end. With 2 chapters, slots 0
                // and 1 show and slots 2 and 3 hide.
                val target = items?.getOrNull(index)
                if (target == null) {
                    layout.isVisible = false
                    return
                }
                layout.isVisible = true
                // The chapter's startTime value is what setImageURI receives as the cover source.
                coverImage?.setImageURI(target.startTime)
                // Fired once per present chapter on every full bind, and never on the light or
                // click paths, so the listener hears it again each time the row is fully rebound.
                listener?.onTagChildHidden(item, position, target, index)
            }

            fun bindItemLight(item: VideoItem?, position: Int, items: Array<VideoItem.Chapter>?, index: Int, listener: ItemActionListener?) {
                if (PatchProxy.proxy(
                        arrayOf(item, position, items, index, listener),
                        this,
                        quickRedirect,
                        false,
                        53183
                    ).isSupported
                ) {
                    return
                }
                val target = items?.getOrNull(index)
                if (target == null) {
                    layout.isVisible = false
                    return
                }
                layout.isVisible = true
                titleView?.text = target.name
                // The sub-title shows the chapter's index only when it is positive. An index of 3
                // shows "3"; 0 or a negative value clears the text.
                if (target.index > 0) {
                    sourceView?.text = target.index.toString()
                    sourceView?.isVisible = true
                } else {
                    sourceView?.text = null
                    // isInvisible keeps the view's space in the layout, whereas isVisible = false
                    // would remove that space.
                    sourceView?.isInvisible = true
                }
            }


            fun bindItemClick(item: VideoItem?, position: Int, items: Array<VideoItem.Chapter>?, index: Int, listener: ItemActionListener?) {
                if (PatchProxy.proxy(
                        arrayOf(item, position, items, index, listener),
                        this,
                        quickRedirect,
                        false,
                        53182
                    ).isSupported
                ) {
                    return
                }
                val target = items?.getOrNull(index)
                if (target == null) {
                    layout.isVisible = false
                    return
                }
                layout.isVisible = true
                // The whole slot is the click target, and a click reports the chapter together
                // with its slot index.
                layout.setOnClickListener {
                    listener?.onTagChildClicked(item, position, target, index)
                }
            }

        }
    }

    /**
     * Shows the article block for item.detail by delegating to a detail row, a tag grid and a
     * suggestion line. On every path, a null detail hides the whole block before any child is
     * touched.
     */
    class ArticleHolder(private val layout: ViewGroup) {
        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * All three child containers are required, and a missing one throws at construction.
         */
        private val detailHolder = ArticleDetailHolder(layout.findViewById<ViewGroup>(R.id.layout_detail)!!)
        private val dataHolder = ArticleDataHolder(layout.findViewById<ViewGroup>(R.id.layout_data)!!)
        private val proposeHolder = ArticleProposeHolder(layout.findViewById<ViewGroup>(R.id.layout_propose)!!)

        fun bind(item: VideoItem?, position: Int, listener: ItemActionListener?) {
            if (PatchProxy.proxy(
                    arrayOf(item, position, listener),
                    this,
                    quickRedirect,
                    false,
                    53179
                ).isSupported
            ) {
                return
            }
            // Here let runs on the ArticleHolder itself, and its return exits bind, so a null
            // detail stops before the child holders run.
            item?.detail.takeIf { it != null } ?: let {
                layout.isVisible = false
                return
            }
            layout.isVisible = true
            // Only the cover is loaded here; detailHolder's texts, the tag texts and the
            // suggestion line are filled by bindLight. proposeHolder.bind has an empty body.
            detailHolder.bind(item, position, listener)
            dataHolder.bind(item, position, listener)
            proposeHolder.bind(item, position, listener)
            bindLight(item, position, listener)
        }

        fun bindLight(item: VideoItem?, position: Int, listener: ItemActionListener?) {
            if (PatchProxy.proxy(
                    arrayOf(item, position, listener),
                    this,
                    quickRedirect,
                    false,
                    53178
                ).isSupported
            ) {
                return
            }
            item?.detail.takeIf { it != null } ?: let {
                layout.isVisible = false
                return
            }
            layout.isVisible = true
            detailHolder.bindText(item, position, listener)
            // The method names do not map one to one: the data holder's bindLight fills the tag
            // cells, while its bindClick only refreshes cell visibility.
            dataHolder.bindLight(item, position, listener)
            proposeHolder.bindLight(item, position, listener)
            bindClick(item, position, listener)
        }

        fun bindClick(item: VideoItem?, position: Int, listener: ItemActionListener?) {
            if (PatchProxy.proxy(
                    arrayOf(item, position, listener),
                    this,
                    quickRedirect,
                    false,
                    53180
                ).isSupported
            ) {
                return
            }
            // core is the non-null detail, kept so the block's click callback can pass it along.
            val core = item?.detail.takeIf { it != null } ?: let {
                layout.isVisible = false
                return
            }
            layout.isVisible = true
            detailHolder.bindClick(item, position, listener)
            dataHolder.bindClick(item, position, listener)
            proposeHolder.bindClick(item, position, listener)
            // A click reports the detail captured at bind time, always with index 0.
            layout.setOnClickListener {
                listener?.onTagClicked(item, position, core, 0)
            }
        }

        /**
         * Cover, title and date of the article. The cover is drawn only on the full bind, while
         * the texts are set on the light step.
         */
        class ArticleDetailHolder(private val layout: ViewGroup) {
            companion object {
                @JvmField
                var quickRedirect: ChangeQuickRedirect? = null
            }

            private val coverImage: FixSimpleDraweeView = layout.findViewById(R.id.stc_cover)!!
            private val titleView: FirstTextPriorityTextView = layout.findViewById(R.id.stc_name)!!
            private val dateView: TextView = layout.findViewById(R.id.stc_date)!!

            @Suppress("unused_parameter")
            fun bind(item: VideoItem?, position: Int, listener: ItemActionListener?) {
                if (PatchProxy.proxy(
                        arrayOf(item, position, listener),
                        this,
                        quickRedirect,
                        false,
                        53175
                    ).isSupported
                ) {
                    return
                }
                // The cover shows only when both detail and its poster are non-null. Otherwise it
                // is hidden, so the previous row's image is not left visible.
                item?.detail.takeIf { it != null }?.let { detail ->
                    val imageInfo = detail.poster
                    if (imageInfo != null) {
                        FrescoImageLoader.displayImage(coverImage, imageInfo)
                        coverImage.isVisible = true
                    } else {
                        coverImage.isVisible = false
                    }
                } ?: let {
                    coverImage.isVisible = false
                }
            }

            @Suppress("unused_parameter")
            fun bindText(item: VideoItem?, position: Int, listener: ItemActionListener?) {
                if (PatchProxy.proxy(
                        arrayOf(item, position, listener),
                        this,
                        quickRedirect,
                        false,
                        53174
                    ).isSupported
                ) {
                    return
                }
                val detail = item?.detail
                // When detail is null, both arguments are null together and the date is emptied as
                // well.
                titleView.setTexts(detail?.description, detail?.owner)
                dateView.text = detail?.date
            }

            /**
             * Empty body, so no listener is set on the detail row itself.
             */
            @Suppress("unused_parameter")
            fun bindClick(item: VideoItem?, position: Int, listener: ItemActionListener?) {
            }

        }

        /**
         * Four fixed tag cells fed from detail.tags. bind only decides block visibility, bindLight
         * fills each cell, and bindClick only shows or hides the cells.
         */
        class ArticleDataHolder(private val layout: ViewGroup) {
            companion object {
                @JvmField
                var quickRedirect: ChangeQuickRedirect? = null
            }

            private val items = arrayOf(
                ArticleDataItemHolder(layout.findViewById<ViewGroup>(R.id.layout_element01)!!),
                ArticleDataItemHolder(layout.findViewById<ViewGroup>(R.id.layout_element02)!!),
                ArticleDataItemHolder(layout.findViewById<ViewGroup>(R.id.layout_element03)!!),
                ArticleDataItemHolder(layout.findViewById<ViewGroup>(R.id.layout_element04)!!)
            )

            @Suppress("unused_parameter")
            fun bind(item: VideoItem?, position: Int, listener: ItemActionListener?) {
                if (PatchProxy.proxy(
                        arrayOf(item, position, listener),
                        this,
                        quickRedirect,
                        false,
                        53172
                    ).isSupported
                ) {
                    return
                }
                // The tags array is read here only for its null check; the cell contents wait for
                // bindLight.
                item?.detail?.tags ?: let {
                    layout.isVisible = false
                    return
                }
                layout.isVisible = true
            }

            @Suppress("unused_parameter")
            fun bindLight(item: VideoItem?, position: Int, listener: ItemActionListener?) {
                if (PatchProxy.proxy(
                        arrayOf(item, position, listener),
                        this,
                        quickRedirect,
                        false,
                        53171
                    ).isSupported
                ) {
                    return
                }
                val options = item?.detail?.tags ?: let {
                    layout.isVisible = false
                    return
                }
                layout.isVisible = true
                // Cell i gets tags[i]. A null entry or a missing index hides that cell, so tags
                // [t0, null, t2] show cells 0 and 2 only.
                for (i in items.indices) {
                    items[i].bindItem(item, position, options, i, listener)
                }
            }

            @Suppress("unused_parameter")
            fun bindClick(item: VideoItem?, position: Int, listener: ItemActionListener?) {
                if (PatchProxy.proxy(
                        arrayOf(item, position, listener),
                        this,
                        quickRedirect,
                        false,
                        53173
                    ).isSupported
                ) {
                    return
                }
                val options = item?.detail?.tags ?: let {
                    layout.isVisible = false
                    return
                }
                layout.isVisible = true
                for (i in items.indices) {
                    // Despite the method name, no listener is set; bindItemLight only shows or
                    // hides each cell.
                    items[i].bindItemLight(item, position, options, i, listener)
                }
            }

            /**
             * One tag cell with a name view, a value view and a flag view, each of which may be
             * missing from the layout.
             */
            class ArticleDataItemHolder(private val layout: ViewGroup) {
                companion object {
                    @JvmField
                    var quickRedirect: ChangeQuickRedirect? = null
                }

                private val nameView: TextView? = layout.findViewById(R.id.stc_data_name)
                private val valueView: TextView? = layout.findViewById(R.id.stc_sub_name)
                private val tagView: TextView? = layout.findViewById(R.id.stc_tag)

                /**
                 * This runs once per cell, when it is constructed, not on each bind. A view
                 * missing from the layout is passed as null.
                 */
                init {
                    FontUtil.applyDinBold(nameView)
                    FontUtil.applyDinBold(tagView)
                }

                @Suppress("unused_parameter")
                fun bindItem(item: VideoItem?, position: Int, options: Array<VideoItem.VideoTag?>?, index: Int, listener: ItemActionListener?) {
                    if (PatchProxy.proxy(
                            arrayOf(item, position, options, index, listener),
                            this,
                            quickRedirect,
                            false,
                            53169
                        ).isSupported
                    ) {
                        return
                    }
                    val target = options?.getOrNull(index)
                    if (target == null) {
                        layout.isVisible = false
                        return
                    }
                    layout.isVisible = true
                    nameView?.text = target.name
                    // The value view shows the tag's color field as text.
                    valueView?.text = target.color

                    // A count of 5 shows the slug in the fixed highlight color. A count of 0 or
                    // below only empties the text, and the color set by an earlier positive count
                    // is not reset here.
                    if (target.count > 0) {
                        tagView?.text = target.slug
                        tagView?.setTextColor(0xFFFF3434.toInt())
                    } else if (target.count <= 0) {
                        tagView?.text = ""
                    }
                }

                /**
                 * Visibility only: the cell is shown when tags[index] exists, and its texts stay
                 * as bindItem last set them.
                 */
                fun bindItemLight(item: VideoItem?, position: Int, options: Array<VideoItem.VideoTag?>?, index: Int, listener: ItemActionListener?) {
                    if (PatchProxy.proxy(
                            arrayOf(item, position, options, index, listener),
                            this,
                            quickRedirect,
                            false,
                            53170
                        ).isSupported
                    ) {
                        return
                    }
                    val target = options?.getOrNull(index)
                    if (target == null) {
                        layout.isVisible = false
                        return
                    }
                    layout.isVisible = true
                }
            }

        }

        /**
         * Suggestion line built from detail.source as the title and detail.language as the body.
         * bind and bindClick have empty bodies, so only bindLight changes it.
         */
        class ArticleProposeHolder(private val layout: ViewGroup) {
            companion object {
                @JvmField
                var quickRedirect: ChangeQuickRedirect? = null
            }

            private val titleView: TextView = layout.findViewById(R.id.stc_name)!!
            private val proposeView: OverTextView = layout.findViewById(R.id.stc_propose)!!

            @Suppress("unused_parameter")
            fun bind(item: VideoItem?, position: Int, listener: ItemActionListener?) {
            }

            @Suppress("unused_parameter")
            fun bindLight(item: VideoItem?, position: Int, listener: ItemActionListener?) {
                if (PatchProxy.proxy(
                        arrayOf(item, position, listener),
                        this,
                        quickRedirect,
                        false,
                        53176
                    ).isSupported
                ) {
                    return
                }
                val detail = item?.detail
                val title = detail?.source
                val propose = detail?.language
                // When both are blank (null, empty or whitespace only) the whole line is hidden.
                // Otherwise each part decides its own visibility; for example, a title "A" with a
                // null body shows only the title.
                if (title.isNullOrBlank() && propose.isNullOrBlank()) {
                    layout.isVisible = false
                    return
                }

                titleView.text = title
                titleView.isVisible = !title.isNullOrBlank()
                if (!propose.isNullOrBlank()) {
                    proposeView.isVisible = true
                    // The body goes to OverTextView with a fixed suffix string, a fixed color and
                    // fixed flags, and how it is laid out is decided inside OverTextView.
                    proposeView.setTextWithStyle(SpannableString(propose), "...详细建议", 0xFF3E72F9.toInt(), false, false, 1)
                } else {
                    proposeView.isVisible = false
                }
                // The line is made visible last, after both of its parts have been configured.
                layout.isVisible = true
            }

            @Suppress("unused_parameter")
            fun bindClick(item: VideoItem?, position: Int, listener: ItemActionListener?) {
            }
        }
    }
}
