/*
 * Adds the recently viewed resource keys to requests for the article stream or the
 * related-information endpoints as a recent_gids query parameter. onResponse checks the request
 * URL, reads ResourceHistory.getRecentKeys(), joins the keys and calls addQuery on that same
 * request, so later handling of the request sees the extra parameter.
 */
package com.ss.android.homed.pm_app_base.netapi.depend

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.callback.ResponseListener
import com.ss.android.homed.impression.ResourceHistory
import com.ss.android.homed.ak.request.ErpRequest

/**
 * @Description 尝试给浏览过的瀑布流发送recent_gids参数用于去重
 */
class RecentGidsInterceptor : ResponseListener {

    override fun onResponse(request: ErpRequest<*>?) {
        // If PatchProxy.proxy reports the call as supported, the method returns at once and the
        // request is left as it was.
        if(PatchProxy.proxy(arrayOf(request), this, changeQuickRedirect, false, 41001).isSupported) return
        request?.let {
            val url = it.getUrl()
            // A null or blank URL, or one that contains none of the three path fragments, leaves
            // the request unchanged.
            if(!url.isNullOrBlank()&&(url.contains("stream/article/stream/")
                        ||url.contains("information/relatedFull/")||url.contains("information/related/"))){
                val recentGids = ResourceHistory.getRecentKeys()
                val  stringBuffer = StringBuilder()
                // The keys are joined with commas, so keys a, b, c give "a,b,c". A null list gives
                // "", and that empty value is still added.
                recentGids?.withIndex()?.forEach { (index, gid) ->
                    if(index!=recentGids.size-1){
                        stringBuffer.append(gid)
                        stringBuffer.append(",")
                    }else{
                        stringBuffer.append(gid)
                    }
                }
                it.addQuery("recent_gids", stringBuffer.toString())
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
