/*
 * Shows a single-choice row of house-status tags and keeps the chosen index in the
 * DecorationDataHelper2 data source. bind fetches the tab for this view's type key and fills a
 * TagScrollGroup with its options. It also attaches a click filter and a selection listener that
 * both use the data source. update reapplies the stored choice by toggling its tag, and both paths
 * reach the tag group through findViewCached.
 */
package com.ss.android.homed.pu_feed_card.decoration.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper2
import com.ss.android.homed.pu_feed_card.decoration.view.adapter.SingleTagAdapter
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationFormCallback
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.tag.TagScrollGroup

class DecorationHouseStatusView constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), DecorationView {
    /**
     * Key passed to buildTab to fetch this row's tab, both in this class and from its listeners.
     */
    val type: String get() = "type_house_status"
    private var viewCache: HashMap<Int, View>? = null
    override fun getView(): View = this

    init {
        LayoutInflater.from(context).inflate(R.layout.pu_feed_card_layout_decoration_status, this, true)
        layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, UIUtils.dpToPx(56))
    }

    override fun prepare() {
        super.prepare()
    }

    override fun setShown(shown: Boolean) {
        super.setShown(shown)
    }

    override fun bind(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?) {
        val dataSource: DecorationDataHelper2 = dataHelper.getDataSource()
        val houseStatusTab = dataSource.buildTab(type)
        // With no tab or no options nothing is attached, so taps on tags never reach the data
        // source.
        if (houseStatusTab == null || houseStatusTab.options == null) {
            return
        }
        val houseStatusTagGroup = findViewCached(R.id.tvStatus) as TagScrollGroup?
        houseStatusTagGroup?.also {
            // 单选
            val options = houseStatusTab.options
            it.setAdapter(SingleTagAdapter(options))
            // The click filter and the selection listener each get the same data source, which
            // holds the choice between taps.
            it.setOnTagClickListener(TagClickListener(houseStatusTab, this, dataSource))
            it.setOnSelectListener(SelectListener(houseStatusTab, this, dataSource))
        }
    }

    private class TagClickListener(private val tab: DecorationDataHelper2.FilterTab, private val statusView: DecorationHouseStatusView, private val dataHelper: DecorationDataHelper2) : TagScrollGroup.OnTagClickListener {
        /**
         * Fetches the tab again on each tap and checks only the first stored selection. Tapping
         * that same position returns false. Any other position, or no stored selection, returns
         * true.
         */
        override fun onTagClick(view: View?, position: Int, group: TagScrollGroup?): Boolean {
            val statusTab = dataHelper.buildTab(statusView.type)
            statusTab?.selected?.forEach {
                return position != it
            }
            return true
        }
    }

    private class SelectListener(private val tab: DecorationDataHelper2.FilterTab, private val statusView: DecorationHouseStatusView, private val dataHelper: DecorationDataHelper2) : TagScrollGroup.OnSelectListener {
        override fun onSelect(set: MutableSet<Int>?) {
            // Stores only the first element the set yields, then returns. An empty or null set
            // stores nothing.
            set?.forEach {
                dataHelper.setHouseStatusIndex(it ?: -1)
                return
            }
        }

    }

    override fun update(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?) {
        val dataSource: DecorationDataHelper2 = dataHelper.getDataSource()
        val houseStatusTab = dataSource.buildTab(type)
        if (houseStatusTab != null) {
            val houseStatusTagGroup = findViewCached(R.id.tvStatus) as TagScrollGroup?
            houseStatusTagGroup?.also {
                val tab = dataSource.buildTab(type)
                // Only the first stored position is used, and the return exits update after it. A
                // negative position is skipped without toggling.
                tab?.selected?.forEach { position ->
                    if (position >= 0) it.toggleTag(position)
                    return
                }
            }
        }
    }

    /**
     * Same lazy cache as the people row: found views are kept, and misses are searched again on
     * each call.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View>()
        }
        val view = viewCache?.get(id)
        if (view == null) {
            val newView = findViewById<View>(id) ?: return null
            viewCache!![id] = newView
            return newView
        }
        return view
    }


}
