/*
 * Binds one group of filter tags to a TagScrollGroup and reports the user's single choice through
 * the adapter callback. bindFilterList picks the group by row index, swaps the tag data only when
 * the group name changes, and then replays the selection stored in the data. onSelect and
 * onTagClick rely on currentGroup and selectedTag, which both binding and user selection keep
 * updated.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.realcase.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.list.ReadOnlyCaseItemList
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.list.ReadOnlyRealCaseGroupList
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.list.UIRealCaseParam
import com.evsaria.android.uikit.view.tag.TagScrollGroup
import kotlin.LazyThreadSafetyMode

/**
 * 案例筛选标签的 ViewHolder
 */
class RealCaseFilterHolder internal constructor(
    mParent: ViewGroup,
    private val mAdapterClick: RealCaseAdapterCallback
) : BaseViewHolder(LayoutInflater.from(mParent.context).inflate(R.layout.c_usercenter_component_item_real_case_filter_list, mParent, false)), TagScrollGroup.OnSelectListener, TagScrollGroup.OnTagClickListener {

    /**
     * Last selected entry, set from the data during bind and from the user in onSelect.
     */
    private var selectedTag: UIRealCaseParam? = null
    private var currentGroup: ReadOnlyCaseItemList? = null

    init {
        itemView.findViewById<TagScrollGroup>(R.id.filterTagGroup)?.apply {
            setCanReverseSelect(false)
            setOnTagClickListener(this@RealCaseFilterHolder)
            setOnSelectListener(this@RealCaseFilterHolder)
        }
    }

    /**
     * One tag adapter per holder, created on first bind and reused for every later group.
     */
    private val mRealCaseParamsAdapter: FilterTagAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FilterTagAdapter()
    }

    /**
     * 通过group的index，绑定数据。
     */
    fun bindFilterList(itemList: ReadOnlyRealCaseGroupList?, index: Int) {
        val filterList = itemList?.getOrNull(index)
        // An absent or empty group leaves the view and both fields as they were.
        if (filterList.isNullOrEmpty()) return

        //分组名称变化时才重新设置adapter
        if (currentGroup?.getName() != filterList.getName()) {
            this.currentGroup = filterList
            itemView.findViewById<TagScrollGroup>(R.id.filterTagGroup)?.apply {
                val tagAdapter = mRealCaseParamsAdapter
                tagAdapter.setData(filterList)
                setAdapter(tagAdapter)
            }
        }

        //找到选中的element
        val selectedIndex = filterList.indexOfFirst { it.isSelected }
        // When no entry is marked selected, nothing is toggled and selectedTag keeps its earlier
        // value.
        if (selectedIndex < 0) return
        selectedTag = filterList.getOrNull(selectedIndex)
        itemView.findViewById<TagScrollGroup>(R.id.filterTagGroup)?.toggleTagAt(selectedIndex, false)
    }

    override fun onSelect(indexes: MutableSet<Int>?) {
        if (indexes == null) {
            return
        }
        // Only the first index in the set is used, so exactly one choice is forwarded to the
        // callback.
        val selected = indexes.iterator().next();
        selected?.let {
            currentGroup?.getOrNull(it)?.let {
                selectedTag = it
                mAdapterClick.onFilterSelected(it)
            }
        }
    }

    /**
     * Compares the tapped entry of currentGroup with selectedTag. A tap on the entry equal to
     * selectedTag yields false, and any other tap yields true.
     */
    override fun onTagClick(view: View?, position: Int, parent: TagScrollGroup?): Boolean {
        // item不可取消，所以拦截点击
        return currentGroup?.getOrNull(position) != selectedTag
    }
}
