/*
 * Turns a merchant's BusinessInfo and a store image list into a keyed set of UI beans for an info
 * page. updateBusinessInfo stores the data, pushes the images into the delegated ImageListModel,
 * rebuilds the items with buildItems and then notifies the InfoDataHelperCallback. buildItems
 * fills up to four blocks (base info, service info, merchant notes and store photos) into one
 * LongSparseArray, with each bean under its own power-of-two key. It also collects the block
 * titles that appear in the tab list as highlights. Later image pages go through the overridden
 * updateData, which reports the list before and after the change to the callback.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.datahelper

import android.util.LongSparseArray

import androidx.core.content.ContextCompat

import com.ss.android.homed.pm_usercenter.UserCenterUtils
import com.ss.android.homed.pm_usercenter.bean.CommentPermission
import com.ss.android.homed.pm_usercenter.imagelist.model.ImageListModel
import com.ss.android.homed.pm_usercenter.imagelist.model.impl.ImageListModelImpl
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.model.UserTypeHelper
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.DividerUiBean
import com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.business.BusinessInfo
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.FoldTextBean
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.ImageListBean
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.TitleMultipleTextBean
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.SingleTextBean
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.TitleRightTextBean
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.TitleIconBean
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.createTagListBean
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.SpaceViewBean
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.TextItem
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.MultipleTextItem
import com.ss.android.homed.pu_feed_card.bean.ImageList
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2
import kotlin.LazyThreadSafetyMode

/**
 * Every ImageListModel member is forwarded to mImageListDataHelper through Kotlin delegation,
 * except updateData, which is overridden below. By default the delegate is an ImageListModelImpl
 * built on the application context, so a caller only has to supply the callback.
 */
