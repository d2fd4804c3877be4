/*
 * Builds AdvisoryInfoButton values from JSON, either from a named child of an object (parseButton)
 * or from an element of an array (parseButtonAt). Both read the same keys in the same way. Both
 * return null when the source object is missing or its button type is 0. Each first hands its
 * arguments to PatchProxy and returns that result when it reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.JsonUtils
import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryButtons
import org.json.JSONArray
import org.json.JSONObject

object AdvisoryInfoButtonParser {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun JSONObject.parseButton(name: String): RankedItem? {
        val res = PatchProxy.proxy(arrayOf(this, name), null, quickRedirect, true, 52387)
        if (res.isSupported) {
            return res.result as RankedItem?
        }
        val buttonObj = optJSONObject(name)
        if (buttonObj != null) {
            val buttonType = buttonObj.optInt("button_type")
            // When "button_word" is missing or empty, the label comes from AdvisoryButtons based
            // on the button type.
            val buttonWord = JsonUtils.optNonEmptyString(buttonObj, "button_word")
                ?: AdvisoryButtons.getButtonText(buttonType)
            val jumpUrl = JsonUtils.optStringOrDefault(buttonObj, "jump_url")
            val companyId = JsonUtils.optNonEmptyString(buttonObj, "company_id")
            val userId = JsonUtils.optNonEmptyString(buttonObj, "user_id")
            val buttonIcon = JsonUtils.optNonEmptyString(buttonObj, "button_icon")
            // optInt gives 0 for a missing "style", and that 0 becomes the rank.
            val buttonStyle = buttonObj.optInt("style")
            // a button type of 0 yields no button
            if (buttonType != 0) {
                return AdvisoryInfoButton(
                    buttonType,
                    buttonWord,
                    jumpUrl,
                    userId,
                    companyId,
                    buttonIcon,
                    buttonStyle
                )
            }
        }
        return null
    }

    @JvmStatic
    fun parseButtonAt(
        buttons: JSONArray?,
        index: Int,
    ): RankedItem? {
        val res =
            PatchProxy.proxy(arrayOf(buttons, index), null, quickRedirect, true, 52388)
        if (res.isSupported) {
            return res.result as RankedItem?
        }
        // A null array, an out-of-range index or a non-object element all give a null buttonObj,
        // so those cases return null instead of throwing.
        val buttonObj = buttons?.optJSONObject(index)
        if (buttonObj != null) {
            // A missing "button_type" reads as 0, so the check below drops it just as it drops an
            // explicit 0.
            val buttonType = buttonObj.optInt("button_type")
            val buttonWord = JsonUtils.optNonEmptyString(buttonObj, "button_word")
                ?: AdvisoryButtons.getButtonText(buttonType)
            val jumpUrl = JsonUtils.optStringOrDefault(buttonObj, "jump_url")
            val companyId = JsonUtils.optNonEmptyString(buttonObj, "company_id")
            val userId = JsonUtils.optNonEmptyString(buttonObj, "user_id")
            val buttonIcon = JsonUtils.optNonEmptyString(buttonObj, "button_icon")
            val buttonStyle = buttonObj.optInt("style")
            // a button type of 0 yields no button
            if (buttonType != 0) {
                return AdvisoryInfoButton(
                    buttonType,
                    buttonWord,
                    jumpUrl,
                    userId,
                    companyId,
                    buttonIcon,
                    buttonStyle
                )
            }
        }
        return null
    }

}
