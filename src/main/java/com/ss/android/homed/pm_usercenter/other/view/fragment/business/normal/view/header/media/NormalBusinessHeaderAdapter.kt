/*
 * Feeds a RecyclerView of header media items. The item count and view types come from the item
 * list held by NormalDataHelper's business helper, and holders come from
 * NormalBusinessHeaderFactory. Binding hands that same list to the holder. Partial binds with
 * payloads only change a video holder's play state or surface, and attach and detach events become
 * expose and unexpose calls on the holder. Each method first asks PatchProxy whether a replacement
 * handles the call; if it does, the method returns that result and skips its own body.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header.media

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.datahelper.NormalDataHelper
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.enginemanager.EngineManager

/**
 * All four collaborators may be null; showHelper, listener and engineManager are only passed on to
 * the factory, and a null dataHelper makes the adapter report zero items.
 */
class NormalBusinessHeaderAdapter(private val dataHelper: NormalDataHelper?,
                                  private val listener: MediaHeaderCallback?,
                                  private val showHelper: ClientShowManager?,
                                  private val engineManager: EngineManager?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds as long as every holder comes from createHeaderViewHolder, whose factory
        // returns a BaseNormalBusinessHeaderViewHolder.
        bindViewHolder(holder as BaseNormalBusinessHeaderViewHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        bindViewHolder(holder as BaseNormalBusinessHeaderViewHolder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createHeaderViewHolder(parent, viewType)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        onHolderAttached(holder as BaseNormalBusinessHeaderViewHolder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        onHolderDetached(holder as BaseNormalBusinessHeaderViewHolder)
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 62745)
        if (result.isSupported) {
            return result.result as Int
        }
        // A null helper, business helper or list yields 0, so a missing list shows an empty header
        // rather than failing.
        return dataHelper?.getBusinessHelper()?.itemList?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(position), this, patchRedirect, false, 62743)
        if (result.isSupported) {
            return result.result as Int
        }
        // position must lie inside itemList because get is not bounds-checked; a missing list or
        // null layoutKind falls back to view type 0, and that value is what createHeaderViewHolder
        // passes to the factory.
        return dataHelper?.getBusinessHelper()?.itemList?.get(position)?.layoutKind ?: 0
    }

    fun createHeaderViewHolder(parent: ViewGroup, viewType: Int): BaseNormalBusinessHeaderViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, patchRedirect, false, 62741)
        if (result.isSupported) {
            return result.result as BaseNormalBusinessHeaderViewHolder
        }
        return NormalBusinessHeaderFactory.create(parent, viewType, showHelper, listener, engineManager)
    }

    fun bindViewHolder(holder: BaseNormalBusinessHeaderViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, patchRedirect, false, 62742).isSupported) {
            return
        }
        // The whole list goes to the holder, which picks its own element by position and checks
        // its type; a missing list reaches the holder as null.
        holder.bindData(position, dataHelper?.getBusinessHelper()?.itemList)
    }

    fun bindViewHolder(holder: BaseNormalBusinessHeaderViewHolder, position: Int, payloads: MutableList<Any>) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position, payloads), this, patchRedirect, false, 62744).isSupported) {
            return
        }
        // An empty payload list means a full rebind. Otherwise only a video holder reacts, and
        // only to the first payload: a Bundle carrying payload_play_state sets playing to that
        // boolean, and the string payload_rebind reattaches the surface. Image and VR holders keep
        // their current content on partial updates.
        if (payloads.isEmpty()) {
            bindViewHolder(holder, position)
        } else if (holder is NormalBusinessHeaderVideoViewHolder) {
            val payload: Any? = payloads.getOrNull(0)
            if (payload != null) {
                if ((payload is Bundle && payload.containsKey("payload_play_state"))) {
                    holder.setPlaying(payload.getBoolean("payload_play_state"))
                } else if (payload == "payload_rebind") {
                    holder.attachSurface()
                }
            }
        }
    }

    fun onHolderAttached(holder: BaseNormalBusinessHeaderViewHolder) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder), this, patchRedirect, false, 62740).isSupported) {
            return
        }
        // Runs each time the view enters the window, so a holder scrolled back into view is
        // exposed again.
        holder.exposeItem()
    }

    fun onHolderDetached(holder: BaseNormalBusinessHeaderViewHolder) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder), this, patchRedirect, false, 62739).isSupported) {
            return
        }
        holder.unexposeItem()
    }

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
