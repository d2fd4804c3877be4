/*
 * Models a company entry parsed from a JSON object, with nested types for its score and its list
 * of service abilities. fromJson reads each field by key, hands the ability data and the score
 * object to OwnCompanyParser, and passes everything to the constructor. toTagList later turns an
 * ability list into TagData entries for display. Every method first asks PatchProxy with its
 * class's changeQuickRedirect, returns the proxied result when that result is supported, and runs
 * its own body only otherwise. At each level equals and hashCode use the same fields, so the
 * nested types take part in the outer object's equality.
 */
package com.ss.android.homed.pm_usercenter.bean

import android.graphics.Color
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.uikit.tags.TagData
import com.ss.android.homed.uikit.tags.TagInfo
import com.evsaria.android.uikit.utils.UIUtils
import org.json.JSONObject

/**
 * All thirteen constructor values are kept as given. mCompanyId and mVipSmallUrl are private but
 * still count in equals, hashCode and toString.
 */
class OwnCompany(

    val mUserId: String?,
    private val mCompanyId: String?,
    val mName: String?,
    val mAvatarUrl: String?,
    private val mVipSmallUrl: String?,
    val mJumpUrl: String?,
    val mDistance: String?,
    val mServicePeople: String?,
    val mAvgPrice: String?,
    val mXiaoBangInfo: XiaoBangInfo?,
    val mServiceAbilityList: ServiceAbilityList?,
    val mRecommendTags: String?,
    val mFollowOrDigg: String?) {

    /**
     * The redirect is a static field, so one setting applies to every OwnCompany call at once;
     * each nested type has its own separate redirect.
     */
    companion object {

        // Hotfix redirect consulted by PatchProxy before each method body runs
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Outside the hotfix path this always returns a non-null instance, so a null result can
         * only come from the proxy; callers still have to handle the nullable type.
         */
        @JvmStatic
        fun fromJson(data: JSONObject): OwnCompany? {
            // If a patch claims this call, its result is returned unchanged and none of the
            // parsing below runs.
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 52470)
            if (proxyResult.isSupported) {
                return proxyResult.result as OwnCompany?
            }
            // optString returns a default string rather than null for a missing key, so these
            // fields come out non-null even though the constructor accepts null.
            val user_id = data.optString("user_id")
            val companyId = data.optString("companyId")
            val name = data.optString("name")
            val avatarUrl = data.optString("avatar_url")
            val vipSmallUrl = data.optString("v_url_small")
            val jumpUrl = data.optString("jump_url")

            // The parser is given the whole object plus the key name rather than an array that has
            // already been looked up.
            val abilityList = OwnCompanyParser.parseServiceAbilityList(data, "service_ability")

            val avgPrice = data.optString("avg_price")
            val distance = data.optString("distance")

            // optJSONObject yields null when the key is absent or does not hold an object, so
            // parseScore can be called with null.
            var xiaoBangInfo = OwnCompanyParser.parseScore(data.optJSONObject("xiaobang_info"))

            val recommendTags = data.optString("recommend_tags")
            val servicePeople = data.optString("service_people")

            val followOrDigg = data.optString("follow_or_digg")

            // All values are passed by position, so they must follow the constructor's parameter
            // order; swapping two String arguments would still compile but would put values in the
            // wrong fields.
            return OwnCompany(
                user_id,
                companyId,
                name,
                avatarUrl,
                vipSmallUrl,
                jumpUrl,
                distance,
                servicePeople,
                avgPrice,
                xiaoBangInfo,
                abilityList,
                recommendTags,
                followOrDigg
            )
        }

    }

    /**
     * A score and label pair. equals compares the score with Float.compareTo rather than ==, which
     * treats NaN as equal to itself and tells 0.0f from -0.0f; this matches how Float.hashCode
     * behaves, so equals and hashCode stay consistent.
     */
    class XiaoBangInfo(val mTotalScore: Float, val mLabel: String?) {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun equals(other: Any?): Boolean {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 52489)
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
            if (this === other) return true
            if (other !is XiaoBangInfo) return false

            if (mTotalScore.compareTo(other.mTotalScore) != 0) return false
            if (mLabel != other.mLabel) return false

            return true
        }

        override fun hashCode(): Int {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52488)
            if (proxyResult.isSupported) {
                return proxyResult.result as Int
            }
            var result = mTotalScore.hashCode()
            // hashCode on a nullable value gives 0 for null, so a missing label does not throw;
            // for example, a null mLabel yields 31 times the score's hash.
            result = 31 * result + mLabel.hashCode()
            return result
        }

        override fun toString(): String {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52490)
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }
            return "XiaoBangInfo(mTotalScore=$mTotalScore, mLabel=$mLabel)"
        }
    }

    /**
     * An ArrayList of abilities whose six overridden members each go through the patch hook before
     * falling back to ArrayList. Every other list operation, including add, get and equals, is
     * inherited unchanged, so two lists compare element by element through ServiceAbility.equals.
     */
    class ServiceAbilityList : ArrayList<ServiceAbility>() {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override val size: Int
            get() {
                val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52486)
                if (proxyResult.isSupported) {
                    return proxyResult.result as Int
                }
                return super.size
            }

        /**
         * Removes the first element that is equal by ServiceAbility.equals, and returns false when
         * none matches.
         */
        override fun remove(element : ServiceAbility) : Boolean {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 52476)
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
            return super.remove(element)
        }

        /**
         * Returns -1 when the element is absent. Matching uses ServiceAbility.equals, so two
         * separately built abilities with the same three strings count as the same element.
         */
        override fun indexOf(element : ServiceAbility) : Int {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 52477)
            if (proxyResult.isSupported) {
                return proxyResult.result as Int
            }
            return super.indexOf(element)
        }

        override fun contains(element : ServiceAbility) : Boolean {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 52478)
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
            return super.contains(element)
        }

        override fun lastIndexOf(element : ServiceAbility) : Int {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 52482)
            if (proxyResult.isSupported) {
                return proxyResult.result as Int
            }
            return super.lastIndexOf(element)
        }

        /**
         * An index outside 0 until size makes ArrayList throw IndexOutOfBoundsException.
         */
        override fun removeAt(index: Int) : ServiceAbility {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 52487)
            if (proxyResult.isSupported) {
                return proxyResult.result as ServiceAbility
            }
            return super.removeAt(index)
        }
    }

    /**
     * Maps the list it is given, not this object's own field, to display tags. A null list and an
     * empty list both return null rather than an empty list, so callers must treat null as no
     * tags. changeQuickRedirect here resolves to OwnCompany's companion field.
     */
    fun toTagList(list: ServiceAbilityList?): List<TagInfo>? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 52493)
        if (proxyResult.isSupported) {
            return proxyResult.result as List<TagInfo>?
        }
        if (list?.isNotEmpty() == true) {
            // Builds one TagData per ability, in list order. A null name becomes an empty label,
            // and the last two arguments are the same for every tag.
            return list.map {
                TagData(it.mName ?: "",
                    try {
                        Color.parseColor(it.mTextColor)
                    } catch (e: Exception) {
                        Color.parseColor("#999999")
                    },
                    try {
                        Color.parseColor(it.mFrameColor)
                    } catch (e: Exception) {
                        Color.parseColor("#E5E5E5")
                    },
                    false,
                    UIUtils.dpToPx(0.5))
            }
        }
        return null
    }

    /**
     * Stores one ability as a name plus text and frame color strings, kept unparsed until
     * toTagList reads them. equals and hashCode cover all three fields in the same order, and null
     * fields hash to 0.
     */
    class ServiceAbility(val mName: String?, val mTextColor: String?, val mFrameColor: String?) {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun equals(other: Any?): Boolean {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 52473)
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
            if (this === other) return true
            if (other !is ServiceAbility) return false

            if (mName != other.mName) return false
            if (mTextColor != other.mTextColor) return false
            if (mFrameColor != other.mFrameColor) return false

            return true
        }

        override fun hashCode(): Int {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52472)
            if (proxyResult.isSupported) {
                return proxyResult.result as Int
            }
            var result = mName.hashCode()
            result = 31 * result + mTextColor.hashCode()
            result = 31 * result + mFrameColor.hashCode()
            return result
        }

        override fun toString(): String {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52475)
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }
            return "ServiceAbility(mName=$mName, mTextColor=$mTextColor, mFrameColor=$mFrameColor)"
        }
    }

    /**
     * Compares all thirteen fields with null-safe !=. The nested fields use XiaoBangInfo.equals
     * and the list's element-wise equality.
     */
    override fun equals(other: Any?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 52495)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        if (other !is OwnCompany) return false

        if (mUserId != other.mUserId) return false
        if (mCompanyId != other.mCompanyId) return false
        if (mName != other.mName) return false
        if (mAvatarUrl != other.mAvatarUrl) return false
        if (mVipSmallUrl != other.mVipSmallUrl) return false
        if (mJumpUrl != other.mJumpUrl) return false
        if (mDistance != other.mDistance) return false
        if (mServicePeople != other.mServicePeople) return false
        if (mAvgPrice != other.mAvgPrice) return false
        if (mXiaoBangInfo != other.mXiaoBangInfo) return false
        if (mServiceAbilityList != other.mServiceAbilityList) return false
        if (mRecommendTags != other.mRecommendTags) return false
        if (mFollowOrDigg != other.mFollowOrDigg) return false

        return true
    }

    /**
     * Combines the same fields as equals, in the same order, with the usual multiplier of 31, so
     * equal objects get equal hashes; each null field contributes 0.
     */
    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52494)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        var result = mUserId.hashCode()
        result = 31 * result + mCompanyId.hashCode()
        result = 31 * result + mName.hashCode()
        result = 31 * result + mAvatarUrl.hashCode()
        result = 31 * result + mVipSmallUrl.hashCode()
        result = 31 * result + mJumpUrl.hashCode()
        result = 31 * result + mDistance.hashCode()
        result = 31 * result + mServicePeople.hashCode()
        result = 31 * result + mAvgPrice.hashCode()
        result = 31 * result + mXiaoBangInfo.hashCode()
        result = 31 * result + mServiceAbilityList.hashCode()
        result = 31 * result + mRecommendTags.hashCode()
        result = 31 * result + mFollowOrDigg.hashCode()
        return result
    }

    /**
     * Lists every field, including the private ones and the toString output of the nested objects.
     */
    override fun toString(): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52499)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        return "OwnCompany(mUserId=$mUserId, mCompanyId=$mCompanyId, " +
                "mName=$mName, mAvatarUrl=$mAvatarUrl, mVipSmallUrl=$mVipSmallUrl, " +
                "mJumpUrl=$mJumpUrl, mDistance=$mDistance, mServicePeople=$mServicePeople, " +
                "mAvgPrice=$mAvgPrice, mXiaoBangInfo=$mXiaoBangInfo, " +
                "mServiceAbilityList=$mServiceAbilityList, " +
                "mRecommendTags=$mRecommendTags, mFollowOrDigg=$mFollowOrDigg)"
    }
}
