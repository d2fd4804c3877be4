/*
 * Image cell of the chooser grid, built on BaseMediaViewHolder. bindMediaInfo hides the video
 * duration label and shows the indicator view only for model type 2. canSelectMedia accepts every
 * image. The holder overrides findCachedViewById with its own containerView and cache, so the base
 * bindView also finds its views through this copy.
 */
package com.ss.android.homed.pm_chooser.choose.view.fragment.adapter

import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_chooser.R
import com.ss.android.homed.pm_chooser.choose.bean.ChooserModelImpl

class ImageViewHolder(containerView: View, private val maxSelectedCount: Int) : BaseMediaViewHolder(containerView, maxSelectedCount) {

    override val containerView: View? = containerView
    private var viewCache: HashMap<Int, View?>? = null

    override fun bindMediaInfo(mediaModel: ChooserModelImpl) {
        if (PatchProxy.proxy(arrayOf<Any>(mediaModel), this, changeQuickRedirect, false, 43594).isSupported) {
            return
        }
        // INVISIBLE rather than GONE keeps the label's space in the layout; the !! throws if the
        // view is missing.
        findCachedViewById(R.id.chooser_tv_video_duration)!!.visibility = View.INVISIBLE
        // Only type 2 shows the indicator; every other type hides it while keeping its space.
        findCachedViewById(R.id.chooser_iv_gif_indicator)!!.visibility = if (mediaModel.type == 2) View.VISIBLE else View.INVISIBLE
    }

    override fun findCachedViewById(id: Int): View? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 43595)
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

    override fun canSelectMedia(mediaModel: ChooserModelImpl): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(mediaModel), this, changeQuickRedirect, false, 43596)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }

        // Unconditional true, so in single-select mode an image cell never gets the gray mask
        // unless the proxy result says otherwise.
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
