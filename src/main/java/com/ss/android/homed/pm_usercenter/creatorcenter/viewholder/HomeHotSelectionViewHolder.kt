/*
 * Binds an ArticleGroupItem into a creator-center card made of a title row and a detail area,
 * which is split into an intro block driven by the item's publisher and an article block driven by
 * its header. bind takes the item for the position from the CreatorListBuilder and, according to
 * the first payload, calls bindFull, bindLightUi or bindJustData on both holders. Each level calls
 * the next lighter one, so a full bind sets images, texts and click listeners, a light_ui bind
 * sets texts and listeners, and a just_data bind only replaces listeners. Every bind method first
 * calls PatchProxy.proxy with its class's quickRedirect and a numeric id, and returns at once when
 * the result reports isSupported.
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
import com.ss.android.homed.pm_usercenter.creatorcenter.item.ArticleGroupItem
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.view.FirstTextPriorityTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.image.FrescoImageLoader
import com.evsaria.android.uikit.view.AvatarView

class HomeHotSelectionViewHolder(parent: ViewGroup) : BaseCreatorViewHolder(parent, R.layout.creator_center_home_item_hot_selection) {

    companion object {
        /**
         * One value is shared by all instances of this class; it is the redirect object passed to
         * PatchProxy.proxy in bind.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    val titleHolder: TitleHolder
    val detailHolder: DetailHolder

    /**
     * Both child holders are looked up once, from fixed view ids; a layout without layout_title or
     * layout_detail makes construction throw NullPointerException through the !! assertions.
     */
    init {
        titleHolder = itemView.findViewById<ViewGroup>(R.id.layout_title)!!.let {
            TitleHolder(it)
        }
        detailHolder = itemView.findViewById<ViewGroup>(R.id.layout_detail)!!.let {
            DetailHolder(it)
        }
    }

    /**
     * Does nothing when data is null or getItemOfType finds no ArticleGroupItem at the position,
     * so the views keep whatever they last showed.
     */
    override fun bind(position: Int, data: CreatorListBuilder?, payloads: List<Any>?, listener: ItemActionListener?) {
        if (PatchProxy.proxy(arrayOf(position, data, payloads, listener), this, quickRedirect, false, 53124).isSupported) {
            return
        }
        val item = data?.getItemOfType(position, ArticleGroupItem::class)
        if (item != null) {
            // The first payload decides how much of the item is rebound
            when (payloads?.takeIf { it.isNotEmpty() }?.get(0)) {
                "just_data" -> {
                    // Only the click listeners are rebuilt, so they capture the current item and
                    // position; texts and images stay as they are.
                    titleHolder.bindJustData(item, position, listener)
                    detailHolder.bindJustData(item, position, listener)
                }
                "light_ui" -> {
                    titleHolder.bindLightUi(item, position, listener)
                    detailHolder.bindLightUi(item, position, listener)
                }
                else -> {
                    // Reached for null or empty payloads and for any first payload other than the
                    // two strings; with payloads ["light_ui", "just_data"] only the first element
                    // counts, so the light_ui branch runs instead of this one.
                    titleHolder.bindFull(item, position, listener)
                    detailHolder.bindFull(item, position, listener)
                }
            }
        }
    }

    /**
     * Holds the title row; title and more are asserted non-null when bound, while click_view is
     * optional and is simply left without a listener when absent.
     */
    class TitleHolder(private val layout: ViewGroup) {

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        private val titleView = layout.findViewById<TextView>(R.id.title)
        private val moreView = layout.findViewById<TextView>(R.id.more)
        private val clickView: View? = layout.findViewById(R.id.click_view)

        fun bindFull(item: ArticleGroupItem?, position: Int, listener: ItemActionListener?) {
            if (PatchProxy.proxy(arrayOf(item, position, listener), this, quickRedirect, false, 53120).isSupported) {
                return
            }
            // The title row has no images, so a full bind is the same as a light_ui bind.
            bindLightUi(item, position, listener)
        }

        fun bindLightUi(item: ArticleGroupItem?, position: Int, listener: ItemActionListener?) {
            if (PatchProxy.proxy(arrayOf(item, position, listener), this, quickRedirect, false, 53121).isSupported) {
                return
            }
            // When item is null the safe calls pass null, which leaves both texts empty.
            titleView!!.text = item?.getCardTitle()
            moreView!!.text = item?.getTabLabel()
            bindJustData(item, position, listener)
        }

        fun bindJustData(item: ArticleGroupItem?, position: Int, listener: ItemActionListener?) {
            if (PatchProxy.proxy(arrayOf(item, position, listener), this, quickRedirect, false, 53122).isSupported) {
                return
            }
            // A new listener is created on each call because it stores item and position as
            // fields; the old one would still report the earlier position after the card moved.
            clickView?.setOnClickListener(TitleClickListener(listener, item, position))
        }

        /**
         * Captures listener, item and position at bind time; a null listener makes the click do
         * nothing.
         */
        private class TitleClickListener(private val listener: ItemActionListener?,
                                         private val item: ArticleGroupItem?,
                                         private val position: Int) : View.OnClickListener {

            companion object {
                @JvmField
                var quickRedirect: ChangeQuickRedirect? = null
            }

            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, quickRedirect, false, 53119).isSupported) {
                    return
                }
                // A title click is reported through onBlockShown with the captured item and
                // position.
                listener?.onBlockShown(item, position)
            }
        }
    }

    /**
     * Passes each bind level to the intro and article blocks; the two blocks are checked
     * separately, so one can be hidden while the other shows.
     */
    class DetailHolder(private val layout: ViewGroup) {

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        private val introHolder: IntroHolder
        private val articleHolder: ArticleHolder

        /**
         * The !! assertions make construction throw when layout_intro or layout_article is absent.
         */
        init {
            introHolder = layout.findViewById<ViewGroup>(R.id.layout_intro)!!.let {
                IntroHolder(it)
            }
            articleHolder = layout.findViewById<ViewGroup>(R.id.layout_article)!!.let {
                ArticleHolder(it)
            }
        }

        fun bindFull(item: ArticleGroupItem?, position: Int, listener: ItemActionListener?) {
            if (PatchProxy.proxy(arrayOf(item, position, listener), this, quickRedirect, false, 53116).isSupported) {
                return
            }
            // Images are set first, then bindLightUi adds texts and listeners, so a full bind
            // touches every view of both blocks.
            introHolder.bindImages(item, position, listener)
            articleHolder.bindImages(item, position, listener)
            bindLightUi(item, position, listener)
        }

        fun bindLightUi(item: ArticleGroupItem?, position: Int, listener: ItemActionListener?) {
            if (PatchProxy.proxy(arrayOf(item, position, listener), this, quickRedirect, false, 53117).isSupported) {
                return
            }
            introHolder.bindTexts(item, position, listener)
            articleHolder.bindTexts(item, position, listener)
            bindJustData(item, position, listener)
        }

        fun bindJustData(item: ArticleGroupItem?, position: Int, listener: ItemActionListener?) {
            if (PatchProxy.proxy(arrayOf(item, position, listener), this, quickRedirect, false, 53118).isSupported) {
                return
            }
            introHolder.bindClick(item, position, listener)
            articleHolder.bindClick(item, position, listener)
        }

        /**
         * Shows the item's publisher. All three bind methods first call getPublisher(), hide the
         * whole block and stop when it is null, and make the block visible otherwise, so
         * visibility follows the item whichever bind level runs.
         */
        class IntroHolder(private val layout: ViewGroup) {

            companion object {
                @JvmField
                var quickRedirect: ChangeQuickRedirect? = null
            }

            private val titleView = layout.findViewById<TextView>(R.id.title)
            private val coverView = layout.findViewById<FixSimpleDraweeView>(R.id.iv_cover)
            private val introView = layout.findViewById<TextView>(R.id.intro)

            fun bindImages(item: ArticleGroupItem?, position: Int, listener: ItemActionListener?) {
                if (PatchProxy.proxy(arrayOf(item, position, listener), this, quickRedirect, false, 53113).isSupported) {
                    return
                }
                val publisher = item?.getPublisher()
                if (publisher == null) {
                    layout.visibility = View.GONE
                    // Returning here skips the cover, so an image from an earlier item stays set
                    // on the hidden view until a later full bind that has a publisher.
                    return
                }
                layout.visibility = View.VISIBLE
                // The cover URL comes from publisher.getUrl(); a layout without iv_cover makes the
                // !! assertion throw.
                coverView!!.setImageURI(publisher.getUrl())
            }

            fun bindTexts(item: ArticleGroupItem?, position: Int, listener: ItemActionListener?) {
                if (PatchProxy.proxy(arrayOf(item, position, listener), this, quickRedirect, false, 53114).isSupported) {
                    return
                }
                val publisher = item?.getPublisher()
                if (publisher == null) {
                    layout.visibility = View.GONE
                    return
                }
                layout.visibility = View.VISIBLE
                titleView!!.text = publisher.getName()
                // The intro line shows publisher.getColor() as its text.
                introView!!.text = publisher.getColor()
            }

            fun bindClick(item: ArticleGroupItem?, position: Int, listener: ItemActionListener?) {
                if (PatchProxy.proxy(arrayOf(item, position, listener), this, quickRedirect, false, 53115).isSupported) {
                    return
                }
                val publisher = item?.getPublisher()
                if (publisher == null) {
                    layout.visibility = View.GONE
                    return
                }
                layout.visibility = View.VISIBLE
                // The whole intro block, not a child view, is the click target.
                layout.setOnClickListener(IntroClickListener(listener, item, position))
            }

            private class IntroClickListener(private val listener: ItemActionListener?,
                                             private val item: ArticleGroupItem?,
                                             private val position: Int) : View.OnClickListener {

                companion object {
                    @JvmField
                    var quickRedirect: ChangeQuickRedirect? = null
                }

                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf(v), this, quickRedirect, false, 53112).isSupported) {
                        return
                    }
                    // An intro click reports onBlockHidden with the captured item and position.
                    listener?.onBlockHidden(item, position)
                }
            }
        }

        /**
         * Shows the item's header, using the same null check as IntroHolder in each bind method: a
         * null header hides the block and ends the call.
         */
        class ArticleHolder(private val layout: ViewGroup) {

            companion object {
                @JvmField
                var quickRedirect: ChangeQuickRedirect? = null
            }

            private val coverView = layout.findViewById<FixSimpleDraweeView>(R.id.cover)
            private val titleView = layout.findViewById<FirstTextPriorityTextView>(R.id.title)
            private val avatarView = layout.findViewById<AvatarView>(R.id.avatar)
            private val userNameView = layout.findViewById<TextView>(R.id.user_name)

            fun bindImages(item: ArticleGroupItem?, position: Int, listener: ItemActionListener?) {
                if (PatchProxy.proxy(arrayOf(item, position, listener), this, quickRedirect, false, 53109).isSupported) {
                    return
                }
                val header = item?.getHeader()
                if (header == null) {
                    layout.visibility = View.GONE
                    return
                }
                layout.visibility = View.VISIBLE
                // The cover is shown only when the header has an image; without one it is set
                // GONE, so an image from a previous item does not stay visible.
                if (header.getImage() != null) {
                    FrescoImageLoader.displayImage(coverView, header.getImage())
                    coverView!!.visibility = View.VISIBLE
                } else {
                    coverView!!.visibility = View.GONE
                }
                // The avatar image is loaded from header.getDate().
                avatarView!!.setAvatarImage(header.getDate())
            }

            fun bindTexts(item: ArticleGroupItem?, position: Int, listener: ItemActionListener?) {
                if (PatchProxy.proxy(arrayOf(item, position, listener), this, quickRedirect, false, 53110).isSupported) {
                    return
                }
                val header = item?.getHeader()
                if (header == null) {
                    layout.visibility = View.GONE
                    return
                }
                layout.visibility = View.VISIBLE
                // The title view receives description and author together, and that view decides
                // how the two are shown.
                titleView!!.setTexts(header.getDescription(), header.getAuthor())
                // The user name row shows header.getCategory().
                userNameView!!.text = header.getCategory()
            }

            fun bindClick(item: ArticleGroupItem?, position: Int, listener: ItemActionListener?) {
                if (PatchProxy.proxy(arrayOf(item, position, listener), this, quickRedirect, false, 53111).isSupported) {
                    return
                }
                val header = item?.getHeader()
                if (header == null) {
                    layout.visibility = View.GONE
                    return
                }
                layout.visibility = View.VISIBLE
                // As in IntroHolder, the whole article block is the click target, and its listener
                // is rebuilt on each call.
                layout.setOnClickListener(ArticleClickListener(listener, item, position))
            }

            private class ArticleClickListener(private val listener: ItemActionListener?,
                                               private val item: ArticleGroupItem?,
                                               private val position: Int) : View.OnClickListener {

                companion object {
                    @JvmField
                    var quickRedirect: ChangeQuickRedirect? = null
                }

                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf(v), this, quickRedirect, false, 53108).isSupported) {
                        return
                    }
                    // An article click reports onBlockRemoved with the captured item and position.
                    listener?.onBlockRemoved(item, position)
                }
            }
        }
    }
}
