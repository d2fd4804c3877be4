/*
 * Holds the privacy settings as an ArrayList of Item and builds it from response JSON by reading
 * the "setting" array and turning each object in it into an Item. Every method first asks the
 * hotfix PatchProxy, under its own numeric id, whether a patch handles the call, and returns the
 * patch's result if so. Otherwise the code shown runs. Item compares, hashes and prints by all
 * eight of its fields, so items parsed from identical JSON are equal. The list overrides add this
 * proxy check in front of the plain ArrayList behaviour.
 */
package com.ss.android.homed.pm_usercenter.privacy.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.json.JSONObject

/**
 * Element matching in contains, indexOf and remove goes through Item.equals, so items are found by
 * content, not identity.
 */
class PrivacySettingList : ArrayList<PrivacySettingList.Item>() {

    companion object {
        /**
         * Returns null when jsonObject is null or has no "setting" array, because optJSONArray
         * yields null for a missing or non-array value. An empty array gives an empty list.
         * Entries that are not JSON objects, JSON null among them, are skipped, so [{...}, 5,
         * {...}] yields two items.
         */
        fun parse(jsonObject: JSONObject?): PrivacySettingList? {
            val patchProxyResult: PatchProxyResult =
                PatchProxy.proxy(arrayOf(jsonObject), this, changeQuickRedirect, false, 63944)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as PrivacySettingList?
            }
            return jsonObject?.optJSONArray(KEY_DATA_SETTING)?.let {
                val result = PrivacySettingList()
                for (i in 0 until it.length()) {
                    val item = Item.Factory.parse(it[i] as? JSONObject) ?: continue
                    result.add(item)
                }
                return result
            }
        }

