/*
 * Binds one ProductItem into a mixed row with three sections: statistics (three tab texts, a
 * header, a footer and six SKU slots), activities (a rolling window of links) and menus (four
 * images). The three section holders are built once in the constructor and reused by every bind.
 * bind reads only the first payload and picks one of three paths. "just_data" only rewires click
 * listeners, "light_ui" refreshes the statistics content and rewires listeners, and any other
 * payload, including none, rebinds all three sections. Every click listener captures the item, row
 * position and slot index at bind time and forwards them to ItemActionListener.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.viewholder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.creatorcenter.adapter.listener.ItemActionListener
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.ProductItem
import com.ss.android.homed.pm_usercenter.creatorcenter.provider.CreatorListBuilder
import com.ss.android.homed.uikit.layout.RollWindowLayout
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.utils.FontUtil

/**
 * Passes the mix layout id to BaseCreatorViewHolder. The section holders below look up
 * layout_statistics, layout_activities and layout_menus in itemView, and the !! makes construction
 * throw if any of them is absent.
 */
class HomeMixViewHolder(parent: ViewGroup) : BaseCreatorViewHolder(parent, R.layout.pm_usercenter_item_creatorcenter_item_mix) {

    /**
     * Built once per view holder. Visibility, text and listeners they set stay in place until a
     * later bind overwrites them, so each bind path must reset whatever it does not want carried
     * over from the previous item.
     */
    private val statisticsHolder = StatisticsHolder(itemView.findViewById<ViewGroup>(R.id.layout_statistics)!!)
    private val activitiesHolder = ActivitiesHolder(itemView.findViewById<ViewGroup>(R.id.layout_activities)!!)
    private val menusHolder = MenusHolder(itemView.findViewById<ViewGroup>(R.id.layout_menus)!!)

