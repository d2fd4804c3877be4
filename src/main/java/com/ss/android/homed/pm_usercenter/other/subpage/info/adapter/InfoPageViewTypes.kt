/*
 * Defines the page's view types as single-bit Long flags, so a set of sections can be OR-ed into
 * one viewTypeMask and tested with a bitwise and. Counting the raw shifts in the factory that have
 * no named constant, bits 0 to 36 are each used exactly once. The two top-level lists hold fixed
 * sequences of these types, in an order that differs from bit order.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

/**
 * 各模块的 viewType，按位组合成 viewTypeMask
 */
object InfoPageViewTypes {

    /**
     * 头部部分标题
     */
    internal const val LAYOUT_HEADER_TITLE_BABY: Long = 1
    internal const val LAYOUT_HEADER_TITLE_COMPANY: Long = 1L shl 26

    /**
     * 头部分割线
     */
    internal const val LAYOUT_HEADER_DIVIDE_NORMAL: Long = 1L shl 1
    internal const val LAYOUT_HEADER_DIVIDE_BUSINESS: Long = 1L shl 25

    /**
     * 个人信息item
     */
    internal const val LAYOUT_HEADER_ITEM_BABY_NAME: Long = 1L shl 2
    internal const val LAYOUT_HEADER_ITEM_BABY_BIRTHDAY: Long = 1L shl 3
    internal const val LAYOUT_HEADER_ITEM_BABY_GENDER: Long = 1L shl 4
    internal const val LAYOUT_HEADER_ITEM_BABY_HOMETOWN: Long = 1L shl 5
    internal const val LAYOUT_HEADER_ITEM_CURRENT_LIVETON: Long = 1L shl 6
    internal const val LAYOUT_HEADER_ITEM_LIVING_PHOTO_SHOW: Long = 1L shl 7
    internal const val LAYOUT_HEADER_ITEM_HOMED_TIME: Long = 1L shl 8
    internal const val LAYOUT_HEADER_ITEM_INTRODUCE: Long = 1L shl 9

    /**
     * Declared among the header items, but the factory builds a multiple-text adapter for bit 16,
     * not a single-text one.
     */
    internal const val LAYOUT_HEADER_ITEM_COMPANY_AND_INTRODUCE: Long = 1L shl 16

    internal const val LAYOUT_HEADER_ITEM_COMPANY_NAME: Long = 1L shl 10
    internal const val LAYOUT_HEADER_ITEM_OFFICE_PHONE: Long = 1L shl 11
    /**
     * 业务资质标签列表
     */
    internal const val LAYOUT_ITEM_BUSINESS_INFO_TAG: Long = 1L shl 30
    /**
     * 业务资质标签列表后面的额外补充文字
     */
    internal const val LAYOUT_ITEM_BUSINESS_INFO_EXTRA_TEXT: Long = 1L shl 31

    /**
     * 网格展示列表
     */
    internal const val LAYOUT_CASE_GRID: Long = 1L shl 35
    /**
     * Bits 35 and 36 fall outside the Int range, so these constants must stay Long: the Int
     * expression 1 shl 36 takes the shift distance modulo 32 and yields 16. The factory adds this
     * footer only when LAYOUT_CASE_GRID is also set.
     */
    internal const val LAYOUT_FOOTER_LOAD_MORE: Long = 1L shl 36

    internal const val LAYOUT_ROW_EVALUATE_SERVER_ATTITUDE: Long = 1L shl 18

    internal const val LAYOUT_STRENGTH_NOTICE: Long = 1L shl 24

    internal const val LAYOUT_PART_PERSONAL_STATEMENT: Long = 1L shl 17
    internal const val LAYOUT_PART_USER_EXPERIENCE: Long = 1L shl 23
    internal const val LAYOUT_PART_DECLARATION_NOTICE: Long = 1L shl 19
}

/**
 * Seven types, including raw bit 12, which has no named constant.
 */
val headerViewTypes: List<Long> = listOf(
    InfoPageViewTypes.LAYOUT_HEADER_DIVIDE_NORMAL, InfoPageViewTypes.LAYOUT_HEADER_ITEM_BABY_NAME,
    InfoPageViewTypes.LAYOUT_HEADER_ITEM_HOMED_TIME, InfoPageViewTypes.LAYOUT_HEADER_ITEM_INTRODUCE, InfoPageViewTypes.LAYOUT_HEADER_ITEM_COMPANY_NAME, InfoPageViewTypes.LAYOUT_HEADER_ITEM_OFFICE_PHONE, 1L shl 12
)

/**
 * Holds 31 types, with bits 8, 9, 10, 11, 12 and 22 absent. If this list is passed to
 * createAdapterMap as the priority list, adapters for those bits sort after all listed ones.
 */
val allViewTypes: List<Long> = listOf(
    InfoPageViewTypes.LAYOUT_HEADER_DIVIDE_NORMAL, InfoPageViewTypes.LAYOUT_HEADER_TITLE_BABY, InfoPageViewTypes.LAYOUT_HEADER_ITEM_BABY_NAME, InfoPageViewTypes.LAYOUT_HEADER_ITEM_BABY_BIRTHDAY, InfoPageViewTypes.LAYOUT_HEADER_ITEM_BABY_GENDER, InfoPageViewTypes.LAYOUT_HEADER_ITEM_BABY_HOMETOWN, InfoPageViewTypes.LAYOUT_HEADER_ITEM_CURRENT_LIVETON, InfoPageViewTypes.LAYOUT_HEADER_ITEM_LIVING_PHOTO_SHOW,
    InfoPageViewTypes.LAYOUT_PART_USER_EXPERIENCE, 1L shl 13, 1L shl 14, 1L shl 15, InfoPageViewTypes.LAYOUT_HEADER_ITEM_COMPANY_AND_INTRODUCE, 1L shl 20, InfoPageViewTypes.LAYOUT_PART_DECLARATION_NOTICE, InfoPageViewTypes.LAYOUT_PART_PERSONAL_STATEMENT, InfoPageViewTypes.LAYOUT_STRENGTH_NOTICE, InfoPageViewTypes.LAYOUT_ROW_EVALUATE_SERVER_ATTITUDE, 1L shl 21,
    InfoPageViewTypes.LAYOUT_HEADER_DIVIDE_BUSINESS, InfoPageViewTypes.LAYOUT_HEADER_TITLE_COMPANY, 1L shl 27, 1L shl 28, 1L shl 29, InfoPageViewTypes.LAYOUT_ITEM_BUSINESS_INFO_TAG, InfoPageViewTypes.LAYOUT_ITEM_BUSINESS_INFO_EXTRA_TEXT, 1L shl 32, 1L shl 33, 1L shl 34,
    InfoPageViewTypes.LAYOUT_CASE_GRID, InfoPageViewTypes.LAYOUT_FOOTER_LOAD_MORE
)
