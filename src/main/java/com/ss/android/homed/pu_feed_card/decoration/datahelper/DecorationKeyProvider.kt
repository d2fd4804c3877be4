/*
 * Builds the ordered key list for each mode, placing divider keys between field keys and, in mine
 * and helper modes, optionally a leading tip key. Every call returns a newly built list. The
 * shared list holds only the twelve field keys and is used by DecorationDataHelper to prebuild
 * validators for param aggregation. The per-mode lists drive the visible keys and the per-mode
 * validators.
 */
package com.ss.android.homed.pu_feed_card.decoration.datahelper

import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper.DecorationType

/**
 * 装修表单模块的字段 Key 提供者。
 *
 * 作用：
 * - 依据 [DecorationType] 与是否展示提示，输出应展示的字段 key 顺序；
 * - 提供多模式共享的字段 key 集合，供工厂预构建校验项使用。
 */
class DecorationKeyProvider {

    /**
     * The constants are private, so other classes that match these keys, such as the factory,
     * repeat the literal strings.
     */
    companion object{
        /** 字段类型 key 常量 */
        private const val KEY_STYLE_PREFERENCE = "type_style_preference"
        private const val KEY_PEOPLE = "type_house_people"
        private const val KEY_TYPE = "type_house_type"
        private const val KEY_HOUSE_TYPE_IMAGE = "type_house_type_image"
        private const val KEY_STATUS = "type_house_status"
        private const val KEY_AREA = "type_house_area"
        private const val KEY_FEATURE = "type_house_feature"
        private const val KEY_CITY = "type_house_city"
        private const val KEY_PHASE = "type_decoration_phase"
        private const val KEY_CONTACT = "type_contact"
        private const val KEY_BUDGET = "type_decoration_budget"
        private const val KEY_DEMAND = "type_demand_detail"
        /**
         * The divider key appears several times in one list, so a consumer keyed by string sees it
         * only once.
         */
        private const val KEY_DIVIDER = "type_decoration_divider"
        private const val KEY_TIP = "type_decoration_tip"
    }

    /** IM 综合模式字段顺序 */
    private fun buildImKeys(): List<String> = mutableListOf(
        KEY_CITY, KEY_DIVIDER,
        KEY_AREA, KEY_DIVIDER,
        KEY_TYPE, KEY_DIVIDER,
        KEY_STATUS, KEY_PEOPLE, KEY_DIVIDER,
        KEY_BUDGET, KEY_DIVIDER,
        KEY_DEMAND, KEY_DIVIDER,
        KEY_HOUSE_TYPE_IMAGE ,KEY_CONTACT
    )

    /** IM 极简模式字段顺序 */
    private fun buildImSimpleKeys(): List<String> = mutableListOf(
        KEY_CITY,
        KEY_DIVIDER,
        KEY_AREA,
        KEY_DIVIDER,
        KEY_TYPE,
        KEY_DIVIDER,
        KEY_CONTACT
    )

    /** IM 二次极简模式字段顺序 */
    private fun buildImSimpleSecondKeys(): List<String> = mutableListOf(
        KEY_STATUS,
        KEY_PEOPLE,
        KEY_DIVIDER,
        KEY_BUDGET,
        KEY_DIVIDER,
        KEY_DEMAND,
        KEY_DIVIDER,
        KEY_HOUSE_TYPE_IMAGE
    )

    /** 我的页字段顺序 */
    private fun buildMineKeys(showTip: Boolean): List<String> = mutableListOf<String>().apply {
        // The tip, when shown, is always the first key.
        if (showTip) {
            add(KEY_TIP)
        }
        add(KEY_PHASE)
        add(KEY_DIVIDER)
        add(KEY_CITY)
        add(KEY_DIVIDER)
        add(KEY_STATUS)
        add(KEY_DIVIDER)
        add(KEY_PEOPLE)
        add(KEY_DIVIDER)
        add(KEY_AREA)
        add(KEY_DIVIDER)
        add(KEY_BUDGET)
        add(KEY_DIVIDER)
        add(KEY_CONTACT)
    }

    /** 助手模式字段顺序 */
    private fun buildHelperKeys(showTip: Boolean): List<String> = mutableListOf<String>().apply {
        if (showTip) {
            add(KEY_TIP)
        }
        add(KEY_PHASE)
        add(KEY_DIVIDER)
        add(KEY_CITY)
        add(KEY_DIVIDER)
        add(KEY_STATUS)
        add(KEY_DIVIDER)
        add(KEY_PEOPLE)
        add(KEY_DIVIDER)
        add(KEY_AREA)
        add(KEY_DIVIDER)
        // Helper mode shares the first part with mine mode but ends with type, style preference
        // and feature instead of budget and contact.
        add(KEY_TYPE)
        add(KEY_DIVIDER)
        add(KEY_STYLE_PREFERENCE)
        add(KEY_DIVIDER)
        add(KEY_FEATURE)
    }

    /**
     * 多模式共享字段集合（用于预构建与聚合导出）。
     * 注意：该集合不包含分隔线与提示，仅返回具备业务意义的字段。
     */
    fun getSharedKeys(): List<String> {
        // Twelve keys; each one has a matching branch in DecorationItemFactory.
        return mutableListOf(
            KEY_PHASE,
            KEY_CITY,
            KEY_STATUS,
            KEY_PEOPLE,
            KEY_AREA,
            KEY_TYPE,
            KEY_STYLE_PREFERENCE,
            KEY_FEATURE,
            KEY_HOUSE_TYPE_IMAGE,
            KEY_CONTACT,
            KEY_BUDGET,
            KEY_DEMAND
        )
    }

    /**
     * 根据模式返回应展示的字段 key 列表。
     *
     * 规则：
     * - Mine 与 Helper 模式：根据 [showTip] 决定是否插入提示项；
     * - IM 系列模式：不含提示项。
     */
    fun getKeysForMode(showTip: Boolean, type: DecorationType): List<String> {
        // The when over the enum is exhaustive, so adding a DecorationType value fails to compile
        // until it is given a key list.
        return when (type) {
            DecorationType.TYPE_DECORATION_MINE -> buildMineKeys(showTip)
            DecorationType.TYPE_DECORATION_HELPER -> buildHelperKeys(showTip)
            DecorationType.TYPE_DECORATION_IM -> buildImKeys()
            // Seven entries, four of them fields: city, area, type and contact.
            DecorationType.TYPE_DECORATION_IM_SIMPLE -> buildImSimpleKeys()
            // Status, people, budget, demand and the house-type image, together with the simple
            // list's city, area, type and contact, make up exactly the field keys of the full IM
            // list.
            DecorationType.TYPE_DECORATION_IM_SIMPLE_SECOND -> buildImSimpleSecondKeys()
        }
    }
}
