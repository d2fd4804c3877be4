/*
 * Renders one titled block whose body is a nested vertical list of text entries. The constructor
 * wires the inner RecyclerView to a MultipleTextAdapter once. Each bindItem call then applies the
 * bean's row and content margins, sets the title, and hands the same bean and selection marker to
 * that adapter before a full refresh. The inner adapter belongs to this holder, so a recycled
 * holder reuses it with new data instead of building a new one.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.TitleMultipleTextBean
import com.evsaria.android.uikit.utils.UIUtils

class InfoPageMultipleTextViewHolder(parent: ViewGroup, clientShowManager: ClientShowManager?) :
    BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.uc_adapter_multiple_text_layout, parent, false), clientShowManager) {

    /**
     * Created once per holder and kept across binds; bindItem replaces its data rather than
     * swapping adapters.
     */
    private val textAdapter: MultipleTextAdapter = MultipleTextAdapter()

    init {
        itemView.findViewById<RecyclerView>(R.id.multiple_text)?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = textAdapter
            // Nested scrolling is off for the inner list because it sits inside the page's own
            // scrolling list.
            isNestedScrollingEnabled = false
            // Spaces every entry except the first one from the entry above it
            addItemDecoration(object: RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    // When PatchProxy reports the call as supported, the offset is left as given
                    // and the method returns early.
                    if (PatchProxy.proxy(arrayOf(outRect, view, parent, state), this, changeQuickRedirect, false, 59488).isSupported) {
                        return
                    }
                    // Only the top offset is set, so gaps fall between entries. Example: entries
                    // at adapter positions 0, 1 and 2 get top offsets of 0, 10dp and 10dp.
                    outRect.set(0, if (parent.getChildAdapterPosition(view) == 0) 0 else UIUtils.dpToPx(10), 0, 0)
                }
            })
        }
    }


    fun bindItem(data: TitleMultipleTextBean?, listener: InfoSelectionMarker?) {
        // If PatchProxy reports the call as supported, binding is skipped entirely.
        if (PatchProxy.proxy(arrayOf(data, listener), this, changeQuickRedirect, false, 59491).isSupported) {
            return
        }
        // A null bean leaves the holder showing whatever it was last bound to.
        data ?: return

        itemView.findViewById<ConstraintLayout>(R.id.general_layout)?.run {
            // Assigning layoutParams back, rather than only mutating it, makes the view request a
            // layout with the new margins; marginLeft and marginRight shift the whole row.
            layoutParams = (layoutParams as? RecyclerView.LayoutParams)?.apply {
                marginStart = data.marginLeft
                marginEnd = data.marginRight
            }
        }

        itemView.findViewById<RecyclerView>(R.id.multiple_text)?.run {
            // contentMarginLeft indents only the inner list within its ConstraintLayout parent,
            // leaving the title where it is.
            layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                marginStart = data.contentMarginLeft
            }
        }

        itemView.findViewById<TextView>(R.id.title)?.run {
            text = data.title
        }
        // The data and marker are set before notifyDataSetChanged, so the refresh rebinds every
        // inner row against the new bean and marker.
        textAdapter.setData(data)
        textAdapter.setSelectionMarker(listener)
        textAdapter.notifyDataSetChanged()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
