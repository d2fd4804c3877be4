package com.ss.android.homed.pm_usercenter.other.subpage.info.storeinfo

/**
 * <pre>
 * desc   : 品牌信息标题实体（接口）
 * </pre>
 */

interface StoreInfoTitle {
    /**
     * Text shown as the brand info section title.
     */
    val title: String
}
