/*
 * Builds a DecorationData from a JSON object by turning each choice field into a ChooseGroup.
 * parse hands off to parseDecorationData, which first reads the per-group choice-type strings. It
 * then sends the object arrays (phase, status, kick-off plan) through parseObjectGroup and the
 * string arrays (style, special, intent) through parseStringGroup. Both helpers return null for a
 * missing, empty or all-blank array, so any group property may be null. Every method first asks
 * PatchProxy and returns its result when isSupported is true.
 */
package com.ss.android.homed.pu_feed_card.decoration.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.json.JSONArray
import org.json.JSONObject

/**
 * 描述: 装修动态业务数据对象
 */
class DecorationData(
    /**
     * 装修阶段  "decoration_phase_type"
     */
    var decorationPhase: ChooseGroup? = null,
    /**
     * 开工计划
     * "kick_off_plan"
     */
    var kickOffPlan: ChooseGroup? = null,
    /**
     * 房屋状态 "house_status_type"
     */
    var houseStatus: ChooseGroup? = null,
    /**
     * 房屋风格 "house_style_type"
     */
    var houseStyle: ChooseGroup? = null,
    /**
     * 户型特征  "house_special_type"
     */
    var houseSpecial: ChooseGroup? = null,
    /**
     * 设计意向  "decoration_intent_type"
     */
    var decorationIntent: ChooseGroup? = null,
    /**
     *  "demand_description_other" 具体需求的描述
     */
    var demandDescriptionOther: String? = null
) {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 解析数据
         */
        @JvmStatic
        fun parse(jsonObject: JSONObject?): DecorationData? {
            val result = PatchProxy.proxy(arrayOf(jsonObject), this, changeQuickRedirect, false, 66306)
            if (result.isSupported) {
                return result.result as DecorationData?
            }
            return parseDecorationData(jsonObject)
        }

        private fun parseDecorationData(jsonObject: JSONObject?): DecorationData? {
            val result = PatchProxy.proxy(arrayOf(jsonObject), this, changeQuickRedirect, false, 66307)
            if (result.isSupported) {
                return result.result as DecorationData?
            }
            // A null object yields null rather than an empty DecorationData.
            if (jsonObject == null) {
                return null
            }
            // 各分组的选择类型
            val decorationPhaseType = jsonObject.optString("decoration_phase_type")
            // optString gives an empty string for an absent key, and the group parsers turn a
            // blank type into "single"; the kick-off plan has no type key and is always passed
            // "single".
            val houseStatusType = jsonObject.optString("house_status_type")
            val houseStyleType = jsonObject.optString("house_style_type")
            val houseSpecialType = jsonObject.optString("house_special_type")
            val decorationIntentType = jsonObject.optString("decoration_intent_type")
            // 装修阶段
            val decorationPhase = parseObjectGroup(
                jsonObject.optJSONArray("decoration_phase"),
                decorationPhaseType
            )
            // 房屋状态
            val houseStatus = parseObjectGroup(
                jsonObject.optJSONArray("house_status"),
                houseStatusType
            )
            // 开工计划
            val kickOffPlan = parseObjectGroup(jsonObject.optJSONArray("kick_off_plan"), "single")
            // 房屋风格
            val houseStyle = parseStringGroup(
                jsonObject.optJSONArray("house_style"),
                houseStyleType
            )?.apply {
                // Only the house-style group starts marked as selected; every other group keeps
                // isSelected false.
                isSelected = true
            }
            // 户型特征
            val houseSpecial = parseStringGroup(
                jsonObject.optJSONArray("house_special"),
                houseSpecialType
            )
            // 设计意向
            val decorationIntent = parseStringGroup(
                jsonObject.optJSONArray("decoration_intent"),
                decorationIntentType
            )
            // 具体需求
            val otherDescription = jsonObject.optString("demand_description_other")
            // demandDescriptionOther is never null on this path, because optString returns an
            // empty string when the key is missing.
            return DecorationData(
                decorationPhase = decorationPhase,
                houseStatus = houseStatus,
                kickOffPlan = kickOffPlan,
                houseStyle = houseStyle,
                houseSpecial = houseSpecial,
                decorationIntent = decorationIntent,
                demandDescriptionOther = otherDescription
            )
        }

        /**
         * 解析普通字符串 json 数组
         */
        private fun parseStringGroup(jsonArray: JSONArray?, chooseType: String?): ChooseGroup? {
            val result = PatchProxy.proxy(arrayOf(jsonArray, chooseType), this, changeQuickRedirect, false, 66305)
            if (result.isSupported) {
                return result.result as ChooseGroup?
            }
            // A null or blank chooseType falls back to "single"; any non-blank value is kept as it
            // is.
            val normalChooseType = if (chooseType.isNullOrBlank()) "single" else chooseType
            return jsonArray?.takeIf { it.length() > 0 }?.run {
                mutableListOf<MetaItem>().also {
                    for (index in 0 until length()) {
                        // Each entry is read as text and blank ones are skipped, so ["a", " ",
                        // "b"] gives two items.
                        val itemName = optString(index)
                        // item 不为空
                        if (itemName.isNotBlank()) {
                            // Only name is set, so these items keep MetaItem's default value "-1"
                            // and type "0".
                            it.add(MetaItem().apply { name = itemName })
                        }
                    }
                }
            }?.takeIf { it.isNotEmpty() }?.let {
                // The second takeIf drops a list whose entries were all blank, so callers get null
                // and never a group with no items.
                ChooseGroup(normalChooseType, it)
            }
        }

        /**
         * 解析复杂的json 数组回来
         */
        private fun parseObjectGroup(jsonArray: JSONArray?, chooseType: String?): ChooseGroup? {
            val result = PatchProxy.proxy(arrayOf(jsonArray, chooseType), this, changeQuickRedirect, false, 66304)
            if (result.isSupported) {
                return result.result as ChooseGroup?
            }
            val normalChooseType = if (chooseType.isNullOrBlank()) "single" else chooseType
            return jsonArray?.takeIf { it.length() > 0 }?.run {
                mutableListOf<MetaItem>().also {
                    for (index in 0 until length()) {
                        // Entries that are not JSON objects are skipped rather than failing the
                        // whole array.
                        var itemObject = optJSONObject(index) ?: continue
                        // A missing value or type becomes an empty string, replacing MetaItem's
                        // defaults "-1" and "0"; only a blank name drops the entry.
                        val itemName = itemObject.optString("name")
                        val itemValue = itemObject.optString("value")
                        val itemType = itemObject.optString("type")
                        // item 不为空
                        if (itemName.isNotBlank()) {
                            it.add(MetaItem().apply {
                                name = itemName
                                value = itemValue
                                type = itemType
                            })
                        }
                    }
                }
            }?.takeIf { it.isNotEmpty() }?.let {
                // As in parseStringGroup, an array with no usable entries gives null instead of an
                // empty group.
                ChooseGroup(normalChooseType, it)
            }
        }
    }
}
