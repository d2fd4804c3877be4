/*
 * Turns a bit mask of enabled sections into the adapters that make up a brand feed list, and
 * returns them keyed by flag in display order. buildAdapterMap first maps each flag in the
 * priority list to its position. It then creates one adapter for each flag set in viewFlags,
 * binding each to the same BrandFeedDataHelper and ClientShowManager and, for all but two, to the
 * shared BrandAdapterClick. Finally it sorts the entries by position, so callers can add adapters
 * to a DelegateAdapter by iterating the result. Flags are checked independently: a list flag does
 * not pull in its title or footer.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.adapters

import android.content.Context
import android.os.Bundle
import com.alibaba.android.vlayout.DelegateAdapter
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.other.adapter.business.BrandGoodListAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.business.PlantSeedListAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.business.RealCaseListAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.business.StoreListAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.common.FooterAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.common.LoadMoreAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.common.ThreeDCaseAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.common.TitleAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.common.comment.CommentAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.common.comment.CommentEmptyAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.common.filter.FilterAdapter
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.datahelper.BrandFeedDataHelper
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowListAdapter
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2

/**
 * Stateless; each call builds new adapter instances and nothing is cached between calls.
 */
object BrandAdapterFactory {
    // Each bit set in viewFlags enables one section; the bit value is also the section's key.
    @JvmStatic
    fun buildAdapterMap(
        viewFlags: Long,
        dataHelper: BrandFeedDataHelper,
        adapterClick: BrandAdapterClick,
        viewTypePriorityList: List<Long>,
        clientShowHelper: ClientShowManager
    ): Map<Long, DelegateAdapter.Adapter<*>> {
        // Maps each flag to its index in viewTypePriorityList; if a flag appears twice, toMap
        // keeps the later pair, so [0x8, 0x4, 0x8] gives 0x8 to 2 and 0x4 to 1.
        val priorityMap = viewTypePriorityList.mapIndexed { index, value ->
            value to index
        }.toMap()

        // Insertion order into this HashMap does not matter, since only the sort at the end fixes
        // the order; associateBy and mapValues then build LinkedHashMaps, so the returned map
        // iterates in sorted order.
        return HashMap<Long, DelegateAdapter.Adapter<*>>().apply {
            // The infix and binds tighter than >, so this tests (viewFlags and 0x4) > 0: viewFlags
            // 0xC masks to 0x4 and adds the title, while 0x8 masks to 0 and skips it.
            if(viewFlags and 0x4L > 0L) {
                // The same key is passed to the TitleAdapter constructor, so the adapter knows
                // which section it heads; seven titles share this class and are told apart by that
                // key.
                put(0x4L,
                    TitleAdapter<BrandFeedDataHelper>(adapterClick, 0x4L, clientShowHelper, true).apply {
                        // Every adapter here is handed the same dataHelper object, so all sections
                        // read from one source.
                        setData(dataHelper)
                    }
                )
            }
            if (viewFlags and 0x8L > 0L) {
                put(
                    0x8L, BrandGoodListAdapter<BrandFeedDataHelper>(adapterClick, clientShowHelper = clientShowHelper).apply {
                        setData(dataHelper)
                    }
                )
            }
            // FooterAdapter serves six footers, each told apart by the key passed in, which
            // matches its map key.
            if (viewFlags and 0x10L > 0L) {
                put(
                    0x10L, FooterAdapter<BrandFeedDataHelper>(
                        adapterClick, 0x10L, clientShowHelper
                    ).apply {
                        setData(dataHelper)
                    }
                )
            }
            if (viewFlags and 0x400L > 0L) {
                put(0x400L,
                    TitleAdapter<BrandFeedDataHelper>(adapterClick, 0x400L, clientShowHelper, true).apply {
                        setData(dataHelper)
                    }
                )
            }
            // Comments and the empty comment view are separate flags; if both are set, both
            // adapters are added, and this factory does not choose between them.
            if (viewFlags and 0x1000L > 0L) {
                put(
                    0x1000L,
                    CommentAdapter<BrandFeedDataHelper>(
                        adapterClick, clientShowHelper = clientShowHelper
                    ).apply {
                        setData(dataHelper)
                    }
                )
            }

            if (viewFlags and 0x2000L > 0L) {
                put(0x2000L,
                    CommentEmptyAdapter<BrandFeedDataHelper>(clientShowHelper).apply {
                        setData(dataHelper)
                    }
                )
            }

            if (viewFlags and 0x4000L > 0L) {
                put(
                    0x4000L,
                    FooterAdapter<BrandFeedDataHelper>(adapterClick, 0x4000L, clientShowHelper).apply {
                        setData(dataHelper)
                    }
                )
            }

            if (viewFlags and 0x200000000L > 0L) {
                put(
                    0x200000000L, TitleAdapter<BrandFeedDataHelper>(
                        adapterClick, 0x200000000L, clientShowHelper, true
                    ).apply {
                        setData(dataHelper)
                    }
                )
            }
            if (viewFlags and 0x400000000L > 0L) {
                put(
                    0x400000000L,
                    PlantSeedListAdapter<BrandFeedDataHelper>(adapterClick, clientShowHelper = clientShowHelper).apply {
                        setData(dataHelper)
                    }
                )
            }
            if (viewFlags and 0x800000000L > 0L) {
                put(
                    0x800000000L, FooterAdapter<BrandFeedDataHelper>(
                        adapterClick,
                        0x800000000L,
                        clientShowHelper
                    ).apply {
                        setData(dataHelper)
                    }
                )
            }
            if (viewFlags and 0x8000L > 0L) {
                put(
                    0x8000L, TitleAdapter<BrandFeedDataHelper>(
                        adapterClick, 0x8000L, clientShowHelper, true
                    ).apply {
                        setData(dataHelper)
                    }
                )
            }
            // FilterAdapter takes the key before the listener, the reverse of TitleAdapter and
            // FooterAdapter.
            if (viewFlags and 0x20000L > 0L) {
                put(
                    0x20000L,
                    FilterAdapter<BrandFeedDataHelper>(0x20000L, adapterClick, clientShowHelper).apply {
                        setData(dataHelper)
                    }
                )
            }
            if (viewFlags and 0x10000L > 0L) {
                put(
                    0x10000L,
                    RealCaseListAdapter<BrandFeedDataHelper>(adapterClick, clientShowHelper).apply {
                        setData(dataHelper)
                    }
                )
            }
            if (viewFlags and 0x40000L > 0L) {
                put(
                    0x40000L, FooterAdapter<BrandFeedDataHelper>(
                        adapterClick,
                        0x40000L,
                        clientShowHelper
                    ).apply {
                        setData(dataHelper)
                    }

                )
            }
            if (viewFlags and 0x80000L > 0L) {
                put(
                    0x80000L, TitleAdapter<BrandFeedDataHelper>(
                        adapterClick, 0x80000L, clientShowHelper, true
                    ).apply {
                        setData(dataHelper)
                    }
                )
            }

            if (viewFlags and 0x100000L > 0L) {
                put(
                    0x100000L,
                    ThreeDCaseAdapter<BrandFeedDataHelper>(adapterClick, clientShowHelper = clientShowHelper).apply {
                        setData(dataHelper)
                    }
                )
            }

            if (viewFlags and 0x200000L > 0L) {
                put(
                    0x200000L, FooterAdapter<BrandFeedDataHelper>(
                        adapterClick, 0x200000L, clientShowHelper
                    ).apply {
                        setData(dataHelper)
                    }
                )
            }

            // This title is built with three arguments where the other titles pass true as a
            // fourth, so it gets that parameter's default.
            if (viewFlags and 0x40000000L > 0L) {
                put(
                    0x40000000L, TitleAdapter<BrandFeedDataHelper>(
                        adapterClick, 0x40000000L, clientShowHelper
                    ).apply {
                        setData(dataHelper)
                    }
                )
            }
            if (viewFlags and 0x80000000L > 0L) {
                put(
                    0x80000000L, StoreListAdapter<BrandFeedDataHelper>(adapterClick, clientShowHelper = clientShowHelper).apply {
                        setData(dataHelper)
                    }
                )

            }
            if (viewFlags and 0x100000000L > 0L) {
                put(
                    0x100000000L, FooterAdapter<BrandFeedDataHelper>(
                        adapterClick, 0x100000000L, clientShowHelper
                    ).apply {
                        setData(dataHelper)
                    }
                )
            }

            if (viewFlags and 0x400000L > 0L) {
                put(
                    0x400000L, TitleAdapter<BrandFeedDataHelper>(
                        adapterClick, 0x400000L, clientShowHelper, true
                    ).apply {
                        setData(dataHelper)
                    }
                )
            }

            // Builds a Bundle config before the adapter; a max count of Int.MAX_VALUE sets no
            // limit from this side, and the 20 dp divider margin is converted to pixels here.
            if (viewFlags and 0x1000000L > 0L) {
                // The show type is defaultVersion when the user id from the brand business equals
                // the logged-in user's id string, and 0 otherwise.
                val config: Bundle = FollowListAdapter.ConfigBuilder().withShowType(
                    if (dataHelper.getBrandBusiness()?.getUserId() == UserCenterManager.getInstance().getUserIdString())
                        FollowListAdapter.ConfigBuilder.defaultVersion
                    else
                        0
                )
                    .withMaxCount(Int.MAX_VALUE).withCurrentIsAuthor(UserCenterManager.getInstance().isVipUser())
                    .withDividerAlwaysShow(false)
                    .withMode("person")
                    .withDividerMargin(UIUtils.dpToPx(20))
                    .build()
                // Uses the application context instead of one supplied by the caller, and takes
                // the config Bundle built above.
                put(
                    0x1000000L, FollowListAdapter(
                        AppContext2.getApplication2() as Context,
                        adapterClick,
                        config
                    ).apply {
                        // FollowListAdapter and LoadMoreAdapter receive the helper through onData,
                        // not setData.
                        onData(dataHelper)
                    }
                )

            }
            if (viewFlags and 0x20000000L > 0L) {
                put(
                    0x20000000L, LoadMoreAdapter<BrandFeedDataHelper>(0x20000000L).apply {
                        onData(dataHelper)
                    }
                )
            }
        }.entries.sortedWith(
            // 使用Comparator排序
            object : Comparator<Map.Entry<Long, DelegateAdapter.Adapter<*>>> {
                // Flags missing from priorityMap rank as Int.MAX_VALUE and sort after every listed
                // flag; sortedWith is stable, so such ties keep the HashMap's undefined iteration
                // order.
                override fun compare(o1: Map.Entry<Long, DelegateAdapter.Adapter<*>>, o2: Map.Entry<Long, DelegateAdapter.Adapter<*>>): Int {
                    // Example: priority list [0x8, 0x4] and viewFlags 0x1C give ranks 0, 1 and
                    // Int.MAX_VALUE, so the order is goods list 0x8, title 0x4, footer 0x10.
                    return (priorityMap[o1.key] ?: Int.MAX_VALUE).compareTo(priorityMap[o2.key] ?: Int.MAX_VALUE)
                }
            }
        ).associateBy { it.key }.mapValues { it.value.value }
    }

}
