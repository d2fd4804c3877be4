/*
 * Turns a bit mask of page sections into the list adapters a business page shows, building one
 * adapter for each recognised bit that is set. All adapters share one NormalDataHelper, and most
 * also share the same click handler and ClientShowManager. Each adapter is stored under a key
 * equal to the bit it was built for, so callers can look one up by the same constant they test in
 * the mask. The entries are then ordered by their position in the caller's priority list and
 * returned in a LinkedHashMap whose iteration order is that order. The JvmName annotation gives
 * Java callers the class name BusinessAdapterFactory, and a type of 0 yields an empty map.
 */
@file:JvmName("BusinessAdapterFactory")

package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.adapter

import com.alibaba.android.vlayout.DelegateAdapter
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.imagelist.adapter.ImageListAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.business.BlankAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.business.BusinessDiscountActivityDetailAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.business.BusinessDiscountActivityFooterAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.business.DesignerTeamAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.business.GoodsListAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.business.QuoteInfoAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.business.QuoteToolAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.business.RealCaseListAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.business.SiteListAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.business.localbusiness.LocalBusinessAdapterA
import com.ss.android.homed.pm_usercenter.other.adapter.business.localbusiness.LocalBusinessAdapterB
import com.ss.android.homed.pm_usercenter.other.adapter.business.localbusiness.LocalBusinessAdapterC
import com.ss.android.homed.pm_usercenter.other.adapter.common.FooterAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.common.LoadMoreAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.common.ThreeDCaseAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.common.TitleAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.common.comment.CommentAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.common.comment.CommentEmptyAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.common.filter.FilterAdapter
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.datahelper.NormalDataHelper
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowListAdapter
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowListAdapter.ConfigBuilder
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2

/**
 * 按type中的位标记构建商品页各视图类型对应的adapter，并按优先级列表排序
 */
