/*
 * Turns a business helper message into chat-list display parts: an optional lead-in text, an
 * optional trailing text with its query params, and a flat list of company items with dividers
 * between them and, in one variant, a submit button at the end. Everything is built once in the
 * constructor and the setters are private, so a new state needs a new instance.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean.helper

import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.bean.message.helper.BusinessHelperMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage
import com.ss.android.homed.pm_im.chat.helper.houselevel.HouseLevelStore

class UIHelperBusinessMessage(helperBusiness: BusinessHelperMessage, originMessage: Message, uiStateController: HouseLevelStore) :
    UIMessage() {

    var preMsg: UIPreMsg? = null
        private set
    var postMsg: UIPostMsg? = null
        private set
    var messages: MutableList<UIGuideItem>? = null
        private set

    init {
        helperBusiness.preText?.takeIf { it.isNotBlank() }?.let {
            preMsg = UIPreMsg(it).apply { extra = helperBusiness.preAppLog }
        }
        helperBusiness.postText?.takeIf { it.isNotBlank() }?.let {
            postMsg = UIPostMsg(it).apply {
                extra = helperBusiness.postAppLog
                params = helperBusiness.postQueryParams
            }
        }
        helperBusiness.companyList?.takeIf{ it.isNotEmpty() }?.let {
            // messages stays null when companyList is null or empty, so readers must handle null
            // and not just an empty list.
            messages = mutableListOf()
            // Only advisoryAbTest equal to 1 turns on activity mode for each company and adds the
            // submit button after the last one.
            val isActivity = helperBusiness.advisoryAbTest == 1
            it.forEachIndexed { index, company ->
                val curTitle = index + 1
                val uiCompanyItem = UICompany(company, isActivity)
                messages?.add(uiCompanyItem)
                if (index == it.lastIndex) { //构建 一键留资模块
                    if (isActivity) {
                        // The button gets every company's mUserId joined by commas, e.g. "u1,u2",
                        // and the source message uuid.
                        messages?.add(
                            UISubmitBtn(
                                it.joinToString(",") { company -> company.mUserId },
                                originMessage.uuid,
                                uiStateController
                            )
                        )
                    }
                } else { //构建 中间分割线
                    // curTitle is the next company's index. For isTitleDisplay values true, true,
                    // false: index 0 sees [1] true and adds a divider, index 1 sees [2] false and
                    // adds none, giving company, divider, company, company.
                    if (curTitle <= it.lastIndex && it[curTitle].isTitleDisplay) { //只有下一条数据展示标题，才给本条数据添加分割线
                        messages?.add(UIGuideDivider())
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? =
                null
    }

    override fun equals(other: Any?): Boolean {
        val proxy = com.bytedance.hotfix.PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            changeQuickRedirect,
            false,
            45127
        )
        // When the proxy reports isSupported, its result replaces the comparison below.
        if (proxy.isSupported) return proxy.result as Boolean
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UIHelperBusinessMessage

        if (preMsg != other.preMsg) return false
        if (postMsg != other.postMsg) return false
        if (messages != other.messages) return false

        return true
    }

    override fun hashCode(): Int {
        val method = com.bytedance.hotfix.PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            45126
        )
        if (method.isSupported) return method.result as Int
        var result = preMsg?.hashCode() ?: 0
        result = 31 * result + (postMsg?.hashCode() ?: 0)
        result = 31 * result + (messages?.hashCode() ?: 0)
        return result
    }
}