        private var changeQuickRedirect: ChangeQuickRedirect? = null
        private const val KEY_DATA_SETTING = "setting"
    }

    /**
     * Value holder built by Factory.parse. itemId is read from "privacy_type", the same name
     * updateSwitch sends as a header, and type is read from "switch_type".
     */
    class Item(
        val title: String?,
        val desc: String?,
        val toast: String?,
        val toastExpect: Boolean,
        val url: String?,
        val switchEnabled: Boolean,
        val type: String?,
        val itemId: Int
    ) {
        companion object Factory {
            /**
             * Missing keys do not fail the parse: optString, optBoolean and optInt fall back to
             * org.json defaults. For example, {"title":"A"} gives title "A", empty desc, toast,
             * url and type, both flags false and itemId 0.
             */
            fun parse(jsonObject: JSONObject?): Item? {
                val patchProxyResult: PatchProxyResult =
                    PatchProxy.proxy(arrayOf(jsonObject), this, changeQuickRedirect, false, 63945)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as Item?
                }
                if (jsonObject == null) {
                    return null
                }
                val title = jsonObject.optString(KEY_ITEM_TITLE)
                val desc = jsonObject.optString(KEY_ITEM_DESC)
                val toast = jsonObject.optString(KEY_ITEM_TOAST)
                val expect = jsonObject.optBoolean(KEY_ITEM_TOAST_EXPECT)
                val url = jsonObject.optString(KEY_ITEM_URL)
                val switch = jsonObject.optBoolean(KEY_ITEM_SWITCH)
                val id = jsonObject.optInt(KEY_ITEM_ID)
                val typeSwitch = jsonObject.optString(KEY_ITEM_TYPE_SWITCH)
                // Arguments are positional: typeSwitch fills type and id fills itemId, which comes
                // last. Reordering the constructor parameters needs this call changed to match.
                return Item(title, desc, toast, expect, url, switch, typeSwitch, id)
            }

            private var changeQuickRedirect: ChangeQuickRedirect? = null
            private const val KEY_ITEM_TITLE = "title"
            private const val KEY_ITEM_DESC = "description"
            private const val KEY_ITEM_TOAST = "toast"
            private const val KEY_ITEM_TOAST_EXPECT = "toast_expect"
            private const val KEY_ITEM_URL = "url"
            private const val KEY_ITEM_SWITCH = "switch"
            private const val KEY_ITEM_TYPE_SWITCH = "switch_type"
            private const val KEY_ITEM_ID = "privacy_type"
        }

        /**
         * Equality covers all eight properties. Kotlin's == on the nullable strings is null-safe,
         * so two null titles count as equal.
         */
        override fun equals(other: Any?): Boolean {
            val patchProxyResult =
                PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 63948)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            return if (this === other) {
                true
            } else {
                if (other is Item) {
                    if (this.title == other.title
                        && this.desc == other.desc
                        && this.toast == other.toast
                        && this.toastExpect == other.toastExpect
                        && this.url == other.url
                        && this.switchEnabled == other.switchEnabled
                        && this.type == other.type
                        && this.itemId == other.itemId
                    ) {
                        return true
                    }
                }
                false
            }
        }

        /**
         * Mixes the same eight fields as equals with the 31-multiplier scheme, so equal items hash
         * equal. Null strings add 0, booleans add 1 or 0, and Int overflow wraps silently.
         * Example: all strings null, both flags false and itemId 5 gives 5.
         */
        override fun hashCode(): Int {
            val patchProxyResult =
                PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 63947)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
            var result = title?.hashCode() ?: 0
            result = 31 * result + (desc?.hashCode() ?: 0)
            result = 31 * result + (toast?.hashCode() ?: 0)
            result = 31 * result + (if (toastExpect) 1 else 0)
            result = 31 * result + (url?.hashCode() ?: 0)
            result = 31 * result + (if (switchEnabled) 1 else 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + itemId
            return result
        }

        /**
         * Labels use m-prefixed names rather than the property names, so mId shows itemId and
         * mSwitch shows switchEnabled.
         */
        override fun toString(): String {
            val patchProxyResult =
                PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 63949)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
            return "PrivacySettingItem(mTitle=$title, mDesc=$desc, mToast=$toast," +
                " mToastExpect=$toastExpect, mUrl=$url, mSwitch=$switchEnabled, mType=$type," +
                " mId=$itemId)"
        }
    }

    /**
     * This and each override below returns the patch's result when the proxy supports the call.
     * Otherwise it defers to ArrayList, which compares elements with Item.equals.
     */
    override fun contains(element: Item): Boolean {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 63963)
        return if (patchProxyResult.isSupported) patchProxyResult.result as Boolean else super.contains(
            element
        )
    }

    override fun indexOf(element: Item): Int {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 63953)
        return if (patchProxyResult.isSupported) patchProxyResult.result as Int else super.indexOf(
            element
        )
    }

    override fun lastIndexOf(element: Item): Int {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 63958)
        return if (patchProxyResult.isSupported) patchProxyResult.result as Int else super.lastIndexOf(
            element
        )
    }

    override fun remove(element: Item): Boolean {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 63951)
        return if (patchProxyResult.isSupported) patchProxyResult.result as Boolean else super.remove(
            element
        )
    }

    /**
     * When no patch applies, an index outside 0 until size throws from ArrayList as usual.
     */
    override fun removeAt(index: Int): Item {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf(index), this, changeQuickRedirect, false, 63961)
        return if (patchProxyResult.isSupported) patchProxyResult.result as Item else super.removeAt(
            index
        )
    }

    override val size: Int get() {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 63962)
        return if (patchProxyResult.isSupported) patchProxyResult.result as Int else super.size
    }

    /**
     * Requires the exact same runtime class, so this list never equals a plain ArrayList holding
     * the same items, although ArrayList.equals alone would accept that. Past that check it
     * compares element by element, in order.
     */
    override fun equals(other: Any?): Boolean {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 63956)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        } else if (this === other) {
            return true
        } else if (javaClass != other?.javaClass) {
            return false
        } else if (!super.equals(other)) {
            return false
        } else {
            return true
        }
    }
}
