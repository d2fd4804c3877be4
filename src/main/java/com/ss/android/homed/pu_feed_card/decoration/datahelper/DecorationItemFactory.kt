/*
 * Maps a field key string to a new validator built around the given helper. Every call creates a
 * fresh object and the factory holds no state. Null and unlisted keys, such as the divider and tip
 * keys, give null, which callers use to skip rows that are not fields. The twelve strings listed
 * here are exactly the twelve shared keys of DecorationKeyProvider, so each shared key gets a
 * validator.
 */
package com.ss.android.homed.pu_feed_card.decoration.datahelper

import com.ss.android.homed.pu_feed_card.decoration.datahelper.validator.AreaValidator
import com.ss.android.homed.pu_feed_card.decoration.datahelper.validator.BudgetValidator
import com.ss.android.homed.pu_feed_card.decoration.datahelper.validator.CityValidator
import com.ss.android.homed.pu_feed_card.decoration.datahelper.validator.ContactValidator
import com.ss.android.homed.pu_feed_card.decoration.datahelper.validator.DemandValidator
import com.ss.android.homed.pu_feed_card.decoration.datahelper.validator.FeatureValidator
import com.ss.android.homed.pu_feed_card.decoration.datahelper.validator.FieldValidator
import com.ss.android.homed.pu_feed_card.decoration.datahelper.validator.HouseStatusRule
import com.ss.android.homed.pu_feed_card.decoration.datahelper.validator.HouseStyleRule
import com.ss.android.homed.pu_feed_card.decoration.datahelper.validator.HouseTypeImageRule
import com.ss.android.homed.pu_feed_card.decoration.datahelper.validator.PeopleCountRule
import com.ss.android.homed.pu_feed_card.decoration.datahelper.validator.PhaseValidator
import com.ss.android.homed.pu_feed_card.decoration.datahelper.validator.RoomCountRule

/**
 * 作用：
 * - 根据字段 key 与 DecorationDataHelper 构造对应的 [FieldValidator] 实例。
 * - 不持有状态，仅做对象创建。
 *
 * 使用：
 * - 由 DecorationDataHelper 在初始化或切换模式时调用，以准备当前模式可用的校验项。
 */
class DecorationItemFactory() {
    // region Public API
    /**
     * 创建一个字段校验项。
     * @param key 字段 key（参见 KEY_* 常量）
     * @return 对应的 [FieldValidator]，未知 key 返回 null
     */
    fun createItem(dataHelper: DecorationDataHelper, key: String?): FieldValidator? {
        // These literals must stay equal to the private KEY_ constants in DecorationKeyProvider.
        // If one side changes, the key falls through to else and the field loses its validator.
        // For example, "type_decoration_divider" maps to null.
        return when (key) {
            "type_decoration_phase" -> PhaseValidator(dataHelper)
            "type_house_city" -> CityValidator(dataHelper)
            "type_house_status" -> HouseStatusRule(dataHelper)
            "type_house_people" -> PeopleCountRule(dataHelper)
            "type_house_area" -> AreaValidator(dataHelper)
            "type_house_type" -> RoomCountRule(dataHelper)
            "type_style_preference" -> HouseStyleRule(dataHelper)
            "type_house_feature" -> FeatureValidator(dataHelper)
            "type_house_type_image" -> HouseTypeImageRule(dataHelper)
            "type_contact" -> ContactValidator(dataHelper)
            "type_decoration_budget" -> BudgetValidator(dataHelper)
            "type_demand_detail" -> DemandValidator(dataHelper)
            else -> null
        }
    }
    // endregion
}
