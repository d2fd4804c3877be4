/*
 * Maps adapter view types to card holders. Three type ids are numbered from a shared counter in
 * the companion, createViewHolder switches on them, and ViewTypes lets callers read the same ids
 * through an instance. Only the article holder receives the exposure tracker.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.viewholder

import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.clientshow.ClientShowTracker

class CreatorWorksViewHolderFactory {
    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
        /**
         * The pre-increments below read this counter in declaration order, giving headerTipType 1,
         * articleType 2 and loadingType 3, and they leave the counter at 3.
         */
        var viewTypeIndex = 0
        val headerTipType = ++viewTypeIndex
        val articleType = ++viewTypeIndex
        val loadingType = ++viewTypeIndex
        val types = ViewTypes()
    }

    fun createViewHolder(
        viewType: Int,
        viewGroup: ViewGroup,
        creatorWorksClientShowHelper: ClientShowTracker,
    ): CreatorWorksBaseViewHolder {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(viewType, viewGroup, creatorWorksClientShowHelper), this, patchRedirect, false, 53428)
        if (proxy.isSupported) return proxy.result as CreatorWorksBaseViewHolder
        // Any type outside 1 to 3, for example 0 or 4, falls to the else branch and gets the error
        // holder, so every view type yields some holder.
        return when (viewType) {
            headerTipType ->
                CreatorWorksHeaderTipViewHolder(viewGroup)
            articleType ->
                CreatorWorksArticleViewHolder(viewGroup, creatorWorksClientShowHelper)

            loadingType ->
                CreatorWorksLoadingViewHolder(viewGroup)
            else ->
                CreatorWorksErrorViewHolder(viewGroup)
        }
    }

    /**
     * Each getter returns the matching companion value unless the patch proxy supplies a result,
     * so these ids match the ones createViewHolder switches on.
     */
    class ViewTypes {
        companion object {
            var patchRedirect: ChangeQuickRedirect? = null

        }
        val headerTipType: Int
            get() {
                val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 53426)
                if (proxy.isSupported) return proxy.result as Int
                return CreatorWorksViewHolderFactory.headerTipType
            }
        val articleType: Int
            get() {
                val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 53423)
                if (proxy.isSupported) return proxy.result as Int
                return CreatorWorksViewHolderFactory.articleType
            }
        val loadingType: Int
            get() {
                val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 53425)
                if (proxy.isSupported) return proxy.result as Int
                return CreatorWorksViewHolderFactory.loadingType
            }
    }
}
