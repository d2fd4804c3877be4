/*
 * Lays out four demand slots, two of which are big slots whose width comes from a styleable
 * attribute. setDemands hides every slot, fills the big slots from the first list, then fills the
 * remaining slots in order from the second list. Finally it removes the second row from layout
 * when both of its slots stayed empty. mViews is rebuilt on each call because the big-slot pass
 * removes entries from it.
 */
package com.ss.android.homed.pm_im.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.R

class ChatDemandContentView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The order here decides which slot the second list fills first; setDemands rebuilds this list
     * before it is used.
     */
    private val mViews: MutableList<ChatDemandChildContentView?> by lazy {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 46787)
        if (proxy.isSupported) {
            proxy.result as MutableList<ChatDemandChildContentView?>
        } else {
            mutableListOf<ChatDemandChildContentView?>(findViewById(R.id.first_demand_view), findViewById(R.id.second_demand_view),
                    findViewById(R.id.layout_big2), findViewById(R.id.fourth_demand_view))
        }
    }

    /**
     * The big slots are the first and third entries of the four-slot order.
     */
    private val mBigViews: Array<ChatDemandChildContentView?> by lazy {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 46786)
        if (proxy.isSupported) {
            proxy.result as Array<ChatDemandChildContentView?>
        } else {
            arrayOf<ChatDemandChildContentView?>(findViewById(R.id.first_demand_view), findViewById(R.id.layout_big2))
        }
    }

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.ChatDemandContentView).let {
            // Attribute index 0 gives the big-slot width in pixels; it defaults to 126dp converted
            // to pixels.
            val bigViewWidth = it.getDimensionPixelSize(0, DimenUtils.dip2Px(context, 126f).toInt())
            it.recycle()
            // Inflation must come before setBigViewWith, because the lazy lists look up views by
            // id on first access and would otherwise hold nulls.
            LayoutInflater.from(context).inflate(R.layout.im_item_order_demands_content_parent, this, true)
            setBigViewWith(bigViewWidth)
        }
    }

    private fun setBigViewWith(widthValue: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(widthValue), this, changeQuickRedirect, false, 46791).isSupported) {
            return
        }

        mBigViews.forEach {
            it?.layoutParams?.width = widthValue
        }
    }

    // The first list fills the big slots, the second one the slots that are left.
    fun setDemands(bigDemands: List<UIDemandContent>?, demands: List<UIDemandContent>?) {

        if (PatchProxy.proxy(arrayOf<Any?>(bigDemands, demands), this, changeQuickRedirect, false, 46793).isSupported) {
            return
        }

        mViews.clear()
        mViews.addAll(listOf<ChatDemandChildContentView?>(findViewById(R.id.first_demand_view), findViewById(R.id.second_demand_view),
                findViewById(R.id.layout_big2), findViewById(R.id.fourth_demand_view)))

        mViews.forEach {
            it?.visibility = View.INVISIBLE
        }

        bigDemands?.let {
            // At most two big demands are used. For example, with three big demands,
            // first_demand_view and layout_big2 are filled and the third is dropped.
            val count = 2.coerceAtMost(bigDemands.size)
            for (i in 0 until count) {
                mBigViews[i]?.setData(bigDemands[i])
                // Removing a filled big slot shifts the others forward. With two big demands, the
                // second list then fills second_demand_view and fourth_demand_view.
                mViews.remove(mBigViews[i])
            }
        }

        demands?.let {
            val count = 2.coerceAtMost(demands.size)
            for (i in 0 until count) {
                // With no big demands, this fills first_demand_view and second_demand_view and
                // leaves the second row empty, so the check below collapses it.
                mViews[i]?.setData(demands[i])
            }
        }

        // Collapse the second row when both of its slots stayed empty.
        if (findViewById<ChatDemandChildContentView>(R.id.layout_big2).visibility == View.INVISIBLE) {
            if (findViewById<ChatDemandChildContentView>(R.id.fourth_demand_view)?.visibility == View.INVISIBLE) {
                findViewById<ChatDemandChildContentView>(R.id.layout_big2)?.visibility = View.GONE
                findViewById<ChatDemandChildContentView>(R.id.fourth_demand_view)?.visibility = View.GONE
            }
        }
    }
}
