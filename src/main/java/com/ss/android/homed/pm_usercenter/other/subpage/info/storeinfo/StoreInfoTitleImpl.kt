/*
 * Stores the given string as the read-only title of a StoreInfoTitle, fixed at construction.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.storeinfo

/**
 * <pre>
 * desc   : 品牌信息标题实体（实现类）
 *
 * </pre>
 */

class StoreInfoTitleImpl(mStoreInfoTitle: String) : StoreInfoTitle {
    override val title: String = mStoreInfoTitle

}