    /**
     * Updates the row in place for the item at position, choosing how much to refresh from the
     * payload list. All three paths set click listeners on the tab texts, the footer, the element
     * slots and the menu images, so a partial payload never leaves listeners pointing at an older
     * item or position.
     */
    override fun bind(position: Int, builder: CreatorListBuilder?, check: List<Any>?, listener: ItemActionListener?) {
        // When PatchProxy reports the call as supported, bind returns without touching any view.
        if (PatchProxy.proxy(arrayOf(position, builder, check, listener), this, changeQuickRedirect, false, 53165).isSupported) {
            return
        }
        // Returns with no changes when builder is null or holds no ProductItem at this position,
        // so the views keep showing whatever they were last bound to.
        val item = builder?.getItemOfType(position, ProductItem::class) ?: return

        // Only the first payload entry counts. For example, listOf("light_ui", "just_data") takes
        // the light_ui path, while a null or empty list gives null and falls through to the full
        // bind.
        val payload = if (check.isNullOrEmpty()) null else check[0]
        when {
            // Listener-only path: texts, colours, visibility and images keep their previous
            // values, and only the captured item and position are replaced.
            payload == "just_data" -> {
                statisticsHolder.let { holder ->
                    holder.textViews?.forEachIndexed { index, textView ->
                        textView.setOnClickListener(StatisticsHolder.StatisticsTitleClickListener(index, listener, item, position))
                    }
                    holder.footerView?.setOnClickListener(StatisticsHolder.StatisticsFooterClickListener(listener, item, position))
                    val skus = item.getSkus()
                    // SKU i goes to slot i. With four SKUs, slots 4 and 5 get a null sku, and
                    // clicking them still reports that null sku with its index.
                    holder.elementHolders?.forEachIndexed { index, elementHolder ->
                        val sku = skus?.getOrNull(index)
                        elementHolder.layout.setOnClickListener(StatisticsHolder.StatisticsElementHolder.StatisticsElementClickListener(listener, item, position, sku, index))
                    }
                }
                activitiesHolder.let { _ ->
                }
                menusHolder.let { holder ->
                    val pairs = item.getPairs()
                    // A slot with no pair has its listener cleared, so an image left over from a
                    // longer previous list cannot fire for this item.
                    holder.imageViews.forEachIndexed { index, imageView ->
                        val pair = pairs?.getOrNull(index)
                        if (pair != null) {
                            imageView.setOnClickListener(MenusHolder.MenuImageFirstClickListener(pair, index, pairs, listener, item, position))
                        } else {
                            imageView.setOnClickListener(null)
                        }
                    }
                }
            }
            // Refreshes the statistics content and every listener, but leaves the activities
            // section and the menu images as the last full bind left them.
            payload == "light_ui" -> {
                statisticsHolder.let { holder ->
                    val skus = item.getSkus()
                    val price = item.getPrice()
                    holder.textViews?.forEachIndexed { index, textView ->
                        textView.isSelected = price != null && index == price
                        textView.typeface = if (price != null && index == price) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    holder.elementHolders?.forEachIndexed { index, elementHolder ->
                        val sku = skus?.getOrNull(index)
                        // A slot with a SKU is made visible and filled in. A slot without one is
                        // set to INVISIBLE rather than GONE, so it keeps its space in the layout.
                        if (sku != null) {
                            elementHolder.layout.visibility = View.VISIBLE
                            elementHolder.titleView?.text = sku.getSkuId()
                            elementHolder.subtitleView?.text = sku.getColor()
                            elementHolder.descView?.text = sku.getSize()
                            elementHolder.arrowView?.visibility = if (sku.isFeatured()) View.VISIBLE else View.GONE
                            // The subtitle colour depends only on the sign of the stock: zero and
                            // positive share the first colour, and negative gets the second.
                            if (sku.getStock() >= 0) {
                                elementHolder.subtitleView?.setTextColor(0xffffc368.toInt())
                            } else if (sku.getStock() < 0) {
                                elementHolder.subtitleView?.setTextColor(0xff68ffe4.toInt())
                            }
                            // The icon needs an available SKU. For example, stock 5 shows the high
                            // icon, stock -2 shows the low icon, and stock 0 hides it. An
                            // unavailable SKU hides the icon whatever its stock.
                            if (sku.isAvailable()) {
                                when {
                                    sku.getStock() > 0 -> {
                                        elementHolder.iconView?.setImageResource(R.drawable.pm_shop_ic_stock_high)
                                        elementHolder.iconView?.visibility = View.VISIBLE
                                    }
                                    sku.getStock() < 0 -> {
                                        elementHolder.iconView?.setImageResource(R.drawable.pm_shop_ic_stock_low)
                                        elementHolder.iconView?.visibility = View.VISIBLE
                                    }
                                    sku.getStock() == 0 -> {
                                        elementHolder.iconView?.visibility = View.GONE
                                    }
                                }
                            } else {
                                elementHolder.iconView?.visibility = View.GONE
                            }
                        } else {
                            elementHolder.layout.visibility = View.INVISIBLE
                        }
                    }
                    // A null brand or missing header view is tolerated through the safe calls.
                    holder.headerView?.text = item.getBrand()
                    // This path uses StatisticsDescClickListener, just_data uses the Title variant
                    // and the full bind uses the Subtitle variant. All three report the same
                    // callback.
                    holder.textViews?.forEachIndexed { index, textView ->
                        textView.setOnClickListener(StatisticsHolder.StatisticsDescClickListener(index, listener, item, position))
                    }
                    holder.footerView?.setOnClickListener(StatisticsHolder.StatisticsFooterClickListener(listener, item, position))
                    // Element listeners are set in a second pass over the same slots, so hidden
                    // slots also get a listener that carries a null sku.
                    val skusLight = item.getSkus()
                    holder.elementHolders?.forEachIndexed { index, elementHolder ->
                        val sku = skusLight?.getOrNull(index)
                        elementHolder.layout.setOnClickListener(StatisticsHolder.StatisticsElementHolder.StatisticsElementClickListener(listener, item, position, sku, index))
                    }
                }
                // Not refreshed here, so the rolling window keeps the adapter and click listener
                // from the last full bind.
                activitiesHolder.let { holder ->
                }
                menusHolder.let { holder ->
                    val pairs = item.getPairs()
                    holder.imageViews.forEachIndexed { index, imageView ->
                        val pair = pairs?.getOrNull(index)
                        if (pair != null) {
                            imageView.setOnClickListener(MenusHolder.MenuImageSecondClickListener(pair, index, pairs, listener, item, position))
                        } else {
                            imageView.setOnClickListener(null)
                        }
                    }
                }
            }
            else -> {
                // Full bind, taken for a null, empty or unrecognised payload. It repeats the
                // light_ui statistics work and also rebuilds the activities and menus sections.
                statisticsHolder.let { holder ->

                    holder.elementHolders?.forEach {

                    }
                    val skus = item.getSkus()
                    val price = item.getPrice()
                    // Same highlight rule as light_ui: the tab whose index equals price is
                    // selected and bold.
                    holder.textViews?.forEachIndexed { index, textView ->
                        textView.isSelected = price != null && index == price
                        textView.typeface = if (price != null && index == price) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    holder.elementHolders?.forEachIndexed { index, elementHolder ->
                        val sku = skus?.getOrNull(index)
                        if (sku != null) {
                            elementHolder.layout.visibility = View.VISIBLE
                            elementHolder.titleView?.text = sku.getSkuId()
                            elementHolder.subtitleView?.text = sku.getColor()
                            elementHolder.descView?.text = sku.getSize()
                            elementHolder.arrowView?.visibility = if (sku.isFeatured()) View.VISIBLE else View.GONE
                            if (sku.getStock() >= 0) {
                                elementHolder.subtitleView?.setTextColor(0xffffc368.toInt())
                            } else if (sku.getStock() < 0) {
                                elementHolder.subtitleView?.setTextColor(0xff68ffe4.toInt())
                            }
                            if (sku.isAvailable()) {
                                when {
                                    sku.getStock() > 0 -> {
                                        elementHolder.iconView?.setImageResource(R.drawable.pm_shop_ic_stock_high)
                                        elementHolder.iconView?.visibility = View.VISIBLE
                                    }
                                    sku.getStock() < 0 -> {
                                        elementHolder.iconView?.setImageResource(R.drawable.pm_shop_ic_stock_low)
                                        elementHolder.iconView?.visibility = View.VISIBLE
                                    }
                                    sku.getStock() == 0 -> {
                                        elementHolder.iconView?.visibility = View.GONE
                                    }
                                }
                            } else {
                                elementHolder.iconView?.visibility = View.GONE
                            }
                        } else {
                            elementHolder.layout.visibility = View.INVISIBLE
                        }
                    }
                    holder.headerView?.text = item.getBrand()
                    holder.textViews?.forEachIndexed { index, textView ->
                        textView.setOnClickListener(StatisticsHolder.StatisticsSubtitleClickListener(index, listener, item, position))
                    }
                    holder.footerView?.setOnClickListener(StatisticsHolder.StatisticsFooterClickListener(listener, item, position))
                    val skusAny = item.getSkus()
                    holder.elementHolders?.forEachIndexed { index, elementHolder ->
                        val sku = skusAny?.getOrNull(index)
                        elementHolder.layout.setOnClickListener(StatisticsHolder.StatisticsElementHolder.StatisticsElementClickListener(listener, item, position, sku, index))
                    }
                }
                // An empty or null links list hides the whole section and detaches the adapter.
                // Otherwise a new adapter and click listener are built from this item on every
                // full bind.
                activitiesHolder.let { holder ->
                    val links = item.getLinks()
                    if (links.isNullOrEmpty()) {
                        holder.container.visibility = View.GONE
                        holder.rollWindow?.adapter = null
                    } else {
                        holder.container.visibility = View.VISIBLE
                        holder.rollWindow?.adapter = ActivitiesHolder.ActivityPagerAdapter(links, listener, item, position)
                        // The container listener reads the roll window's current page at click
                        // time, so the reported link follows the page the user is on rather than
                        // the page shown at bind time.
                        holder.container.setOnClickListener(ActivitiesHolder.ActivityPageClickListener(holder, links, listener, item, position))
                    }
                }
                menusHolder.let { holder ->
                    val pairs = item.getPairs()
                    // A null pairs list hides the menus section. A non-null but empty list keeps
                    // the container visible with all four images GONE. For example, two pairs show
                    // images 0 and 1 and hide images 2 and 3.
                    if (pairs != null) {
                        holder.imageViews.forEachIndexed { index, imageView ->
                            val pair = pairs.getOrNull(index)
                            if (pair != null) {
                                imageView.visibility = View.VISIBLE
                                // The pair's key is used as the image URI.
                                imageView.setImageURI(pair.getKey())
                            } else {
                                imageView.visibility = View.GONE
                            }
                        }
                        holder.container.visibility = View.VISIBLE
                    } else {
                        holder.container.visibility = View.GONE
                    }
                    // Listeners are set in a separate pass that reads the pairs again. Slots
                    // without a pair lose any earlier listener.
                    val pairs1 = item.getPairs()
                    holder.imageViews.forEachIndexed { index, imageView ->
                        val pair = pairs1?.getOrNull(index)
                        if (pair != null) {
                            imageView.setOnClickListener(MenusHolder.MenuImageThirdClickListener(pair, index, pairs1, listener, item, position))
                        } else {
                            imageView.setOnClickListener(null)
                        }
                    }
                }
            }
        }
    }


    /**
     * Finds the statistics views once. The three tab texts and the six element slots use !!, so a
     * layout missing any of them throws here. The header and footer may be absent.
     */
    class StatisticsHolder(layout: ViewGroup) {
        val textViews = arrayOf(
                layout.findViewById<TextView>(R.id.tv_creatorcenter_text1)!!,
                layout.findViewById<TextView>(R.id.tv_creatorcenter_text2)!!,
                layout.findViewById<TextView>(R.id.tv_creatorcenter_text3)!!
        )
        val headerView = layout.findViewById(R.id.tv_creatorcenter_header) as TextView?
        val footerView = layout.findViewById<View>(R.id.tv_creatorcenter_footer)
        val elementHolders = arrayOf(
                StatisticsElementHolder(layout.findViewById<ViewGroup>(R.id.layout_statistics_element01)!!),
                StatisticsElementHolder(layout.findViewById<ViewGroup>(R.id.layout_statistics_element02)!!),
                StatisticsElementHolder(layout.findViewById<ViewGroup>(R.id.layout_statistics_element03)!!),
                StatisticsElementHolder(layout.findViewById<ViewGroup>(R.id.layout_statistics_element04)!!),
                StatisticsElementHolder(layout.findViewById<ViewGroup>(R.id.layout_statistics_element05)!!),
                StatisticsElementHolder(layout.findViewById<ViewGroup>(R.id.layout_statistics_element06)!!)
        )

        /**
         * One SKU slot. Every child view is looked up as nullable, so bind skips any view that a
         * particular slot layout does not contain.
         */
        class StatisticsElementHolder(val layout: ViewGroup) {

            val titleView = layout.findViewById(R.id.tv_creatorcenter_title) as TextView?
            val descView = layout.findViewById(R.id.tv_creatorcenter_right) as TextView?
            val subtitleView = layout.findViewById(R.id.tv_creatorcenter_subtitle) as TextView?
            val iconView = layout.findViewById(R.id.iv_creatorcenter_icon) as ImageView?
            val arrowView = layout.findViewById(R.id.iv_creatorcenter_arrow) as ImageView?

            init {
                // The font is applied once at construction, so binds only change text and colour.
                FontUtil.applyDinBold(titleView)
                FontUtil.applyDinBold(subtitleView)
            }

            // Reports onItemChildShown with the SKU and slot index captured at bind time. The sku
            // is null for a slot that had no SKU.
            class StatisticsElementClickListener(private val listener: ItemActionListener?,
                                                 private val item: ProductItem,
                                                 private val position: Int,
                                                 private val sku: ProductItem.Sku?,
                                                 private val index: Int) : View.OnClickListener {

                /**
                 * Each listener and adapter class has its own static changeQuickRedirect, which
                 * its methods pass to PatchProxy before running their own body.
                 */
                companion object {
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                }

                override fun onClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 53139).isSupported) {
                        return
                    }

                    listener?.onItemChildShown(item, position, sku, index)
                }
            }

        }

