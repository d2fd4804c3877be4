/*
 * A guide entry with no data that reports the line view type from
 * RecommendBusinessViewHolderManager.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean.helper

import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.recommend.viewholder.RecommendBusinessViewHolderManager

class UIGuideDivider : UIGuideItem() {
    override fun getViewType(): Int = RecommendBusinessViewHolderManager.getLineViewType()

}
