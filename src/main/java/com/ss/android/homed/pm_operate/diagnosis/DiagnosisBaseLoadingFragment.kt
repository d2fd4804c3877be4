/*
 * Base fragment that puts a subclass layout inside a shared loading frame and caches findViewById
 * results by id. onCreateView inflates the frame and inserts the getLayoutId() layout at index 0,
 * beneath the frame's own children. It then returns wrapContent of the frame as rootView.
 * findCachedView fills viewCache lazily, and onDestroyView clears it so that views from a
 * destroyed hierarchy are not handed out later.
 */
package com.ss.android.homed.pm_operate.diagnosis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.base.fragment.LoadingFragment

/**
 * 诊断模块基类
 *
 */
abstract class DiagnosisBaseLoadingFragment<VM : ViewModel> : LoadingFragment<VM>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When the proxy reports support, its result replaces the whole method, so none of the
        // layouts below are inflated.
        val patchResult = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 49385)
        if (patchResult.isSupported) {
            return patchResult.result as View?
        }
        val baseView = inflater.inflate(R.layout.fragment_base_loading, container, false) as FrameLayout
        contentView = inflater.inflate(getLayoutId(), baseView, false) as ViewGroup
        // 内容布局放在最底层
        baseView.addView(contentView, 0)
        rootView = wrapContent(baseView)
        return rootView
    }

    /**
     * 根据cacheId获取view
     *
     * @param cacheId 缓存id
     *
     * @return 缓存View
     */
    fun findCachedView(cacheId: Int): View? {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(cacheId), this, changeQuickRedirect, false, 49383)
        if (patchResult.isSupported) {
            return patchResult.result as View?
        }
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var cacheView = viewCache?.get(cacheId)
        if (cacheView == null) {
            // Before the view exists, or after it is gone, there is nothing to search, so null is
            // returned and nothing is cached.
            val rootView = view ?: return null
            cacheView = rootView.findViewById(cacheId)
            // A null lookup is stored too, but the next call treats a null entry as a miss and
            // searches again.
            viewCache?.put(cacheId, cacheView)
        }
        return cacheView
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49384).isSupported) {
            return
        }
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * 清空缓存的view
     */
    fun clearViewCache() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49382).isSupported) {
            return
        }
        viewCache?.clear()
    }
}
