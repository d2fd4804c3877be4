/*
 * Cancels the holder's coroutine job, if there is one, and then deletes the file at path if it
 * exists. A PatchProxy result marked isSupported skips both steps.
 */
package com.ss.android.homed.cache

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.io.File

class CacheDeleteAction(private val holder: CacheHolder<*>,
                        private val path: String) : () -> Unit {
    override fun invoke() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37202).isSupported) return
        holder.job?.cancel()
        val file = File(path)
        if (file.exists())
            file.delete()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
