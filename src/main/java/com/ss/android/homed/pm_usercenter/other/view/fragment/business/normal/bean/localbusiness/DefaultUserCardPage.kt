/*
 * Presents one page of local-business entries as a list, and reports whether more pages follow.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.localbusiness

// All list operations are delegated to mList.
class DefaultUserCardPage(
    mList: MutableList<LocalBusiness>,
    private var mOffset: String,
    private var mHasMore: Boolean
) : LocalBusinessList, List<ILocalBusiness> by mList {

    /**
     * Nothing shown here changes this flag after construction.
     */
    override fun hasMore(): Boolean {
        return mHasMore
    }
}
