/*
 * Builds and fills a style-C local business card from one LocalBusinessItemBean chosen by index.
 * The constructor inflates the layout and attaches a lazily created layout manager and tag adapter
 * to the tag list once. bindItem then writes the title, up to five text lines, ticket tags, cover,
 * badge, score and sub-tags, and sets a click listener that reports the item through the
 * LocalBusinessAdapterClick passed in. Every method and lazy initializer first asks PatchProxy
 * with its own id and, when the answer isSupported, returns that result and skips its own body.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business.localbusiness

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessDataC
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessItemBean
import com.ss.android.homed.uikit.tags.TagsTextView
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.recyclerview.NoTouchEventRecyclerView
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.ScoreLayout
import java.text.DecimalFormat

/**
 * 本地生活卡片（样式 C）
 */
class LocalBusinessViewHolderC(mParent: ViewGroup, clientShowManager: ClientShowManager?, private val mLocalBusinessAdapterClick: LocalBusinessAdapterClick) : BaseViewHolder(
    LayoutInflater.from(mParent.context).inflate(R.layout.item_local_business_style_c, mParent, false), clientShowManager
) {

    /**
     * Static redirect slot that every PatchProxy.proxy call in this class passes along; while it
     * is null the normal bodies run.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Created without synchronization (NONE), so it must only be read from one thread; the "0.0"
     * pattern always shows one decimal.
     */
    private val decimalFormatLazy = lazy(LazyThreadSafetyMode.NONE) {
        var patchResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this@LocalBusinessViewHolderC, changeQuickRedirect,
            false, 57632
        )
        if (patchResult.isSupported) {
            return@lazy patchResult.result as DecimalFormat
        }

        DecimalFormat("0.0")
    }

    /**
     * Default synchronized lazy, so the same LinearLayoutManager instance is reused for the life
     * of this holder.
     */
    private val layoutManagerLazy = lazy {
        var patchResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this@LocalBusinessViewHolderC, changeQuickRedirect,
            false, 57633
        )
        if (patchResult.isSupported) {
            return@lazy patchResult.result as LinearLayoutManager
        }

        LinearLayoutManager(itemView.context)
    }

    /**
     * A single adapter per holder; bindItem replaces its tags on every bind instead of creating a
     * new adapter.
     */
    private val tagAdapterLazy = lazy {
        var patchResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this@LocalBusinessViewHolderC, changeQuickRedirect,
            false, 57634
        )
        if (patchResult.isSupported) {
            return@lazy patchResult.result as LocalBusinessTagAdapterC
        }
        LocalBusinessTagAdapterC()
    }

    /**
     * The tag list is wired up once at construction, so bindItem only has to refresh the adapter's
     * data.
     */
    init {
        itemView.apply {
            findViewById<NoTouchEventRecyclerView>(R.id.rv_tags)?.apply {
                layoutManager = layoutManager()
                adapter = tagAdapter()
            }
        }
    }

    /**
     * Binds the item at index; when data is null or getOrNull returns null, nothing is changed,
     * and the views keep what an earlier bind set.
     */
    fun bindItem(data: LocalBusinessDataC?, index: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(data, index),
                this, changeQuickRedirect, false, 57641).isSupported) {
            return
        }

        data?.getOrNull(index)?.let { item ->

            //title
            itemView.findViewById<SSTextView?>(R.id.tv_news)?.apply {
                this.text = item.title
            }

            //first
            bindTextView(itemView.findViewById(R.id.tv_first_line), item.firstLine)

            //second
            bindTextView(itemView.findViewById(R.id.tv_second_line), item.secondLine)

            //third
            bindTextView(itemView.findViewById(R.id.tv_third_line), item.thirdLine)

            //fourth
            bindTextView(itemView.findViewById(R.id.tv_fourth_line), item.fourthLine)

            //fifth
            bindTextView(itemView.findViewById(R.id.tv_fifth_line), item.fifthLine, true)

            //tags
            if (!item.tags.isNullOrEmpty()) {
                // The tag view is looked up again for each call; both lookups resolve to the same
                // view.
                itemView.findViewById<TagsTextView>(R.id.tv_ticket_tag)?.visibility = View.VISIBLE
                itemView.findViewById<TagsTextView>(R.id.tv_ticket_tag)?.setTags(item.tags)
            } else {
                itemView.findViewById<TagsTextView>(R.id.tv_ticket_tag)?.visibility = View.GONE
            }

            //cover
            itemView.findViewById<FixSimpleDraweeView?>(R.id.iv_img)?.apply {
                setImageURI(item.imageUrl)
            }

            // A badge switches on the official icon and gives the cover 2dp rounded corners;
            // without one the icon is hidden and the corners go back to 0, so a recycled view
            // loses the previous item's rounding.
            if (item.badgeUrl.isNullOrBlank().not()) {
                itemView.findViewById<FixSimpleDraweeView?>(R.id.iv_official)?.apply {
                    visibility = View.VISIBLE
                    setImageURI(item.badgeUrl)
                }
                itemView.findViewById<FixSimpleDraweeView?>(R.id.iv_img)?.hierarchy?.apply {
                    // setCornersRadius is applied to the existing rounding params; when the
                    // hierarchy has none, the null is assigned back and nothing is rounded.
                    roundingParams = roundingParams?.setCornersRadius(UIUtils.dpToPx(2).toFloat())
                }
            } else {
                itemView.findViewById<FixSimpleDraweeView?>(R.id.iv_official)?.apply {
                    visibility = View.GONE
                }
                itemView.findViewById<FixSimpleDraweeView?>(R.id.iv_img)?.hierarchy?.apply {
                    roundingParams = roundingParams?.setCornersRadius(0f)
                }
            }

            //score
            if (!item.score.isNaN()) {
                itemView.findViewById<Group>(R.id.group_score)?.visibility = View.VISIBLE
                itemView.findViewById<ScoreLayout?>(R.id.score_layout)?.apply {
                    updateScore(item.score)
                }
                itemView.findViewById<TextView?>(R.id.tv_score)?.apply {
                    // Formats with "0.0", e.g. 4.56 gives "4.6" and 4 gives "4.0".
                    text = decimalFormatter().format(item.score)
                }
            } else {
                itemView.findViewById<Group>(R.id.group_score)?.visibility = View.GONE
            }

            //subTags
            if (!item.subItems.isNullOrEmpty()) {
                itemView.findViewById<NoTouchEventRecyclerView>(R.id.rv_tags)?.visibility =
                    View.VISIBLE
                // The full refresh makes the recycled list redraw with this item's sub-tags
                // instead of the previous item's.
                tagAdapter().apply {
                    setTags(item.subItems)
                    notifyDataSetChanged()
                }
            } else {
                itemView.findViewById<NoTouchEventRecyclerView>(R.id.rv_tags)?.visibility =
                    View.GONE
            }

            // A new handler is created on each bind so that a click reports the item bound most
            // recently, not an older one.
            itemView.setOnClickListener(ItemClickHandler(item, this@LocalBusinessViewHolderC))
        }
    }

    /**
     * A blank or null string hides the line; numGone picks how it is hidden.
     */
    private fun bindTextView(
        numTV: TextView?,
        num: String?,
        numGone: Boolean = false
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(numTV, num, numGone), this, changeQuickRedirect, false, 57640).isSupported) {
            return
        }

        if (numTV != null) {
            if (num.isNullOrBlank().not()) {
                numTV.visibility = View.VISIBLE
                numTV.text = num
            } else {
                // With numGone true the line becomes INVISIBLE and keeps its space in the layout;
                // otherwise it is GONE and the lines below move up.
                numTV.visibility =
                    if (numGone) View.INVISIBLE else View.GONE
            }
        }
    }

    private fun decimalFormatter(): DecimalFormat {
        var patchResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this, changeQuickRedirect,
            false, 57637
        )
        if (patchResult.isSupported) {
            return patchResult.result as DecimalFormat
        }
        return decimalFormatLazy.value
    }

    private fun layoutManager(): LinearLayoutManager {
        var patchResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this, changeQuickRedirect,
            false, 57642
        )
        if (patchResult.isSupported) {
            return patchResult.result as LinearLayoutManager
        }
        return layoutManagerLazy.value
    }

    private fun tagAdapter(): LocalBusinessTagAdapterC {
        var patchResult = PatchProxy.proxy(arrayOf<Any>(),
            this, changeQuickRedirect,
            false, 57639)
        if (patchResult.isSupported) {
            return patchResult.result as LocalBusinessTagAdapterC
        }
        return tagAdapterLazy.value
    }

    /**
     * Nested rather than inner, so it keeps an explicit holder reference to reach the holder's
     * private click callback.
     */
    class ItemClickHandler(
        private val item: LocalBusinessItemBean,
        private val holder: LocalBusinessViewHolderC
    ) : View.OnClickListener {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 57631).isSupported) {
                return
            }
            // Forwards the captured item, not the view, so the receiver gets the data that was
            // bound when the listener was set.
            holder.mLocalBusinessAdapterClick.onLocalBusinessItemDSelected(item)
        }
    }
}
