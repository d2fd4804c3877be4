/*
 * Binds the camera tile of the chooser grid. Each bind attaches a fresh CameraClickListener and
 * picks the camera icon. In single-select mode the icon is fixed; otherwise canAddMore compares
 * the shared MediaManager selected count with maxSelectedCount to choose between two icons. Views
 * come from a lazily built id-to-view map, and each method first defers to PatchProxy.proxy when
 * it reports a supported result.
 */
package com.ss.android.homed.pm_chooser.choose.view.fragment.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_chooser.R
import com.ss.android.homed.shell.mediamanager.MediaManager
import kotlinx.android.extensions.LayoutContainer

class CameraViewHolder(containerView: View, private val isSelectMulti: Boolean, private val maxSelectedCount: Int) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    override val containerView: View? = containerView
    private var viewCache: HashMap<Int, View?>? = null

    private fun canAddMore(): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 43590)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // Always true when the holder was built without multi-select; with maxSelectedCount 9, a
        // selected count of 8 gives true and 9 gives false.
        return !isSelectMulti || MediaManager.getInstance().selectedCount < maxSelectedCount
    }

    fun bindView(isSingleSelect: Boolean, itemSelectClickListener: ChooserActionListener) {
        if (PatchProxy.proxy(arrayOf<Any>(isSingleSelect, itemSelectClickListener), this, changeQuickRedirect, false, 43592).isSupported) {
            return
        }

        itemView.setOnClickListener(CameraClickListener(itemSelectClickListener))
        // The isSingleSelect argument is read here, separately from the constructor's
        // isSelectMulti, which canAddMore reads.
        if (isSingleSelect) {
            (findCachedViewById(R.id.iv_camera) as ImageView).setImageResource(R.drawable.icon_chooser_take_photos_only_photo)
        } else {
            (findCachedViewById(R.id.iv_camera) as ImageView).setImageResource(if (canAddMore()) R.drawable.icon_chooser_take_photos_vertical else R.drawable.icon_chooser_take_photos_color)
        }
    }

    /**
     * Returns null when containerView is null; an id that is not found is stored as null and
     * looked up again next time.
     */
    fun findCachedViewById(id: Int): View? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 43591)
        if (proxyResult.isSupported) {
            return proxyResult.result as View?
        }

        if (viewCache == null) {
            viewCache = HashMap()
        }

        var resultView = viewCache!![id]
        if (resultView == null) {
            val container = containerView ?: return null
            resultView = container.findViewById(id)
            viewCache!![id] = resultView
        }
        return resultView
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
