/*
 * Renders a housekeeper guide chat item: a header image loaded from the message's headline and
 * three fixed description rows. The rows are filled by index from the message's official
 * descriptions. bind reads the item at the adapter position. When that item is a
 * UIHouseKeeperGuideMessage, it pushes each description into a GuideDescViewHolder. For any other
 * item type the recycled views keep their previous content. Child views are looked up through
 * findChildView, which caches them in viewCache keyed by id.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.housekeeper

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.IdRes
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.bean.message.HouseKeeperGuideMessage
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIHouseKeeperGuideMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.adapter.AdapterItem
import kotlinx.android.extensions.LayoutContainer

class ChatHouseKeeperGuideViewHolder(parent: ViewGroup, viewType: Int,
                                     private val adapterClick: ChatMessageListener)
    : BaseChatViewHolder(parent, R.layout.chat_item_housekeeper_guide, viewType, adapterClick), LayoutContainer {

    /**
     * Built on first use, once itemView exists; the !! means the layout must contain all three
     * guide_desc ids or this first access throws.
     */
    private val guideDescHolders by lazy {
        arrayListOf(
            GuideDescViewHolder(findChildView(R.id.guide_desc_1)!!),
            GuideDescViewHolder(findChildView(R.id.guide_desc_2)!!),
            GuideDescViewHolder(findChildView(R.id.guide_desc_3)!!)
        )
    }

    override val containerView: View?
        get() = itemView

    override fun bind(position: Int, dataHelper: ChatMessageListBuilder, payloads: MutableList<Any>, adapterItem: AdapterItem?) {
        val item = dataHelper.getItem(position)
        (item as? UIHouseKeeperGuideMessage)?.let { schemaMsg ->
            // 初始化视图
            val headerView = findChildView(R.id.iv_header) as FixSimpleDraweeView?
            headerView?.setImageURI(schemaMsg.headline)
            // 官方文案
            for (it in guideDescHolders.withIndex()) {
                // A missing slot gets null, e.g. a list of two leaves the third row with cleared
                // texts, and a null list clears all three; descriptions past the third are
                // ignored.
                it.value.bindDesc(schemaMsg.officialDescs?.getOrNull(it.index))
            }
        }
    }

    class GuideDescViewHolder(itemView: View) {
        private var titleView: SSTextView? = itemView.findViewById<SSTextView>(R.id.tv_title)
        private var subtitleView: SSTextView? = itemView.findViewById<SSTextView>(R.id.tv_subtitle)
        private var iconView: ImageView? = itemView.findViewById<ImageView>(R.id.iv_icon)

        fun bindDesc(desc: HouseKeeperGuideMessage.OfficialDesc?) {
            titleView?.text = desc?.mTitle
            subtitleView?.text = desc?.mSubtitle
            // The icon's visibility depends on whether title or subtitle is non-empty per
            // UIUtils.isNotEmpty, so a null desc gets whatever UIUtils.getVisibility returns for
            // false.
            iconView?.visibility = UIUtils.getVisibility(if (UIUtils.isNotEmpty(desc?.mTitle) || UIUtils.isNotEmpty(desc?.mSubtitle)) true else false)
        }
    }

    ///***** LayoutContainer *****///
    private var viewCache: HashMap<Int, View?>? = null

    fun findChildView(@IdRes id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        // Only views that are found get cached; an id missing from the layout returns null and is
        // searched again on every later call.
        return viewCache?.get(id) ?: run {
            val v = containerView?.findViewById<View>(id) ?: return null
            viewCache?.set(id, v)
            v
        }
    }
}
