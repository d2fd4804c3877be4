/*
 * Handles a click on a recommendation card's post-tip. It passes the post-message params to the
 * holder listener's onQuery and logs the post-message's extra. An empty JSONObject stands in when
 * extra or the post-message is null, so logEvent still receives parameters. No blank check stops
 * the click.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.recommend

import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIHelperBusinessMessage

class PostTipClickListener(private val item: UIHelperBusinessMessage, private val holder: HelperRecommendBusinessViewHolder): View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 45771).isSupported) {
            return
        }
        holder.listener?.onQuery(item.postMsg?.params)
        holder.listener?.logEvent(LogParamsUtils.wrapLogParams().put(item.postMsg?.extra ?: org.json.JSONObject()))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
