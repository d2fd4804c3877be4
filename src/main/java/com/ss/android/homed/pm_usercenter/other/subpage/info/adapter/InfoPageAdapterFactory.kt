/*
 * Builds the info page's section adapters from a bit mask of view types. Each helper tests one bit
 * of viewTypeMask and, when it is set, builds one adapter, hands it the shared
 * BusinessInfoDataHelper and stores it under its view type. The case grid and its load-more footer
 * are built inline, using casts on the callback and the data helper. The entries are then
 * reordered by the caller's priority list into an insertion-ordered map, so the order of the add
 * calls does not decide the display order.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.ss.android.homed.pm_usercenter.imagelist.adapter.ImageListAdapter
import com.ss.android.homed.pm_usercenter.imagelist.adapter.ImageListAdapterListener
import com.ss.android.homed.pm_usercenter.imagelist.model.ImageListModel
import com.ss.android.homed.pm_usercenter.other.adapter.common.LoadMoreAdapter
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.subpage.info.datahelper.BusinessInfoDataHelper
import com.evsaria.android.uikit.utils.UIUtils

/**
 * 创建adapters
 */
fun createAdapterMap(viewTypeMask: Long, dataHelper: BusinessInfoDataHelper, infoPageAdapterClick: InfoAdapterCallbacks, viewTyePriorityList: List<Long>, otherPageClientShowHelper: ClientShowManager): Map<Long, DelegateAdapter.Adapter<*>> {
    // Maps each view type to its position in the priority list; if a type appears twice, associate
    // keeps the later index. Example: [1L shl 13, LAYOUT_HEADER_TITLE_BABY] gives {8192 to 0, 1 to
    // 1}. In the final sort, types missing from this map fall back to Int.MAX_VALUE. sortedBy is
    // stable, so those types keep the HashMap's iteration order, not the order they were added.
    val typePriorityIndex = viewTyePriorityList.withIndex().associate { it.value to it.index }

    val adapterList: HashMap<Long, DelegateAdapter.Adapter<*>>

    // Created once per call and passed to all three horizontal image list adapters below, so they
    // share a single pool of recycled views.
    val sharedPool = RecyclerView.RecycledViewPool()

    adapterList = hashMapOf()
    // The map is keyed by view type, so each type ends up with at most one adapter, and a second
    // add for the same type would replace the first. Example: with viewTypeMask = 0b101,
    // LAYOUT_HEADER_TITLE_BABY (1) passes its bit test and gets an adapter.
    // LAYOUT_HEADER_DIVIDE_NORMAL (2) gives 0b101 and 2 = 0, so it is skipped.
    adapterList.run {
        addDividerAdapter(this, InfoPageViewTypes.LAYOUT_HEADER_DIVIDE_NORMAL, viewTypeMask, dataHelper, otherPageClientShowHelper)
        // The same infoPageAdapterClick is handed to the helpers under different parameter types
        // (InfoEditMarker, TimeSelectionListener, InfoSelectionMarker, InfoTextListener,
        // InfoAdapterMarker, TextChangeListener, ItemClickListener), so its type must conform to
        // all of them for these calls to compile.
        addTitleAdapter(this, InfoPageViewTypes.LAYOUT_HEADER_TITLE_BABY, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addSingleTextAdapter(this, InfoPageViewTypes.LAYOUT_HEADER_ITEM_BABY_NAME, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addSingleTextAdapter(this, InfoPageViewTypes.LAYOUT_HEADER_ITEM_BABY_BIRTHDAY, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addSingleTextAdapter(this, InfoPageViewTypes.LAYOUT_HEADER_ITEM_BABY_GENDER, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addSingleTextAdapter(this, InfoPageViewTypes.LAYOUT_HEADER_ITEM_BABY_HOMETOWN, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addSingleTextAdapter(this, InfoPageViewTypes.LAYOUT_HEADER_ITEM_CURRENT_LIVETON, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addHorizontalImageListAdapter(this, InfoPageViewTypes.LAYOUT_HEADER_ITEM_LIVING_PHOTO_SHOW, viewTypeMask, dataHelper, infoPageAdapterClick, sharedPool, otherPageClientShowHelper)
        addSingleTextAdapter(this, InfoPageViewTypes.LAYOUT_HEADER_ITEM_HOMED_TIME, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addFoldTextAdapter(this, InfoPageViewTypes.LAYOUT_HEADER_ITEM_INTRODUCE, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addSingleTextAdapter(this, InfoPageViewTypes.LAYOUT_HEADER_ITEM_COMPANY_NAME, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addSingleTextAdapter(this, InfoPageViewTypes.LAYOUT_HEADER_ITEM_OFFICE_PHONE, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)

        // Raw bit 12 has no named constant. It gets the same kind of horizontal image list adapter
        // and the same shared pool as the living-photo row.
        addHorizontalImageListAdapter(this, 1L shl 12, viewTypeMask, dataHelper, infoPageAdapterClick, sharedPool, otherPageClientShowHelper)
    }

    // Splitting the calls into three run blocks has no effect on the result; all of them fill the
    // same map.
    adapterList.run {
        addDividerAdapter(this, 1L shl 13, viewTypeMask, dataHelper, otherPageClientShowHelper)
        addTitleAdapter(this, 1L shl 14, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addFoldTextAdapter(this, InfoPageViewTypes.LAYOUT_PART_PERSONAL_STATEMENT, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addSingleTextAdapter(this, InfoPageViewTypes.LAYOUT_ROW_EVALUATE_SERVER_ATTITUDE, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addVerticalMultipleTextAdapter(this, InfoPageViewTypes.LAYOUT_PART_DECLARATION_NOTICE, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addFoldTextAdapter(this, 1L shl 21, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addSingleTextAdapter(this, InfoPageViewTypes.LAYOUT_PART_USER_EXPERIENCE, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addVerticalMultipleTextAdapter(this, InfoPageViewTypes.LAYOUT_STRENGTH_NOTICE, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
    }

    adapterList.run {
        addMultipleTextAdapter(this, 1L shl 20, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addMultipleTextAdapter(this, 1L shl 15, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addMultipleTextAdapter(this, InfoPageViewTypes.LAYOUT_HEADER_ITEM_COMPANY_AND_INTRODUCE, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addSingleTextAdapter(this, 1L shl 22, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addDividerAdapter(this, InfoPageViewTypes.LAYOUT_HEADER_DIVIDE_BUSINESS, viewTypeMask, dataHelper, otherPageClientShowHelper)
        addTitleAdapter(this, InfoPageViewTypes.LAYOUT_HEADER_TITLE_COMPANY, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addSingleTextAdapter(this, 1L shl 27, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addSingleTextAdapter(this, 1L shl 28, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addSingleTextAdapter(this, 1L shl 29, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addTagListAdapter(this, InfoPageViewTypes.LAYOUT_ITEM_BUSINESS_INFO_TAG, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addSingleTextAdapter(this, InfoPageViewTypes.LAYOUT_ITEM_BUSINESS_INFO_EXTRA_TEXT, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
        addHorizontalImageListAdapter(this, 1L shl 32, viewTypeMask, dataHelper, infoPageAdapterClick, sharedPool, otherPageClientShowHelper)

        addDividerAdapter(this, 1L shl 33, viewTypeMask, dataHelper, otherPageClientShowHelper)

        addTitleAdapter(this, 1L shl 34, viewTypeMask, dataHelper, infoPageAdapterClick, otherPageClientShowHelper)
    }

    // The infix and binds tighter than >, so this tests (viewTypeMask and LAYOUT_CASE_GRID) > 0,
    // which holds when bit 35 is set. Both casts below throw ClassCastException unless the
    // callback also implements ImageListAdapterListener and dataHelper is an ImageListModel.
    if (viewTypeMask and InfoPageViewTypes.LAYOUT_CASE_GRID > 0) {
        val mCaseAdapter = ImageListAdapter(
            infoPageAdapterClick as ImageListAdapterListener,
            UIUtils.dpToPx(20),
            UIUtils.dpToPx(16)
        )
        // The grid reads its items from the same dataHelper object that every other adapter
        // receives.
        mCaseAdapter.onData(dataHelper as ImageListModel)
        adapterList[InfoPageViewTypes.LAYOUT_CASE_GRID] = mCaseAdapter

        // This check is nested inside the grid check, so a mask with bit 36 set but bit 35 clear
        // gets no footer adapter.
        if (viewTypeMask and InfoPageViewTypes.LAYOUT_FOOTER_LOAD_MORE > 0) {
            val loadMoreAdapter =
                LoadMoreAdapter<BusinessInfoDataHelper>(InfoPageViewTypes.LAYOUT_FOOTER_LOAD_MORE)
            loadMoreAdapter.onData(dataHelper)
            adapterList[InfoPageViewTypes.LAYOUT_FOOTER_LOAD_MORE] = loadMoreAdapter // 用于案例加载更多
        }
    }

    // 按优先级列表排序，不在列表中的排在最后
    return adapterList.entries
        .sortedBy { typePriorityIndex[it.key] ?: Int.MAX_VALUE }
        .associate { it.key to it.value }
}

/**
 * 添加标题模块的adapter
 */
private fun addTitleAdapter(map: HashMap<Long, DelegateAdapter.Adapter<*>>, viewType: Long, viewTypeMask: Long, dataHelper: BusinessInfoDataHelper, infoEditMarker: InfoEditMarker, otherPageClientShowHelper: ClientShowManager) {
    // Every helper uses this same test. viewTypeMask and viewType is nonzero only when that type's
    // single bit is set, and > 0 is enough because no type uses bit 63. Data is set before the
    // adapter is stored, so every adapter in the map already holds the data helper.
    if (viewTypeMask and viewType > 0) {
        val adapter = InfoPageTitleAdapter(viewType, infoEditMarker, otherPageClientShowHelper)
        adapter.setData(dataHelper)
        map.put(viewType, adapter)
    }
}

/**
 * 添加单个文字描述模块的adapter
 */
private fun addSingleTextAdapter(map: HashMap<Long, DelegateAdapter.Adapter<*>>, viewType: Long, viewTypeMask: Long, dataHelper: BusinessInfoDataHelper, textChangeListener: TimeSelectionListener, otherPageClientShowHelper: ClientShowManager) {
    // Besides the named rows, this helper serves raw bits 22, 27, 28 and 29. Each call creates its
    // own InfoPageSingleTextAdapter carrying its viewType.
    if (viewTypeMask and viewType > 0) {
        val adapter = InfoPageSingleTextAdapter(viewType, textChangeListener, otherPageClientShowHelper)
        adapter.setData(dataHelper)
        map.put(viewType, adapter)
    }
}

/**
 * 添加多文本模块的adapter
 */
private fun addMultipleTextAdapter(map: HashMap<Long, DelegateAdapter.Adapter<*>>, viewType: Long, viewTypeMask: Long, dataHelper: BusinessInfoDataHelper, onItemClick: InfoSelectionMarker, otherPageClientShowHelper: ClientShowManager) {
    // Used for raw bits 15 and 20 and for LAYOUT_HEADER_ITEM_COMPANY_AND_INTRODUCE.
    if (viewTypeMask and viewType > 0) {
        val adapter = InfoPageMultipleTextAdapter(viewType, onItemClick, otherPageClientShowHelper)
        adapter.setData(dataHelper)
        map.put(viewType, adapter)
    }
}

/**
 * Builds an InfoPageVerticalMultipleTextAdapter under the same bit test as the other helpers. It
 * is used for LAYOUT_PART_DECLARATION_NOTICE and LAYOUT_STRENGTH_NOTICE.
 */
private fun addVerticalMultipleTextAdapter(map: HashMap<Long, DelegateAdapter.Adapter<*>>, viewType: Long, viewTypeMask: Long, dataHelper: BusinessInfoDataHelper, infoTextListener: InfoTextListener, otherPageClientShowHelper: ClientShowManager) {
    if (viewTypeMask and viewType > 0) {
        val adapter = InfoPageVerticalMultipleTextAdapter(viewType, infoTextListener, otherPageClientShowHelper)
        adapter.setData(dataHelper)
        map.put(viewType, adapter)
    }
}

/**
 * 添加可折叠的文本模块的adapter
 */
private fun addFoldTextAdapter(map: HashMap<Long, DelegateAdapter.Adapter<*>>, viewType: Long, viewTypeMask: Long, dataHelper: BusinessInfoDataHelper, infoAdapterMarker: InfoAdapterMarker, otherPageClientShowHelper: ClientShowManager) {
    // Serves LAYOUT_HEADER_ITEM_INTRODUCE, LAYOUT_PART_PERSONAL_STATEMENT and raw bit 21.
    // map[viewType] = adapter is the same operation as the put used in the other helpers.
    if (viewTypeMask and viewType > 0) {
        val adapter = InfoPageFoldTextAdapter(viewType, infoAdapterMarker, otherPageClientShowHelper)
        adapter.setData(dataHelper)
        map[viewType] = adapter
    }
}

// 图片展示模块的adapter
private fun addHorizontalImageListAdapter(map: HashMap<Long, DelegateAdapter.Adapter<*>>, viewType: Long, viewTypeMask: Long, dataHelper: BusinessInfoDataHelper, infoTextListener: TextChangeListener, sharedPool: RecyclerView.RecycledViewPool, otherPageClientShowHelper: ClientShowManager) {
    // This is the only helper that takes the shared pool, which goes straight to the adapter
    // constructor. It is used for LAYOUT_HEADER_ITEM_LIVING_PHOTO_SHOW and raw bits 12 and 32.
    if (viewTypeMask and viewType > 0) {
        val adapter = InfoPageHorizontalImageListAdapter(viewType, sharedPool, infoTextListener, otherPageClientShowHelper)
        adapter.setData(dataHelper)
        map.put(viewType, adapter)
    }
}

/**
 * 添加tag列表展示模块的adapter
 */
private fun addTagListAdapter(map: HashMap<Long, DelegateAdapter.Adapter<*>>, viewType: Long, viewTypeMask: Long, dataHelper: BusinessInfoDataHelper, infoAdapterClick: ItemClickListener, otherPageClientShowHelper: ClientShowManager) {
    // Only LAYOUT_ITEM_BUSINESS_INFO_TAG goes through this helper.
    if (viewTypeMask and viewType > 0) {
        val adapter = InfoPageTagListAdapter(viewType, infoAdapterClick, otherPageClientShowHelper)
        adapter.setData(dataHelper)
        map.put(viewType, adapter)
    }
}

/**
 * 添加展示分割线模块的adapter
 */
private fun addDividerAdapter(map: HashMap<Long, DelegateAdapter.Adapter<*>>, viewType: Long, viewTypeMask: Long, dataHelper: BusinessInfoDataHelper, otherPageClientShowHelper: ClientShowManager) {
    // Dividers take no click callback. They are built for LAYOUT_HEADER_DIVIDE_NORMAL,
    // LAYOUT_HEADER_DIVIDE_BUSINESS and raw bits 13 and 33.
    if (viewTypeMask and viewType > 0) {
        val adapter = InfoPageDividerAdapter(viewType, otherPageClientShowHelper)
        adapter.setData(dataHelper)
        map.put(viewType, adapter)
    }
}
