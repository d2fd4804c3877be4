package com.ss.android.homed.shell.decoder

import android.net.Uri
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory

object SourceUriCacheKeyFactory : DefaultCacheKeyFactory() {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    // Drops the query so that URIs differing only in their query share one cache key.
    public override fun getCacheKeySourceUri(sourceUri: Uri?): Uri? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(sourceUri), this, quickRedirect, false, 69012)
        if (proxy.isSupported) {
            return proxy.result as Uri?
        }
        // A null URI falls through to the parent. For example, 'img.jpg?w=100' and 'img.jpg?w=200'
        // both key as 'img.jpg'.
        return sourceUri?.buildUpon()?.clearQuery()?.build() ?: super.getCacheKeySourceUri(sourceUri)
    }
}
