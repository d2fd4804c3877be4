/*
 * Wraps an existing list without copying it and keeps three nullable values alongside it. All list
 * reads go to mList, so later changes to a mutable list that was passed in show through here.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.businessitems

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed.BusinessItem
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed.ParamGroupList

// 只读列表, 所有列表操作都交给 mList
class BusinessItemListImpl(
    private val source: BrandInfo?,
    private val config: AuthorDetail?,
    private val decorator: ParamGroupList?,
    private val mList: List<BusinessItem>
) : BusinessItemList, List<BusinessItem> by mList {


    /**
     * The explicit overrides below only forward to mList, the same as the by mList delegation.
     * Kotlin delegation does not forward equals, hashCode or toString, so two wrappers around
     * equal lists are not equal.
     */
    override val size: Int
        get() = mList.size

    override fun get(index: Int): BusinessItem {
        return mList.get(index)
    }

    override fun contains(element: BusinessItem): Boolean {
        return mList.contains(element)
    }

    override fun indexOf(element: BusinessItem): Int {
        return mList.indexOf(element)
    }

    override fun lastIndexOf(element: BusinessItem): Int {
        return mList.lastIndexOf(element)
    }

    override fun getSource(): BrandInfo? {
        return source
    }

    override fun getConfig(): AuthorDetail? {
        return config
    }

    override fun getDecorator(): ParamGroupList? {
        return decorator
    }

}