class BusinessInfoDataHelper constructor(private val mInfoPageDataHelperNotify: InfoDataHelperCallback,
                                         private val mImageListDataHelper: ImageListModel = ImageListModelImpl(AppContext2.getApplication2()))
    : SparseCache<Identifiable>, ImageListModel by mImageListDataHelper {

    // 商家信息
    private var businessInfo: BusinessInfo? = null

    // 评论权限
    var commentPermission: CommentPermission? = null

    // 账号类型
    var accountType = 2

    // 亮点的名字
    val highlightNames by lazy { mutableListOf<String>() }

    // 亮点对应的ID
    val highlightIds by lazy { mutableListOf<Long>() }

    // 所有的ui item
    override val entries: LongSparseArray<Identifiable> get() {
        // Returns the same lazily created map on every call, so items put through entries during
        // buildItems are the ones the SparseCache side exposes.
        return uiItemMap
    }

    /**
     * Created on first access without synchronization. LongSparseArray keeps its keys sorted, so
     * walking it by index gives key order, not insertion order. For example, business time
     * (8388608) comes after the service keys 16384 to 4194304, even though it is put in the
     * base-info block.
     */
    private val uiItemMap by lazy(LazyThreadSafetyMode.NONE) { LongSparseArray<Identifiable>() }


    /**
     * businessInfo has no public setter, so the value returned here changes only through
     * updateBusinessInfo.
     */
    fun getBusinessInfo(): BusinessInfo? {
        return businessInfo
    }

    /**
     * Rebuilds every item from the current businessInfo, accountType and delegate image state. It
     * must run after those are set; updateBusinessInfo handles that ordering.
     */
    fun buildItems() {

        // Called before any put, so the rebuild starts from the helper's cleared state.
        SparseCache.CacheHelper.clearCache(this)

        // Pairs each block title that was actually added with its key. It is matched against
        // mTabList at the end to fill highlightNames and highlightIds.
        val title2IdMap = mutableListOf<Pair<String, Long>>()

        // 所有的左边距
        val menuSpanStart = UIUtils.dpToPx(
                if (UserTypeHelper.CompanyTypeChecker.isCompany(accountType)) 20
                else 16
        )
        // 所有的右边距
        val menuSpanEnd = UIUtils.dpToPx(
                if (UserTypeHelper.CompanyTypeChecker.isCompany(accountType)) 20
                else 16
        )
        // 内容左边距
        val menuContentSpanStart = UIUtils.dpToPx(
                if (UserTypeHelper.CompanyTypeChecker.isCompanyType(accountType)) 73
                else 69
        )

        // Base-info block: every bean here carries 1 as its second argument. The top spacer (key
        // 2, topMargin 0) and bottom spacer (8192) are added whenever baseInfo is non-null, even
        // if every field below is null or blank.
        businessInfo?.baseInfo?.let {
            // 顶部分割线
            entries.put(2L, SpaceViewBean(2L, 1L, topMargin = 0))
            // 标题
            it.mQualificationInfoTitle?.let { str ->
                if (str.isNotBlank()) {
                    // Only a non-blank title is shown and recorded for highlight matching.
                    val bean = TitleRightTextBean(1L, 1L, str, marginLeft = menuSpanStart, marginRight = menuSpanEnd)
                    entries.put(1L, bean)
                    title2IdMap.add(str to 1L)
                }
            }
            // 商家品牌名称
            it.mCompanyName?.let { str ->
                if (str.isNotBlank()) {
                    // The label depends on isCompanyType: "公司名称" when it is true and "品牌名称"
                    // otherwise. The value is the same mCompanyName either way.
                    val title = if (UserTypeHelper.CompanyTypeChecker.isCompanyType(accountType)) "公司名称" else "品牌名称"
                    val bean = SingleTextBean(4L, 1L, title, str, marginLeft = menuSpanStart, marginRight = menuSpanEnd, contentMarginLeft = menuContentSpanStart)
                    entries.put(4L, bean)
                }
            }
            // 成立时间
            it.mEstablishedTime?.let { str ->
                if (str.isNotBlank()) {
                    // Each text row follows one pattern: a null or blank value skips the row
                    // entirely, so no empty label is ever shown.
                    val bean = SingleTextBean(8L, 1L, "成立时间", str, marginLeft = menuSpanStart, marginRight = menuSpanEnd, contentMarginLeft = menuContentSpanStart)
                    entries.put(8L, bean)
                }
            }
            // 公司法人
            it.mLegalPerson?.let { str ->
                if (str.isNotBlank()) {
                    // Same skip rule as the rows above: the legal-person row exists only for a
                    // non-blank value.
                    val bean = SingleTextBean(16L, 1L, "公司法人", str, marginLeft = menuSpanStart, marginRight = menuSpanEnd, contentMarginLeft = menuContentSpanStart)
                    entries.put(16L, bean)
                }
            }
            // 注册资金
            it.mRegisteredCapital?.let { str ->
                if (str.isNotBlank()) {
                    // Registered capital is shown as the raw string, with no parsing or
                    // formatting.
                    val bean = SingleTextBean(32L, 1L, "注册资金", str, marginLeft = menuSpanStart, marginRight = menuSpanEnd, contentMarginLeft = menuContentSpanStart)
                    entries.put(32L, bean)
                }
            }
            // 营业执照
            it.mLicensePicList?.let { list ->
                if (list.isNotEmpty()) {
                    // The license title row (64) and its image row (128) are added together, and
                    // only when the picture list is non-empty.
                    val bean = SingleTextBean(64L, 1L, "营业执照", marginLeft = menuSpanStart, marginRight = menuSpanEnd, contentMarginLeft = menuContentSpanStart)
                    entries.put(64L, bean)
                    val imageBean = ImageListBean(128L, 1L, list, marginLeft = menuSpanStart, marginRight = menuSpanEnd)
                    entries.put(128L, imageBean)
                }
            }
            // 营业时间
            it.mBusinessTime?.let { str ->
                if (str.isNotBlank()) {
                    // Uses key 8388608, far above the other base-info keys, so in the map's sorted
                    // key order it falls after the service-block items.
                    val bean = SingleTextBean(8388608L, 1L, "营业时间", str, marginLeft = menuSpanStart, marginRight = menuSpanEnd, contentMarginLeft = menuContentSpanStart)
                    entries.put(8388608L, bean)
                }
            }
            // 品牌商标号
            it.mBrandNumber?.let { str ->
                if (str.isNotBlank()) {
                    // This row uses a wider content start than menuContentSpanStart: 92 dp versus
                    // 73 dp when isCompanyType is true, and 88 dp versus 69 dp otherwise.
                    val titleSpanStart = UIUtils.dpToPx(
                            if (UserTypeHelper.CompanyTypeChecker.isCompanyType(accountType)) 92
                            else 88
                    )
                    val bean = SingleTextBean(256L, 1L, "品牌商标号", str, marginLeft = menuSpanStart, marginRight = menuSpanEnd, contentMarginLeft = titleSpanStart)
                    entries.put(256L, bean)
                }
            }
            // 品牌介绍
            it.mBrandIntroduce?.let { str ->
                if (str.isNotBlank()) {
                    // The brand introduction uses FoldTextBean rather than SingleTextBean, so this
                    // text goes into a fold-capable item.
                    val bean = FoldTextBean(512L, 1L, "品牌介绍", str, marginLeft = menuSpanStart, marginRight = menuSpanEnd, contentMarginLeft = menuContentSpanStart)
                    entries.put(512L, bean)
                }
            }
            // 经营范围
            it.mBrandBusinessScope?.let { list ->
                if (list.isNotEmpty()) {
                    // Scope entries are joined with "、"; for example ["设计", "施工"] becomes "设计、施工".
                    val value = list.joinToString("、")
                    val bean = SingleTextBean(1024L, 1L, "经营范围", value, marginLeft = menuSpanStart, marginRight = menuSpanEnd, contentMarginLeft = menuContentSpanStart)
                    entries.put(1024L, bean)
                }
            }
            // 品牌商标
            it.mBrandTM?.let { list ->
                if (list.isNotEmpty()) {
                    // Like the license, the trademark title (2048) and its image list (4096) are
                    // added only as a pair.
                    val bean = SingleTextBean(2048L, 1L, "品牌商标", marginLeft = menuSpanStart, marginRight = menuSpanEnd, contentMarginLeft = menuContentSpanStart)
                    entries.put(2048L, bean)
                    val imageBean = ImageListBean(4096L, 1L, list, marginLeft = menuSpanStart, marginRight = menuSpanEnd)
                    entries.put(4096L, imageBean)
                }
            }
            // 底部 模块间隔
            entries.put(8192L, SpaceViewBean(8192L, 1L))
        }

        // Service block: its items carry 2 as the second argument, and it ends with spacer
        // 33554432, which is added whenever serviceInfo is non-null.
        businessInfo?.serviceInfo?.let {
            // title
            it.getTitle()?.let { str ->
                if (str.isNotBlank()) {
                    val bean = TitleRightTextBean(16384L, 2L, str, marginLeft = menuSpanStart, marginRight = menuSpanEnd)
                    entries.put(16384L, bean)
                    title2IdMap.add(str to 16384L)
                }
            }
            // 服务区域
            it.getRegions()?.let { list ->
                if (list.isNotEmpty()) {
                    val value = list.joinToString("、")
                    // Regions are joined with "、" and shown in a fold item. The bean also takes
                    // serviceInfo's getLabel() as labelText.
                    val bean = FoldTextBean(131072L, 2L, "服务区域", value, labelText = it.getLabel(), marginLeft = menuSpanStart, marginRight = menuSpanEnd, contentMarginLeft = menuContentSpanStart)
                    entries.put(131072L, bean)
                }
            }
            // 装修均价
            it.getAvgPrice()?.let { str ->
                if (str.isNotBlank()) {
                    val bean = SingleTextBean(262144L, 2L, "装修均价", str, marginLeft = menuSpanStart, marginRight = menuSpanEnd, contentMarginLeft = menuContentSpanStart)
                    entries.put(262144L, bean)
                }
            }
            // 服务保障
            it.getGuarantee()?.let { list ->
                if (list.isNotEmpty()) {
                    // Each guarantee becomes a TitleIconBean with its title, its description and a
                    // fixed drawable id. The row is put only when the mapped list is non-empty.
                    val guaranteeList = list.mapTo(ArrayList<TitleIconBean>()) { item ->
                        // 保障图标的 drawable 资源
                        TitleIconBean(item.getTitle(), item.getDescription(), 2131231734)
                    }.takeIf { toMutableList ->
                        toMutableList.isNotEmpty()
                    }
                    if (guaranteeList != null) {
                        val bean = MultipleTextItem(16777216L, 2L, "服务保障", guaranteeList, marginLeft = menuSpanStart, marginRight = menuSpanEnd, contentMarginLeft = menuContentSpanStart)
                        entries.put(16777216L, bean)
                    }
                }
            }
            // 公司规模
            it.getCompanyScale()?.let { list ->
                val displayBeanList: MutableList<TitleIconBean> = ArrayList()
                // Up to three scale parts are shown in the fixed order designer, leader, site.
                // Blank ones are dropped, and the row is left out if all three are missing.
                list.designerCount?.let { str ->
                    if (str.isNotBlank()) {
                        val bean = TitleIconBean(str)
                        displayBeanList.add(bean)
                    }
                }
                list.leaderCount?.let { str ->
                    if (str.isNotBlank()) {
                        val bean = TitleIconBean(str)
                        displayBeanList.add(bean)
                    }
                }
                list.siteCount?.let { str ->
                    if (str.isNotBlank()) {
                        val bean = TitleIconBean(str)
                        displayBeanList.add(bean)
                    }
                }
                if (displayBeanList.isNotEmpty()) {
                    val bean = MultipleTextItem(524288L, 2L, "公司规模", displayBeanList, marginLeft = menuSpanStart, marginRight = menuSpanEnd, contentMarginLeft = menuContentSpanStart)
                    entries.put(524288L, bean)
                }
            }
            // 品牌介绍
            it.getDescription()?.let { str ->
                if (str.isNotBlank()) {
                    val bean = FoldTextBean(2097152L, 2L, "品牌介绍", str, marginLeft = menuSpanStart, marginRight = menuSpanEnd, contentMarginLeft = menuContentSpanStart)
                    entries.put(2097152L, bean)
                }
            }
            // 官方店铺
            it.getOfficialShop()?.let { bean ->
                val merchantBean = SingleTextBean(4194304L, 2L, "官方店铺", bean.getShopName(), marginLeft = menuSpanStart, marginRight = menuSpanEnd, contentMarginLeft = menuContentSpanStart, isWrapHeight = true)
                entries.put(4194304L, merchantBean)
            }
            // 经营范围（图标与颜色均为资源 id）
            it.getSellRange()?.let { list ->
                val displayBeanList: MutableList<TextItem> = ArrayList()
                // Unsupported entries stay in the list. isSupported only switches between two icon
                // ids and two color resources, with the color resolved through ContextCompat
                // against the application context.
                list.forEach { item ->
                    displayBeanList.add(TextItem(item.text, if (item.isSupported) 2131232843 else 2131232844, textColor = ContextCompat.getColor(AppContext2.getApplication2(), if (item.isSupported) 2131099711 else 2131100088)))
                }
                if (displayBeanList.isNotEmpty()) {
                    val bean = TitleMultipleTextBean(1048576L, 2L, "经营范围", displayBeanList, marginLeft = menuSpanStart, marginRight = menuSpanEnd, contentMarginLeft = menuContentSpanStart)
                    entries.put(1048576L, bean)
                }

            }
            // 服务方式
            it.getServiceType()?.let { list ->
                val displayBeanList: MutableList<TextItem> = ArrayList()
                // Same mapping as the scope row, but through the getText()/isSupported() accessors
                // of the service-type items.
                list.forEach { item ->
                    displayBeanList.add(TextItem(item.getText(), if (item.isSupported()) 2131232843 else 2131232844, textColor = ContextCompat.getColor(AppContext2.getApplication2(), if (item.isSupported()) 2131099711 else 2131100088)))
                }
                if (displayBeanList.isNotEmpty()) {
                    val bean = TitleMultipleTextBean(32768L, 2L, "服务方式", displayBeanList, marginLeft = menuSpanStart, marginRight = menuSpanEnd, contentMarginLeft = menuContentSpanStart)
                    entries.put(32768L, bean)
                }
            }
            // 装修范围
            it.getDecorateRange()?.let { list ->
                val displayBeanList: MutableList<TextItem> = ArrayList()
                // Same supported/unsupported mapping for the decoration range. The row is omitted
                // only when the source list is empty.
                list.forEach { item ->
                    displayBeanList.add(TextItem(item.text, if (item.isSupported) 2131232843 else 2131232844, textColor = ContextCompat.getColor(AppContext2.getApplication2(), if (item.isSupported) 2131099711 else 2131100088)))
                }
                if (displayBeanList.isNotEmpty()) {
                    val bean = TitleMultipleTextBean(65536L, 2L, "装修范围", displayBeanList, marginLeft = menuSpanStart, marginRight = menuSpanEnd, contentMarginLeft = menuContentSpanStart)
                    entries.put(65536L, bean)
                }
            }
            // 底部 模块间隔
            entries.put(33554432L, SpaceViewBean(33554432L, 2L))
        }

        // Merchant-notes block: its items carry 3 as the second argument, and spacer 8589934592 is
        // added whenever merchantNotes is non-null. Keys from 2147483648 up exceed Int range,
        // which is why every key is a Long.
        businessInfo?.merchantNotes?.let {
            // 资质荣誉标题
            it.getNotesTitle()?.let { str ->
                if (str.isNotBlank()) {
                    val bean = TitleRightTextBean(67108864L, 3L, str, marginLeft = menuSpanStart, marginRight = menuSpanEnd)
                    entries.put(67108864L, bean)
                    title2IdMap.add(str to 67108864L)
                }
            }
            // 认证时间
            it.getAuthorizationTime()?.let { str ->
                if (str.isNotBlank()) {
                    val bean = SingleTextBean(134217728L, 3L, "认证时间", str, marginLeft = menuSpanStart, marginRight = menuSpanEnd, contentMarginLeft = menuContentSpanStart)
                    entries.put(134217728L, bean)
                }
            }
            // 有效期
            it.getPeriodValidate()?.let { str1 ->
                if (str1.isNotBlank()) {
                    // The only row here that passes a titleRightIcon, a fixed drawable id next to
                    // the validity label.
                    val bean = SingleTextBean(268435456L, 3L, "有效期", str1, titleRightIcon = 2131231733, marginLeft = menuSpanStart, marginRight = menuSpanEnd, contentMarginLeft = menuContentSpanStart)
                    entries.put(268435456L, bean)
                }
            }
            // 证书图片列表
            it.getHonorPicCount().takeIf { itemCount -> itemCount > 0 }?.let { _ ->
                it.getHonorPics()?.takeIf { list -> list.isNotEmpty() }?.mapNotNull { bean ->
                    UserCenterUtils.compressImage(bean, UIUtils.dpToPx(120), 1.0f, 1.0f, -2).imageInfo
                }?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                    if (it.getHonorPicCount() > 0) {
                        // The count text comes from getHonorPicCount(), not from the list size.
                        // For example, a count of 5 with 3 images that compress successfully shows
                        // "共5张" above 3 images.
                        val bean = SingleTextBean(2147483648L, 3L, "荣誉证书", "共${it.getHonorPicCount()}张", marginLeft = menuSpanStart, marginRight = menuSpanEnd, contentMarginLeft = menuContentSpanStart)
                        entries.put(2147483648L, bean)
                    }
                    // Each honor picture goes through UserCenterUtils.compressImage at 120 dp, and
                    // any picture whose imageInfo is null is dropped. If none remain, neither the
                    // title row nor the image row is added.
                    val imageBean = ImageListBean(4294967296L, 3L, list, marginLeft = menuSpanStart, marginRight = menuSpanEnd)
                    entries.put(4294967296L, imageBean)
                }
            }
            // 荣誉标签
            it.getHonorMedals()?.let { list ->
                if (list.isNotEmpty()) {
                    val bean = SingleTextBean(536870912L, 3L, "荣誉标签", marginLeft = menuSpanStart, marginRight = menuSpanEnd, contentMarginLeft = menuContentSpanStart)
                    entries.put(536870912L, bean)
                    // Tag beans come from createTagListBean under key 1073741824, directly after
                    // their title row under key 536870912.
                    val tagBean = createTagListBean(it.getHonorMedals(), 1073741824L, 3L, marginLeft = menuSpanStart, marginRight = menuSpanEnd)
                    entries.put(1073741824L, tagBean)

                }
            }
            // 荣誉证书模块底部间隔
            entries.put(8589934592L, SpaceViewBean(8589934592L, 3L))
        }

        // The store block is considered when shopRealView has a non-blank title or when mTabList
        // contains "门店实景". Without either, the delegate is reset below.
        val storeInfo = businessInfo?.shopRealView
        val hasFeatureStore = storeInfo?.title?.let { it.isNotBlank() } ?: false
        if (hasFeatureStore || (businessInfo?.mTabList?.contains("门店实景") == true)) {
            // Even when the store block is considered, its title and divider appear only if the
            // delegate holds images and totalNum is above 0.
            if (mImageListDataHelper.imageList != null && !mImageListDataHelper.imageList.isNullOrEmpty() && mImageListDataHelper.totalNum > 0) {
                // totalNum is read through the delegation, so it is the delegate's current value;
                // for example, 12 gives "共12张".
                val storeTitleBean = TitleRightTextBean(17179869184L, 4L, "门店实景", "共${totalNum}张", menuSpanStart, menuSpanEnd)
                entries.put(17179869184L, storeTitleBean)
                // 分割线
                entries.put(68719476736L, DividerUiBean(viewType = 68719476736L))
                // Only a store title that is actually shown is recorded, so "门店实景" can become a
                // highlight only when photos exist.
                title2IdMap.add("门店实景" to 17179869184L)
            }
        } else {
            // Builds an empty first page (offset "0", no more pages, totals 0) and loads it into
            // the delegate. Without the store block, no earlier images stay behind.
            val list = ImageList()
            list.offset = "0"
            list.offsetInt = 0
            list.isHasMore = false
            list.totalNum = 0
            list.total = 0
            mImageListDataHelper.updateData("0", list)
            // Removes the store title and divider keys so that neither remains in entries when the
            // block is absent.
            entries.remove(17179869184L)
            entries.remove(68719476736L)
        }
        // A section title becomes a highlight only when its exact text appears in highlightTags.
        // The lists are cleared first, so each build holds only the highlights of the current data.
        highlightNames.clear()
        // Matching is done in title2IdMap order: base, service, notes, then store. highlightNames
        // and highlightIds therefore stay index-aligned; for example, "门店实景" lines up with
        // 17179869184.
        highlightIds.clear()
        title2IdMap.forEach { pair ->
            businessInfo?.mTabList?.let { tags ->
                if (tags.contains(pair.first)) {
                    highlightNames.add(pair.first)
                    highlightIds.add(pair.second)
                }
            }
        }
    }

    /**
     * Order matters: the images must reach the delegate before buildItems, which reads imageList
     * and totalNum to decide on the store block. The callback fires only after the rebuild.
     */
    fun updateBusinessInfo(businessInfo: BusinessInfo, list: ImageList?) {
        this.businessInfo = businessInfo

        // This calls the delegate directly, not the overridden updateData, so onImagesChanged does
        // not fire here; onDataChanged is sent instead.
        mImageListDataHelper.updateData("0", list)
        buildItems()
        mInfoPageDataHelperNotify.onDataChanged()
    }

    /**
     * Handles image updates after the first load by wrapping the delegate so the callback can
     * compare the old list with the new one.
     */
    override fun updateData(offset: String?, images: ImageList?): Boolean {
        // Builds a separate ImageList that holds the current elements plus offset, isHasMore,
        // total and totalNum, captured before the delegate changes its own list.
        val oldImageList = ImageList()
        oldImageList.addAll(mImageListDataHelper.imageList)
        oldImageList.offset = mImageListDataHelper.imageList.offset
        oldImageList.isHasMore = mImageListDataHelper.imageList.isHasMore
        oldImageList.total = mImageListDataHelper.imageList.total
        oldImageList.totalNum = mImageListDataHelper.imageList.totalNum

        val result = mImageListDataHelper.updateData(offset, images)

        // The callback gets the snapshot and the delegate's list after the update. The delegate's
        // return value is passed back unchanged.
        mInfoPageDataHelperNotify.onImagesChanged(oldImageList, mImageListDataHelper.imageList)

        return result
    }
}
