/*
 * Holds a horizontal, non-nested RecyclerView that shows the images of one ImageListBean. The init
 * block sets up the inner list once per holder: a shared pool if one is given, a horizontal
 * LinearLayoutManager, the holder's own ImageListAdapter and a spacing decoration. bindData only
 * pads the list by the bean's margins, passes the bean and listener to that adapter and refreshes
 * it. This way rebinding never stacks decorations or replaces the adapter.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.ImageListBean
import com.evsaria.android.uikit.utils.dp
import com.evsaria.android.uikit.view.HorizontalStableRecyclerView

class InfoPageHorizontalImageListViewHolder(pool: RecyclerView.RecycledViewPool?, parent: ViewGroup, clientShowHelper: ClientShowManager?) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.usercenter_list_item_info_page_horizontal_image_list, parent, false), clientShowHelper) {

    private val itemRoot: View
    private val imageAdapter: ImageListAdapter = ImageListAdapter()

    init {
        itemRoot = itemView
        (findChildView(R.id.rcv_usercenter_horizontal_image_list) as HorizontalStableRecyclerView?)?.apply {
            // A null pool leaves the RecyclerView with its own private pool.
            pool?.run { setRecycledViewPool(pool) }
            val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // When the list is detached, its child views go back to the pool. Other cards that
            // share the pool can then reuse them.
            manager.recycleChildrenOnDetach = true
            layoutManager = manager
            adapter = imageAdapter
            // Turning off nested scrolling stops the horizontal list from taking part in the outer
            // list's nested scrolling.
            isNestedScrollingEnabled = false
            addItemDecoration(ItemSpacingDecoration())
        }

    }

    fun getItemView(): View {
        return itemRoot
    }

    fun bindData(imageListBean: ImageListBean<*>?, listener: TextChangeListener?) {
        if (PatchProxy.proxy(arrayOf(imageListBean, listener), this, changeQuickRedirect, false, 59484).isSupported) {
            return
        }

        imageListBean ?: return
        (findChildView(R.id.rcv_usercenter_horizontal_image_list) as HorizontalStableRecyclerView?)?.apply {
            // Padding is used here, not margins. The list still spans the full width, and the
            // first and last images line up with the card's margins.
            setPadding(imageListBean.marginLeft, 0, imageListBean.marginRight, 0)
        }
        // 绑定列表数据
        imageAdapter.apply {
            setData(imageListBean)
            setListener(listener)
        }
        // The whole inner list is refreshed on each bind, because the adapter may now hold a
        // different bean.
        imageAdapter.notifyDataSetChanged()
    }

    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        companion object {
            @JvmField var changeQuickRedirect : ChangeQuickRedirect? = null
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (PatchProxy.proxy(arrayOf(outRect, view, parent, state), this, changeQuickRedirect, false, 59481).isSupported) {
                return
            }

            // Each item except the one at adapter position 0 gets an 8dp gap on its left. For
            // example, three images get left offsets of 0, 8dp and 8dp. A view with no adapter
            // position also gets 8dp.
            val left = if (parent.getChildAdapterPosition(view) == 0) 0 else 8.dp()
            outRect.set(left, 0, 0, 0)
        }
    }


    companion object {
        @JvmField var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
