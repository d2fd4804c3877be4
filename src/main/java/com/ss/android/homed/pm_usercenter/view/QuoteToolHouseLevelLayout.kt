/*
 * Shows a horizontal row of house-level items, one inflated view per level, and tracks a single
 * selected index. setHouseLevels rebuilds the row and seeds the index from the checked levels. A
 * click runs updateSelection, which redraws the old and new items and notifies the listener. Each
 * method first returns PatchProxy's result when the proxy reports the call as supported.
 */
package com.ss.android.homed.pm_usercenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote.HouseLevel

class QuoteToolHouseLevelLayout @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * A value of -1 means nothing is selected; otherwise it indexes both houseLevels and the child
     * views, which are added in list order.
     */
    private var selectedIndex = -1

    private var houseLevels: List<HouseLevel>? = null

    public var listener: HouseLevelListener? = null

    init {
        orientation = HORIZONTAL
    }

    public fun setHouseLevels(houseLevels: List<HouseLevel>?) {
        if (PatchProxy.proxy(arrayOf(houseLevels), this, changeQuickRedirect, false, 64319).isSupported) {
            return
        }

        // The reset happens before the early return, so an empty or null list leaves no stale
        // selection or views.
        selectedIndex = -1
        this.houseLevels = houseLevels
        removeAllViews()
        if (houseLevels.isNullOrEmpty()) {
            return
        }
        // If several levels are checked, the last one's index is kept; for example, levels checked
        // at 0 and 2 give a selectedIndex of 2.
        houseLevels.forEachIndexed { index, houseLevel ->
            if (houseLevel.checked){
                selectedIndex = index
            }
            addView(createLevelView(houseLevel, index), ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun createLevelView(houseLevel: HouseLevel, index: Int): View {
        PatchProxy.proxy(arrayOf(houseLevel, index), this, changeQuickRedirect, false, 64324)
            .let{
                if (it.isSupported) return it.result as View
            }

        val levelView = LayoutInflater.from(context).inflate(R.layout.house_level_item, this, false)
        val tvName = levelView.findViewById<TextView>(R.id.house_level_name)!!
        tvName.text = houseLevel.desc
        // The first look of an item follows the model's checked flag, not selectedIndex.
        updateItemState(levelView, houseLevel.checked)
        levelView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 64316).isSupported) {
                    return
                }
                // Each item captures its own index, so each view reports its own position.
                updateSelection(index)
            }
        })
        return levelView
    }

    private fun updateItemState(view: View, checked: Boolean) {
        if (PatchProxy.proxy(arrayOf(view, (if (checked) 1 else 0).toByte()), this, changeQuickRedirect, false, 64322).isSupported) {
            return
        }

        val tvName = view.findViewById<TextView>(R.id.house_level_name)!!
        val ivIcon = view.findViewById<ImageView>(R.id.house_level_icon)!!
        if (checked) {
            ivIcon.setImageDrawable(context.resources.getDrawable(R.drawable.house_level_checked))
            tvName.isSelected = true
        } else {
            ivIcon.setImageDrawable(context.resources.getDrawable(R.drawable.house_level_check))
            tvName.isSelected = false
        }
    }

    private fun updateSelection(index: Int) {
        if (PatchProxy.proxy(arrayOf(index), this, changeQuickRedirect, false, 64320).isSupported) {
            return
        }

        // Tapping the item that is already selected does nothing, so the listener fires only on a
        // change.
        if (index == selectedIndex) return
        // With an earlier selection, for example 2 and then a tap on 0, item 2 is unchecked before
        // item 0 is checked; with -1, only the new item is drawn.
        if (selectedIndex != -1) {
            updateItemState(getChildAt(selectedIndex), false)
        }
        updateItemState(getChildAt(index), true)
        selectedIndex = index
        // The model's checked flags are not changed here; only selectedIndex and the views change.
        listener?.onLevelSelected(houseLevels?.get(selectedIndex))
    }

    public fun getSelectHouseLevel(): HouseLevel? {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 64323)
            .let {
                if (it.isSupported) return it.result as HouseLevel?
            }
        // The result is null when nothing is selected or no list was set.
        return if (selectedIndex == -1) {
            null
        } else{
            houseLevels?.get(selectedIndex)
        }

    }
}
