/*
 * Holds a fixed error layout for view types the manager does not recognize. bindData ignores the
 * item, so the layout always shows what it was inflated with.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.recommend.viewholder

import android.view.ViewGroup
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIGuideItem

class RecommendBusinessErrorViewHolder(viewGroup: ViewGroup, listener: ChatMessageListener?) : BaseRecommendBusinessViewHolder(viewGroup, R.layout.item_uiguide_recommend_business_error, listener) {
    /**
     * Accepts any item, including null, and changes no views.
     */
    override fun bindData(guideItem: UIGuideItem?) {
    }

    companion object {

        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
