/*
 * Holds parsed fake chat content in read-only fields set at construction. Only pageId is mutable,
 * and FakeImDataParser leaves it null, so it must be assigned separately.
 */
package com.ss.android.homed.pm_im.fake_im.fakedata

import com.ss.android.homed.pm_im.bean.QuickOperateTabList
import com.ss.android.homed.pm_im.bean.SuggestItem

class FakeImData(
    mMessageList: List<FakeImMessage>?,
    mQuickOperateTabList: QuickOperateTabList?,
    mSuggest: List<SuggestItem>?
) {
    //伪消息列表
    val messageList: List<FakeImMessage>? = mMessageList
    //快捷操作按钮列表
    val tabList: QuickOperateTabList? = mQuickOperateTabList
    //默认用户消息
    val suggestList: List<SuggestItem>? = mSuggest
    //用于生成系统消息的页面标识
    var pageId: String? = null
}
