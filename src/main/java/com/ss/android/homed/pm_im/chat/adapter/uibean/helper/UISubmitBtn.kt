/*
 * Represents the submit button placed after the last company in a business helper message list. It
 * stores the comma-joined user ids of every listed company and the source message uuid. It reads
 * once, at construction, whether that uuid is selected in the house-level store. Its view type
 * comes from RecommendBusinessViewHolderManager.getBtnViewType().
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean.helper

import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.recommend.viewholder.RecommendBusinessViewHolderManager
import com.ss.android.homed.pm_im.chat.helper.houselevel.HouseLevelStore

class UISubmitBtn(mCompanyUidList: String, uid: String?, uiStateController: HouseLevelStore) : UIGuideItem() {
    val companyUidList: String = mCompanyUidList
    val uid: String? = uid
    /**
     * Read once here, so a later change in the store shows only when a new UISubmitBtn is built.
     * Because equality includes this flag, a rebuilt item with a new state compares unequal.
     */
    val expanded: Boolean = uiStateController.isSelected(uid)
    companion object {
        @JvmField
        var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? =
            null
    }

    override fun getViewType(): Int {
        val proxy =
                com.bytedance.hotfix.PatchProxy.proxy(
                        arrayOf(),
                        this,
                        changeQuickRedirect,
                        false,
                        45148
                )
        // A supported proxy result overrides the view type from the manager.
        if (proxy.isSupported) return proxy.result as Int
        return RecommendBusinessViewHolderManager.getBtnViewType()
    }

    override fun equals(other: Any?): Boolean {
        val proxy = com.bytedance.hotfix.PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            changeQuickRedirect,
            false,
            45147
        )
        if (proxy.isSupported) return proxy.result as Boolean
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UISubmitBtn

        if (companyUidList != other.companyUidList) return false
        if (uid != other.uid) return false
        if (expanded != other.expanded) return false

        return true
    }

    override fun hashCode(): Int {
        val method = com.bytedance.hotfix.PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            45146
        )
        if (method.isSupported) return method.result as Int
        var result = companyUidList.hashCode()
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + expanded.hashCode()
        return result
    }
}