        /**
         * Reports onItemShown for the whole row, with the item and position captured when bind set
         * the listener.
         */
        class StatisticsFooterClickListener(private val listener: ItemActionListener?, private val item: ProductItem, private val position: Int) : View.OnClickListener {
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 53145).isSupported) {
                    return
                }

                listener?.onItemShown(item, position)
            }
        }

        /**
         * The three title listener types behave the same: each reports onItemRangeShown with
         * item.getColumnWidth(index) for the clicked column.
         */
        class StatisticsTitleClickListener(private val index: Int, private val listener: ItemActionListener?, private val item: ProductItem, private val position: Int) : View.OnClickListener {
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 53149).isSupported) {
                    return
                }

                listener?.onItemRangeShown(item, position, item.getColumnWidth(index), index)
            }
        }

        /**
         * Attached only by the light_ui path. The column width is read from the item when clicked,
         * not at bind time.
         */
        class StatisticsDescClickListener(private val index: Int, private val listener: ItemActionListener?, private val item: ProductItem, private val position: Int) : View.OnClickListener {
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 53156).isSupported) {
                    return
                }

                listener?.onItemRangeShown(item, position, item.getColumnWidth(index), index)
            }
        }

        /**
         * Attached only by the full-bind path, and it reports the same callback as the other two
         * tab listeners.
         */
        class StatisticsSubtitleClickListener(private val index: Int, private val listener: ItemActionListener?, private val item: ProductItem, private val position: Int) : View.OnClickListener {
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 53158).isSupported) {
                    return
                }

                listener?.onItemRangeShown(item, position, item.getColumnWidth(index), index)
            }
        }
    }

    /**
     * container is the whole activities section and is shown or hidden as one unit. rollWindow may
     * be absent, and every use of it goes through safe calls.
     */
    class ActivitiesHolder(val container: ViewGroup) {
        val rollWindow = container.findViewById(R.id.pm_creatorcenter_roll_window) as RollWindowLayout?

        class ActivityPageClickListener(private val holder: ActivitiesHolder, private val links: Array<ProductItem.Link>, private val listener: ItemActionListener?, private val item: ProductItem, private val position: Int) : View.OnClickListener {

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 53131).isSupported) {
                    return
                }

                // With no roll window there is no current page, so nothing is reported. A page
                // index outside links still reports, but with a null link.
                val curItemPosition = holder.rollWindow?.getCurItemPosition()
                if (curItemPosition != null) {
                    val link = links.getOrNull(curItemPosition)
                    listener?.onItemChildClicked(item, position, link, curItemPosition)
                }

            }

        }

        /**
         * Supplies one page per link to the roll window. position is the adapter's row position in
         * the list, which is distinct from the page index createView receives.
         */
        class ActivityPagerAdapter(private val links: Array<ProductItem.Link>, private val listener: ItemActionListener?, private val item: ProductItem, private val position: Int) : RollWindowLayout.RollAdapter {
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            override fun getCount(): Int {
                val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 53129)
                if (result.isSupported) {
                    return result.result as Int
                }

                // When PatchProxy does not handle the call, the page count is the number of links.
                return links.size
            }

            /**
             * Inflates a new page view on every call without attaching it (attachToRoot is false),
             * and leaves attaching it to the roll window.
             */
            override fun createView(parent: ViewGroup, position: Int): View {
                val result = PatchProxy.proxy(arrayOf(parent, position), this, changeQuickRedirect, false, 53130)
                if (result.isSupported) {
                    return result.result as View
                }

                // getOrNull turns an out-of-range page index into an uninflated-text page instead
                // of an exception.
                val link = links.getOrNull(position)

                val view = LayoutInflater.from(parent.context).inflate(R.layout.pm_usercenter_item_creatorcenter_activity, parent, false)
                if (link != null) {
                    val tv_creatorcenter_activity_title = view.findViewById<TextView>(R.id.tv_creatorcenter_activity_title)!!
                    val tv_creatorcenter_activity_message = view.findViewById<TextView>(R.id.tv_creatorcenter_activity_message)!!

                    tv_creatorcenter_activity_title.text = link.getLabel()
                    tv_creatorcenter_activity_message.text = link.getUrl()
                }

                // this.position is the row position from the constructor, and the bare position is
                // the page index. onItemChildHidden is reported each time a page view is created,
                // with a null link when the index is out of range.
                listener?.onItemChildHidden(item, this.position, link, position)

                return view
            }
        }

    }

    /**
     * Four fixed image slots, each found with !!. Pair i maps to image i, so pairs beyond the
     * fourth are never shown.
     */
    class MenusHolder(val container: ViewGroup) {
        val imageViews = arrayOf(
                container.findViewById<FixSimpleDraweeView>(R.id.iv_creatorcenter_pic1)!!,
                container.findViewById<FixSimpleDraweeView>(R.id.iv_creatorcenter_pic2)!!,
                container.findViewById<FixSimpleDraweeView>(R.id.iv_creatorcenter_pic3)!!,
                container.findViewById<FixSimpleDraweeView>(R.id.iv_creatorcenter_pic4)!!
        )

        /**
         * Attached by the just_data path. Reports onItemChildChanged with the pair and index
         * captured at bind time.
         */
        class MenuImageFirstClickListener(private val pair: ProductItem.Pair, private val index: Int, private val pairs: Array<ProductItem.Pair>?, private val listener: ItemActionListener?, private val item: ProductItem, private val position: Int) : View.OnClickListener {

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 53155).isSupported) {
                    return
                }

                listener?.onItemChildChanged(item, position, pair, index)
            }

        }

        /**
         * Attached by the light_ui path, and it reports the same onItemChildChanged call as the
         * first variant.
         */
        class MenuImageSecondClickListener(private val pair: ProductItem.Pair, private val index: Int, private val pairs: Array<ProductItem.Pair>?, private val listener: ItemActionListener?, private val item: ProductItem, private val position: Int) : View.OnClickListener {

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 53157).isSupported) {
                    return
                }

                listener?.onItemChildChanged(item, position, pair, index)
            }

        }

        /**
         * Attached by the full-bind path, and it reports the same onItemChildChanged call as the
         * other two variants.
         */
        class MenuImageThirdClickListener(private val pair: ProductItem.Pair, private val index: Int, private val pairs: Array<ProductItem.Pair>?, private val listener: ItemActionListener?, private val item: ProductItem, private val position: Int) : View.OnClickListener {

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 53159).isSupported) {
                    return
                }

                listener?.onItemChildChanged(item, position, pair, index)
            }

        }
    }

    /**
     * The view holder's own PatchProxy field, consulted at the start of bind.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
