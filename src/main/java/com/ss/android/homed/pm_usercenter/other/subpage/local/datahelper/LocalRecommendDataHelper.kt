/*
 * Builds one UI bean for the current stream type, from the local business list or, when that list
 * is empty, from the designer list. The bean is stored in a SparseCache backed by a
 * LongSparseArray, and the old and new beans are reported to LocalRecommendDataHelperNotify.
 * setItems and setDesignerItems each store their list and rebuild at once. setStreamType only
 * records the type, so it has to be called before the lists for the right layout to be chosen.
 * Each rebuild also stores a transparent divider entry, except when both lists are empty.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.local.datahelper

import android.util.LongSparseArray
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.DesignerProfileMapper
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.DetailCardMapper
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerStreamA
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerStreamB
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerStreamC
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.SummaryCardMapper
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessDataA
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessDataB
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessDataC
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.DividerUiBean
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.localbusiness.LocalBusinessList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.localbusiness.UserCardParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.designer.DesignerList
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2

class LocalRecommendDataHelper(private val notify: LocalRecommendDataHelperNotify) : SparseCache<Identifiable> {

    /**
     * With NONE mode the lazy initialisation takes no lock, so a first access from several threads
     * at once is not guarded.
     */
    private val cache by lazy(LazyThreadSafetyMode.NONE) {
        LongSparseArray<Identifiable>()
    }

    /**
     * Matched against "two_stream_a", "two_stream_b" and "single_stream". Any other value, or
     * null, builds no stream entry, but the divider is still stored unless both lists are empty.
     */
    private var streamType: String? = null
    private var items: LocalBusinessList? = null
    private var designerItems: DesignerList? = null

    fun setStreamType(streamType: String?) {
        this.streamType = streamType
    }

    fun getItems() = items

    fun setItems(items: LocalBusinessList?) {
        this.items = items
        refresh()
    }

    fun getDesignerItems() = designerItems

    fun setDesignerItems(designerItems: DesignerList?) {
        this.designerItems = designerItems
        refresh()
    }

    // Each stream type and the trailing divider are stored under a fixed key.
    fun refresh() {
        SparseCache.CacheHelper.clearCache(this)
        val width = DimenUtils.getScreenWidth(AppContext2.getApplication2())
        // Business items win: the designer branch runs only when items is null or empty. It
        // returns early, without a divider, when the designer items are empty too.
        if (items.isNullOrEmpty()) {
            //设计师
            if (designerItems.isNullOrEmpty()) {
                return
            }
            when (streamType) {
                "two_stream_a" -> {
                    // Each stream kind has its own long key, so beans of different layouts never
                    // share a slot. old is null when no bean of the expected class is stored under
                    // the key.
                    val old = entries.get(1099511627776L) as? LocalDesignerStreamA?
                    val next = designerItems!!
                        .mapNotNull {
                            // Two-column card width is the screen width minus 41dp, halved by shr
                            // 1. Example: a 1080 px screen with dpToPx(41) = 123 gives (1080 -
                            // 123) shr 1 = 478 px. A mapper that returns null drops that designer
                            // from the stream.
                            DetailCardMapper.createCard(it, (width - UIUtils.dpToPx(41)) shr 1)
                        }
                        .toList().let {
                            LocalDesignerStreamA(it)
                        }
                    entries.put(1099511627776L, next)
                    notify.onDesignerTwoStreamAChanged(old, next)
                }
                "two_stream_b" -> {
                    val old = entries.get(2199023255552L) as? LocalDesignerStreamB?
                    val next = designerItems!!
                        .mapNotNull {
                            SummaryCardMapper.createSummaryCard(it, (width - UIUtils.dpToPx(41)) shr 1)
                        }
                        .toList().let {
                            LocalDesignerStreamB(it)
                        }
                    entries.put(2199023255552L, next)
                    notify.onDesignerTwoStreamBChanged(old, next)
                }
                "single_stream" -> {
                    val old = entries.get(4398046511104L) as? LocalDesignerStreamC?
                    val next = designerItems!!
                        .mapNotNull {
                            // A single column spans the screen minus 32dp, for example 1080 - 96 =
                            // 984 px when dpToPx(32) is 96.
                            DesignerProfileMapper.createProfile(it, width - UIUtils.dpToPx(32))
                        }
                        .toList().let {
                            LocalDesignerStreamC(it)
                        }
                    entries.put(4398046511104L, next)
                    notify.onDesignerSingleStreamChanged(old, next)
                }
            }
            // The divider is stored under its own key, which is also passed into the bean, after
            // whichever stream was built. An unmatched streamType still gets the divider.
            entries.put(536870912L, DividerUiBean(R.color.color_transparent, 536870912L))
            return
        }
        when (streamType) {
            "two_stream_a" -> {
                // Mirrors the designer branch with business keys and mappers. designerItems is
                // ignored here even when it is not empty.
                val old = entries.get(17592186044416L) as? LocalBusinessDataA?
                val next = items!!
                    .mapNotNull {
                        UserCardParser.toCardUiBean(it, (width - UIUtils.dpToPx(41)) shr 1)
                    }
                    .toList().let {
                        LocalBusinessDataA(it)
                    }
                entries.put(17592186044416L, next)
                notify.onTwoStreamAChanged(old, next)
            }
            "two_stream_b" -> {
                val old = entries.get(35184372088832L) as? LocalBusinessDataB?
                val next = items!!
                    .mapNotNull {
                        UserCardParser.toPriceUiBean(it, (width - UIUtils.dpToPx(41)) shr 1)
                    }
                    .toList().let {
                        LocalBusinessDataB(it)
                    }
                entries.put(35184372088832L, next)
                notify.onTwoStreamBChanged(old, next)
            }
            "single_stream" -> {
                val old = entries.get(70368744177664L) as? LocalBusinessDataC?
                val next = items!!
                    .mapNotNull {
                        // Single-stream business cards take no width argument, unlike the other
                        // five mappings.
                        UserCardParser.toDetailUiBean(it)
                    }
                    .toList().let {
                        LocalBusinessDataC(it)
                    }
                entries.put(70368744177664L, next)
                notify.onSingleStreamChanged(old, next)
            }
        }
        entries.put(536870912L, DividerUiBean(R.color.color_transparent, 536870912L))
    }

    /**
     * Exposes the lazily created array as the SparseCache storage; the first read of entries
     * creates it.
     */
    override val entries: LongSparseArray<Identifiable> get() = cache
}
