/*
 * Runs one cleanup pass over expired template cache entries. It reads the rows whose expire time
 * is before now, removes the matching values from the CacheStore, deletes those rows, and then
 * reports the request's state change. Only a PreloadRequest is handled; any other request returns
 * without a state change.
 */
package com.bytedance.news.preload.cache

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * 执行Cache 删除过期数据
 */
class PreloadRefreshTask(action: PreloadRequest2, dispatcher: PreloadDispatcher, private val cache: CacheStore) :
    PreloadTask(action, dispatcher) {

    companion object {
        private var redirectTarget: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(emptyArray(), this, redirectTarget, false, 21831).isSupported) {
            return
        }
        if ((request !is PreloadRequest)) {
            return
        }
        request.setRetryCount(5)
        //查询过期的数据，遍历删除，最后删除数据
        val setting = TemplateStore.getInstance(PreloadCacheManager.getInstance()!!.getContext())
        val expiredList = setting.getDao().queryExpired(System.currentTimeMillis())
        if (expiredList.isEmpty()) {
            listener.postStateChange(request)
            return
        } else {
            // Cache values are removed before the rows, because the rows are the only record of
            // which keys to drop. If a removal throws, the rows remain for the next pass. Each row
            // clears two keys: the joined id, tag and key, and the request key.
            expiredList.map {
                val templateId = it.templateId()
                val templateTag = it.templateTag()
                val templateKey = it.templateKey()
                val requestKey = it.requestKey()
                cache.remove(StringCacheKey(PreloadUtil.joinKey(templateId, templateTag, templateKey)))
                cache.remove(StringCacheKey(requestKey))
            }
            TemplateStore.getInstance(PreloadCacheManager.getInstance()!!.getContext()).getDao().deleteAll(expiredList)
            listener.postStateChange(request)
        }
    }
}
