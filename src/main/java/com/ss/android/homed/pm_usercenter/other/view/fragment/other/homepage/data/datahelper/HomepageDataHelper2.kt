/*
 * Builds the list entries for a designer homepage on top of HomepageDataHelper. It holds one
 * HomepageItem snapshot and exposes its comments, 3D case, service info, recommended designers and
 * company through getters. updateData swaps the snapshot, passes real cases and images to the base
 * setters, then always calls buildItems. buildItems runs the base build first, then adds each
 * entry only when its bit is set in flags, using that same bit as the key in entries. searchKey
 * picks which recommended-designer card layout is built, and every member first lets PatchProxy
 * handle the call when a patch supports it.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.datahelper

import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.author.bean.ArticleFeedList
import com.ss.android.homed.pm_usercenter.bean.OwnCompany
import com.ss.android.homed.pm_usercenter.bean.OwnCompanyParser
import com.ss.android.homed.pm_usercenter.other.formatCount
import com.ss.android.homed.pm_usercenter.other.data.model.CommentData.HomepageCaseUtils
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.ServiceInfoUiConverter
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.DetailCardMapper
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.DesignerProfileMapper
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerStreamA
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerStreamB
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerStreamC
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.SummaryCardMapper
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.DividerUiBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.TitleBarItem
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ViewAllUiBean
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.HomepageItem as DesignerBean
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.CommentBean
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.ServiceInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.designer.DesignerList
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.RealCase
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.ThreeDCase
import com.ss.android.homed.pu_feed_card.bean.ImageList
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2

class HomepageDataHelper2(viewTypes: Long) : HomepageDataHelper(viewTypes) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // ----- Data -----
    private var homepageData: DesignerBean? = null

    override val commentList: CommentBean? get() {
        // When PatchProxy reports the call as supported, its result replaces the normal body; the
        // same guard opens every member of both classes.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63384)
        if (result.isSupported) {
            return result.result as CommentBean?
        }
        return homepageData?.commentBean
    }

    override fun onCommentListChanged(commentList: CommentBean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(commentList), this, changeQuickRedirect, false, 63381).isSupported) return
        // Writes into the current snapshot only; a change that arrives while homepageData is null
        // is dropped.
        homepageData?.commentBean = commentList
    }

    override val threeDCase: ThreeDCase? get() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63385)
        if (result.isSupported) {
            return result.result as ThreeDCase?
        }
        return homepageData?.threeDCase
    }

    override val commentSummary: ServiceInfo? get() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63386)
        if (result.isSupported) {
            return result.result as ServiceInfo?
        }
        return homepageData?.serviceInfo
    }

    fun getDesignerList(): DesignerList? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63382)
        if (result.isSupported) {
            return result.result as DesignerList?
        }
        return homepageData?.designerList
    }

    fun getOwnCompany(): OwnCompany? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63383)
        if (result.isSupported) {
            return result.result as OwnCompany?
        }
        return homepageData?.ownCompany
    }

    fun updateData(designerData: DesignerBean?, realCaseList: ArticleFeedList?, imageList: ImageList?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(designerData, realCaseList, imageList), this, changeQuickRedirect, false, 63387)
        if (result.isSupported) {
            return result.result as Boolean
        }

        // This is an equals check, so a new snapshot that differs from the old one makes the
        // result true even when cases and images report no change, for example on the first load
        // from null.
        val makeSureRebuildUI = homepageData != designerData
        homepageData = designerData

        var dataChanged = setArticleFeedList(realCaseList)
        // setImageList sits left of the || so it runs on every call; placed after dataChanged it
        // would be skipped whenever the case list had already changed.
        dataChanged = setImageList(imageList) || dataChanged || makeSureRebuildUI

        // 重建UI
        buildItems()
        // Entries were rebuilt above in either case, so false only tells the caller that no
        // refresh is needed.
        return dataChanged
    }

    override fun buildItems() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63388).isSupported) {
            return
        }
        // Base entries come first; everything below adds to the same entries map.
        super.buildItems()
        // 服务信息
        commentSummary?.let {
            // A service info whose display type is zero contributes neither the title bar nor the
            // body.
            if (it.isDisplayTypeNonZero()) {
                if ((flags and 0x1L) > 0L) {
                    // The right-hand text and the title's clickable flag both follow hasMore, so
                    // without more items the bar shows no link text.
                    val extraText = if (it.hasMore()) "全部" else ""
                    val uiBean = TitleBarItem("服务信息", extraText, it.hasMore(), viewType = 0x1L)
                    entries.put(0x1L, uiBean)
                }
                if ((flags and 0x2L) > 0L) {
                    entries.put(0x2L, ServiceInfoUiConverter.convert(it))
                }
            }
        }
        // 真实案例，查看全部
        getRealCase()?.let {
            // The case view-all link needs at least three cases in total: a total of 2 adds
            // nothing, a total of 3 adds the link.
            if ((flags and 0x40000L) > 0L && it.getTotalNumber() >= 3) {
                entries.put(0x40000L, ViewAllUiBean("查看全部案例", viewType = 0x40000L))
            }
        }
        // 图片列表
        val imageListHelper = imageListDataHelper
        // The total is read once here and reused by the image title, the view-all link and the
        // divider at the end.
        val imageListSize = imageListHelper.getTotalNum()
        if (imageListSize > 0) {
            if ((flags and 0x4000000L) > 0L) {
                val countText = "共${formatCount(imageListSize)}张"
                entries.put(0x4000000L, TitleBarItem("图片", countText, viewType = 0x4000000L))
            }
            // With 12 images the link appears only if showImageViewAll accepts searchKey; with 9
            // images it never appears.
            if ((flags and 0x10000000L) > 0L && imageListSize >= 10 && HomepageCaseUtils.showImageViewAll(searchKey)) {
                entries.put(0x10000000L, ViewAllUiBean("查看全部图片", viewType = 0x10000000L))
            }
        }
        // 所属公司
        getOwnCompany()?.let {
            // A company the parser cannot convert yields neither the title nor the card.
            val ownCompanyUiBean = OwnCompanyParser.toCompanyViewModel(it)
            if (ownCompanyUiBean != null) {
                if ((flags and 0x4000000000000L) > 0L) {
                    val titleUiBean = TitleBarItem("所属公司", "", false, viewType = 0x1L)
                    entries.put(0x4000000000000L, titleUiBean)
                }
                if ((flags and 0x8000000000000L) > 0L) {
                    entries.put(0x8000000000000L, ownCompanyUiBean)
                }
            }
        }
        // 推荐卡片
        getDesignerList()?.let {
            // An empty list adds nothing; a non-empty one still gets its title even when searchKey
            // matches none of the card layouts below.
            if (it.isNotEmpty()) {
                // 数据不空，优先展示标题
                if ((flags and 0x8000000000L) > 0L) {
                    val uiBean = TitleBarItem("更多本地设计师", "", false, rightType = 1, rightOffset = UIUtils.dp2px(16), showArrow = 2131232948, viewType = 0x8000000000L)
                    entries.put(0x8000000000L, uiBean)
                }
                // Card widths are computed in pixels from the full screen width.
                val deviceWidth = DimenUtils.getScreenWidth(AppContext2.getApplication2())
                when (searchKey) {
                    "single_stream" -> {
                        if ((flags and 0x40000000000L) > 0L) {
                            // Single-column cards are the screen width minus 32dp; designers the
                            // mapper cannot convert are dropped by mapNotNull.
                            entries.put(0x40000000000L, LocalDesignerStreamC(it.mapNotNull { x -> DesignerProfileMapper.createProfile(x, deviceWidth - UIUtils.dp2px(32)) }.toMutableList()))
                        }
                    }
                    "two_stream_a" -> {
                        if ((flags and 0x10000000000L) > 0L) {
                            // Two-column cards take half of the screen width minus 41dp, e.g.
                            // 1080px at density 3 gives (1080 - 123) shr 1 = 478px.
                            entries.put(0x10000000000L, LocalDesignerStreamA(it.mapNotNull { x -> DetailCardMapper.createCard(x, (deviceWidth - UIUtils.dp2px(41)) shr 1) }.toMutableList()))
                        }
                    }
                    "two_stream_b" -> {
                        if ((flags and 0x20000000000L) > 0L) {
                            entries.put(0x20000000000L, LocalDesignerStreamB(it.mapNotNull { x -> SummaryCardMapper.createSummaryCard(x, (deviceWidth - UIUtils.dp2px(41)) shr 1) }.toMutableList()))
                        }
                    }
                }
            }
        }
        // 不展示"查看全部图片"时，图片列表下方加分割线
        if ((flags and 0x20000000L) > 0L && (!HomepageCaseUtils.showImageViewAll(searchKey) || imageListSize < 10) && imageListHelper.getTotalNum() > 0) {
            // The divider is the complement of the image view-all case: with 7 images, or a
            // searchKey that hides the link, the list ends with this divider instead.
            entries.put(0x20000000L, DividerUiBean(2131100181, 0x20000000L))
        }
    }
}
