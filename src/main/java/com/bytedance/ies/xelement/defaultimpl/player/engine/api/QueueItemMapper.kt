/*
 * Copies a queue item's play URL, local path and play model into a new player model, and hands the
 * result to a callback instead of returning it.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.ModelMapper
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerModel
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueItem

open class QueueItemMapper :ModelMapper<QueueItem,PlayerModel> {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The callback runs before this returns. A null item gives a null model, and a null callback
     * drops the result.
     */
    override fun convert(item: QueueItem?, callback: ((PlayerModel?) -> Unit)?) {
        // a hotfix patch may take over this call
        if(PatchProxy.proxy(arrayOf(item,callback), this, quickRedirect, false, 15394).isSupported) return
        // Fields are copied without checks. For example, an item with a URL and a null local path
        // gives a model with a null localFilePath.
        val model = item?.let {
            PlayerModel(
                playUrl = it.playUrl,
                localFilePath = it.localPath,
                playModel = it.playModel
            )
        }
        callback?.invoke(model)
    }
}