fun buildAdapters(
    type: Long,
    dataHelper: NormalDataHelper,
    adapterClick: NormalBusinessAdapter,
    viewTyePriorityList: List<Long>,
    clientShowHelper: ClientShowManager
): Map<Long, DelegateAdapter.Adapter<*>> {
    //记录每种类型在优先级列表中的下标，用于保证adapter的顺序
    val tabIndex = viewTyePriorityList.mapIndexed { index, l -> l to index }.toMap()
    // Every branch below writes a different key, so no adapter replaces another. For example, flag
    // 0x8L is stored under 8L. A plain HashMap is enough because the final order comes from the
    // sort at the end, not from the order of these checks.
    val adapterSet: HashMap<Long, DelegateAdapter.Adapter<*>> = hashMapOf()
    // In Kotlin, infix `and` binds tighter than `>`, so this tests (type and mask) > 0. Every mask
    // used here is at or below bit 56, so a set bit always gives a positive result. Here
    // 0x10000000000000L is 2^52, which is the decimal key 4503599627370496L used on the next
    // lines.
    if (type and 0x10000000000000L > 0) {
        val adapter = BlankAdapter<NormalDataHelper>()
        adapter.setData(dataHelper)
        adapterSet[4503599627370496L] = adapter
    }

    if (type and 0x20000000000000L > 0) {
        // Each title adapter is given the same key it is stored under. The last argument is true
        // in every TitleAdapter here except the one for bit 0x80000000000L.
        val adapter = TitleAdapter<NormalDataHelper>(adapterClick, 9007199254740992L, clientShowHelper, true)
        adapter.setData(dataHelper)
        adapterSet[9007199254740992L] = adapter
    }

    if (type and 0x40000000000000L > 0) {
        val adapter = QuoteInfoAdapter<NormalDataHelper>(adapterClick, clientShowHelper = clientShowHelper)
        adapter.setData(dataHelper)
        adapterSet[18014398509481984L] = adapter
    }

    if (type and 0x80000000000000L > 0) {
        val adapter = QuoteToolAdapter<NormalDataHelper>(adapterClick, clientShowHelper = clientShowHelper)
        adapter.setData(dataHelper)
        adapterSet[36028797018963968L] = adapter
    }

    if (type and 0x100000000000000L > 0) {
        // Unlike every other footer adapter in this function, this one is built without the
        // ClientShowManager.
        val adapter = FooterAdapter<NormalDataHelper>(adapterClick, 72057594037927936L)
        adapter.setData(dataHelper)
        adapterSet[72057594037927936L] = adapter
    }

    // The low bits start at 0x4. Bits 0x1, 0x2, 0x20 and 0x40 are never tested, so setting them in
    // type builds nothing.
    if (type and 4L > 0) {
        val adapter = TitleAdapter<NormalDataHelper>(adapterClick, 4L, clientShowHelper, true)
        adapter.setData(dataHelper)
        adapterSet[4L] = adapter
    }

    if (type and 8L > 0) {
        val adapter = GoodsListAdapter<NormalDataHelper>(adapterClick, clientShowHelper = clientShowHelper)
        adapter.setData(dataHelper)
        adapterSet[8L] = adapter
    }

    if (type and 0x10L > 0) {
        val adapter = FooterAdapter<NormalDataHelper>(adapterClick, 16L, clientShowHelper)
        adapter.setData(dataHelper)
        adapterSet[16L] = adapter
    }

    if (type and 0x80L > 0) {
        val adapter = TitleAdapter<NormalDataHelper>(adapterClick, 128L, clientShowHelper, true)
        adapter.setData(dataHelper)
        adapterSet[128L] = adapter
    }

    if (type and 0x100L > 0) {
        val adapter = BusinessDiscountActivityDetailAdapter<NormalDataHelper>(adapterClick, clientShowHelper = clientShowHelper)
        adapter.setData(dataHelper)
        adapterSet[256L] = adapter
    }

    if (type and 0x200L > 0) {
        val adapter = BusinessDiscountActivityFooterAdapter<NormalDataHelper>(adapterClick, clientShowHelper = clientShowHelper)
        adapter.setData(dataHelper)
        adapterSet[512L] = adapter
    }

    if (type and 0x400L > 0) {
        val adapter = TitleAdapter<NormalDataHelper>(adapterClick, 1024L, clientShowHelper, true)
        adapter.setData(dataHelper)
        adapterSet[1024L] = adapter
    }

    if (type and 0x800L > 0) {
        // FilterAdapter takes its key as the first argument, ahead of the click handler.
        // TitleAdapter and FooterAdapter take the key after the handler.
        val adapter = FilterAdapter<NormalDataHelper>(2048L, adapterClick, clientShowHelper)
        adapter.setData(dataHelper)
        adapterSet[2048L] = adapter
    }

    if (type and 0x1000L > 0) {
        val adapter = CommentAdapter<NormalDataHelper>(adapterClick, clientShowHelper = clientShowHelper)
        adapter.setData(dataHelper)
        adapterSet[4096L] = adapter
    }

    if (type and 0x2000L > 0) {
        // The empty-comment adapter gets no click handler, only the ClientShowManager.
        val adapter = CommentEmptyAdapter<NormalDataHelper>(clientShowHelper)
        adapter.setData(dataHelper)
        adapterSet[8192L] = adapter
    }

    if (type and 0x4000L > 0) {
        val adapter = FooterAdapter<NormalDataHelper>(adapterClick, 16384L, clientShowHelper)
        adapter.setData(dataHelper)
        adapterSet[16384L] = adapter
    }

    if (type and 0x8000L > 0) {
        val adapter = TitleAdapter<NormalDataHelper>(adapterClick, 32768L, clientShowHelper, true)
        adapter.setData(dataHelper)
        adapterSet[32768L] = adapter
    }

    // Bit 0x20000 is tested before 0x10000. This has no effect on the result, because only the
    // priority list decides the final order.
    if (type and 0x20000L > 0) {
        val adapter = FilterAdapter<NormalDataHelper>(131072L, adapterClick, clientShowHelper)
        adapter.setData(dataHelper)
        adapterSet[131072L] = adapter
    }

    if (type and 0x10000L > 0) {
        val adapter = RealCaseListAdapter<NormalDataHelper>(adapterClick, clientShowHelper)
        adapter.setData(dataHelper)
        adapterSet[65536L] = adapter
    }

    if (type and 0x40000L > 0) {
        val adapter = FooterAdapter<NormalDataHelper>(adapterClick, 262144L, clientShowHelper)
        adapter.setData(dataHelper)
        adapterSet[262144L] = adapter
    }

    if (type and 0x80000L > 0) {
        val adapter = TitleAdapter<NormalDataHelper>(adapterClick, 524288L, clientShowHelper, true)
        adapter.setData(dataHelper)
        adapterSet[524288L] = adapter
    }

    if (type and 0x100000L > 0) {
        val adapter = ThreeDCaseAdapter<NormalDataHelper>(adapterClick, clientShowHelper = clientShowHelper)
        adapter.setData(dataHelper)
        adapterSet[1048576L] = adapter
    }

    if (type and 0x200000L > 0) {
        val adapter = FooterAdapter<NormalDataHelper>(adapterClick, 2097152L, clientShowHelper)
        adapter.setData(dataHelper)
        adapterSet[2097152L] = adapter
    }
    if (type and 0x800000000000L > 0) {
        val adapter = TitleAdapter<NormalDataHelper>(adapterClick, 140737488355328L, clientShowHelper, true)
        adapter.setData(dataHelper)
        adapterSet[140737488355328L] = adapter
    }

    if (type and 0x1000000000000L > 0) {
        // For this adapter the argument order is key, ClientShowManager, click handler.
        val adapter = DesignerTeamAdapter<NormalDataHelper>(281474976710656L, clientShowHelper,adapterClick)
        adapter.setData(dataHelper)
        adapterSet[281474976710656L] = adapter
    }

    if (type and 0x2000000000000L > 0) {
        val adapter = FooterAdapter<NormalDataHelper>(adapterClick, 562949953421312L, clientShowHelper)
        adapter.setData(dataHelper)
        adapterSet[562949953421312L] = adapter
    }

    if (type and 0x1000000000L > 0) {
        val adapter = TitleAdapter<NormalDataHelper>(adapterClick, 68719476736L, clientShowHelper, true)
        adapter.setData(dataHelper)
        adapterSet[68719476736L] = adapter
    }

    if (type and 0x2000000000L > 0) {
        val adapter = SiteListAdapter<NormalDataHelper>(adapterClick, clientShowHelper)
        adapter.setData(dataHelper)
        adapterSet[137438953472L] = adapter
    }

    if (type and 0x4000000000L > 0) {
        val adapter = FooterAdapter<NormalDataHelper>(adapterClick, 274877906944L, clientShowHelper)
        adapter.setData(dataHelper)
        adapterSet[274877906944L] = adapter
    }

    if (type and 0x4000000L > 0) {
        val adapter = TitleAdapter<NormalDataHelper>(adapterClick, 67108864L, clientShowHelper, true)
        adapter.setData(dataHelper)
        adapterSet[67108864L] = adapter
    }

    if (type and 0x8000000L > 0) {
        // The horizontal margin is 20 dp, converted to pixels when this branch runs.
        var marginHorizontal = UIUtils.dpToPx(20)
        // ImageListAdapter gets no ClientShowManager. Its other arguments are the 20 dp margin, 12
        // dp (both in pixels) and the count 9.
        val adapter = ImageListAdapter(
            adapterClick,
            marginHorizontal,
            UIUtils.dpToPx(12),
            9
        )
        // This adapter receives the helper through onData instead of setData. The follow list and
        // load-more adapters below do the same.
        adapter.onData(dataHelper)
        adapterSet[134217728L] = adapter
    }

    if (type and 0x10000000L > 0) {
        val adapter = FooterAdapter<NormalDataHelper>(adapterClick, 268435456L, clientShowHelper)
        adapter.setData(dataHelper)
        adapterSet[268435456L] = adapter
    }

    if (type and 0x400000L > 0) {
        val adapter = TitleAdapter<NormalDataHelper>(adapterClick, 4194304L, clientShowHelper, true)
        adapter.setData(dataHelper)
        adapterSet[4194304L] = adapter
    }

    if (type and 0x800000L > 0) {
        val adapter = FilterAdapter<NormalDataHelper>(8388608L, adapterClick, clientShowHelper)
        adapter.setData(dataHelper)
        adapterSet[8388608L] = adapter
    }

    if (type and 0x1000000L > 0) {
        // The show type is ConfigBuilder.defaultVersion only when the logged-in user's id string
        // equals dataHelper.getTitle(); otherwise it is 0. The author flag is taken from
        // isVipUser, and the maximum count passed is Integer.MAX_VALUE.
        val config = ConfigBuilder()
            .withMaxCount(Integer.MAX_VALUE)

            .withShowType(
                if (UserCenterManager.getInstance().getUserIdString() == dataHelper.getTitle()) ConfigBuilder.defaultVersion else 0
            )

            .withCurrentIsAuthor(UserCenterManager.getInstance().isVipUser)
            .withDividerAlwaysShow(false)
            .withMode("person")
            .build()
        // The follow list is built with the application context from AppContext2, not a fragment
        // or activity context.
        val adapter = FollowListAdapter(
            AppContext2.getApplication2(),
            adapterClick,
            config
        )
        adapter.onData(dataHelper)
        adapterSet[16777216L] = adapter
    }

    if (type and 0x2000000L > 0) {
        val adapter = FooterAdapter<NormalDataHelper>(adapterClick, 33554432L, clientShowHelper)
        adapter.setData(dataHelper)
        adapterSet[33554432L] = adapter
    }

    if (type and 0x80000000000L > 0) {
        // This TitleAdapter passes false as its last argument, unlike every other TitleAdapter in
        // this function.
        val adapter = TitleAdapter<NormalDataHelper>(adapterClick, 8796093022208L, clientShowHelper, false)
        adapter.setData(dataHelper)
        adapterSet[8796093022208L] = adapter
    }

    if (type and 0x100000000000L > 0) {
        val adapter = LocalBusinessAdapterA<NormalDataHelper>(adapterClick, clientShowHelper)
        adapter.setData(dataHelper)
        adapterSet[17592186044416L] = adapter
    }

    if (type and 0x200000000000L > 0) {
        val adapter = LocalBusinessAdapterB<NormalDataHelper>(adapterClick, clientShowHelper)
        adapter.setData(dataHelper)
        adapterSet[35184372088832L] = adapter
    }
    // The three local-business adapters sit on the consecutive bits 0x100000000000L to
    // 0x400000000000L. Each is checked on its own, so any combination of them can be built.
    if (type and 0x400000000000L > 0) {
        val adapter = LocalBusinessAdapterC<NormalDataHelper>(adapterClick, clientShowHelper)
        adapter.setData(dataHelper)
        adapterSet[70368744177664L] = adapter
    }
    //加载更多
    if (type and 0x20000000L > 0L) {
        // The load-more adapter is built from its key alone and gets neither a click handler nor
        // the ClientShowManager.
        val adapter = LoadMoreAdapter<NormalDataHelper>(536870912L)
        adapter.onData(dataHelper)
        adapterSet[536870912L] = adapter
    }
    //按优先级列表中的下标对adapter进行排序，不在列表中的排在最后
    val sortedList = adapterSet.entries.sortedWith(object : Comparator<MutableMap.MutableEntry<Long, DelegateAdapter.Adapter<*>>> {
        // The parameters are nullable only to satisfy the Comparator signature. The entries of
        // adapterSet are never null here.
        override fun compare(o1: MutableMap.MutableEntry<Long, DelegateAdapter.Adapter<*>>?, o2: MutableMap.MutableEntry<Long, DelegateAdapter.Adapter<*>>?): Int {
            // A key missing from tabIndex ranks as Int.MAX_VALUE, so it sorts after every listed
            // key. If viewTyePriorityList contains a key twice, toMap keeps the later index: for
            // example, [4, 8, 4] gives 4 -> 2 and 8 -> 1, so the adapter for 8 comes first.
            // Because sortedWith is stable, keys absent from the list keep the HashMap's iteration
            // order among themselves.
            return compareValues(tabIndex[o1?.key] ?: Int.MAX_VALUE, tabIndex[o2?.key] ?: Int.MAX_VALUE)
        }
    })
    // A LinkedHashMap keeps insertion order, so iterating the result gives the adapters in
    // priority order. Its initial capacity is the entry count but never less than 16: for example,
    // 3 adapters give 16 and 20 adapters give 20.
    return  sortedList.associateTo(LinkedHashMap(sortedList.size.coerceAtLeast(16))) {
        it.key to it.value
    }
}
