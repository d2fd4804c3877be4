/*
 * Represents the housekeeper guide IM message: a headline, a photo and a list of official
 * introduction entries that Gson fills from a JSON string. The companion recognizes such messages
 * by msgType and parses their content string, while getType reports the same HOUSEKEEPER_GUIDE
 * value, so the two agree. Every method, including those of the nested OfficialDesc, consults
 * PatchProxy through the companion's changeQuickRedirect first and returns its result when it
 * reports support.
 */
package com.ss.android.homed.pm_im.bean.message

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.im.core.model.Message
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType
import java.io.Serializable

class HouseKeeperGuideMessage : IMessage {
    /**
     * Setters are private, so outside this class these fields are filled only by Gson, which
     * writes them by reflection under the SerializedName keys.
     */
    @SerializedName("headline")
    var headline: String? = null
        private set

    @SerializedName("housekeeper_photo")
    var housekeeperPhoto: String? = null
        private set

    @SerializedName("official_introduction")
    var officialIntroduction: List<OfficialDesc>? = null
        private set

    override fun getType(): Int {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44248)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        return IMMessageType.HOUSEKEEPER_GUIDE.mType
    }

    class OfficialDesc : Serializable {
        @SerializedName("title")
        var mTitle: String? = null
            private set

        @SerializedName("subtitle")
        var mSubtitle: String? = null
            private set

        /**
         * Two entries are equal when they are the same class and both title and subtitle match,
         * with null equal to null.
         */
        override fun equals(other: Any?): Boolean {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 44246)
            if (patchResult.isSupported) {
                return patchResult.result as Boolean
            }
            if (this === other) {
                return true
            }
            if (javaClass != other?.javaClass) {
                return false
            }

            other as OfficialDesc
            if (mTitle != other.mTitle) return false
            return mSubtitle == other.mSubtitle
        }

        override fun hashCode(): Int {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44245)
            if (patchResult.isSupported) {
                return patchResult.result as Int
            }
            // hashCode on a null String resolves to Kotlin's nullable extension and gives 0, so
            // entries with missing fields still hash consistently with equals.
            var result = mTitle.hashCode()
            result = 31 * result + mSubtitle.hashCode()
            return result
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun isSameMessage(message: Message?): Boolean {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 44243)
            if (patchResult.isSupported) {
                return patchResult.result as Boolean
            }
            // A null message makes the left side null, which never equals the type value, so the
            // result is false.
            return message?.msgType == IMMessageType.HOUSEKEEPER_GUIDE.mType
        }

        @JvmStatic
        fun createFromJsonString(jsonString: String?): HouseKeeperGuideMessage? {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(jsonString), this, changeQuickRedirect, false, 44244)
            if (patchResult.isSupported) {
                return patchResult.result as HouseKeeperGuideMessage?
            }
            // Null or blank input, and any JSON that Gson rejects, give null instead of throwing.
            return if (jsonString.isNullOrBlank()) {
                null
            } else {
                try {
                    Gson().fromJson<HouseKeeperGuideMessage>(jsonString, HouseKeeperGuideMessage::class.java)
                } catch (e: Exception) {
                    null
                }
            }
        }
    }
}
