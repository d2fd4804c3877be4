/*
 * Gson-mapped data for an inspiration entry: whether a house type is bound, a card, a tab, slider
 * texts, a floor plan id and a similar-case flag. Nested Card, Tab and Slider objects hold the raw
 * JSON fields. Read-only properties flatten those fields and give false or null when a nested
 * object is absent, and some of them implement ITabInfo. Equality compares these flattened values,
 * and the nested types are also Serializable so the whole object serializes together.
 */
package com.ss.android.homed.pm_app_base.netwok.bean

import com.google.gson.annotations.SerializedName
import com.ss.android.homed.pi_basemodel.ITabInfo

import java.io.Serializable

class InspirationEntrance : ITabInfo, Serializable {

    @SerializedName("is_bind")
    var mIsBind: Boolean = false

    @SerializedName("card")
    var mCard: Card? = null

    @SerializedName("tab")
    var mTab: Tab? = null

    @SerializedName("slider")
    var slider: List<Slider>? = null

    @SerializedName("newSimilarCaseHint")
    var newSimilarCaseHint = false
    val mIsBindHouseType: Boolean
        get() = mIsBind

    /**
     * False when the card object is missing, as well as when the card says not to show.
     */
    val mCardShow: Boolean
        get() = mCard?.mShow ?: false

    val mCardTitle: String?
        get() = mCard?.mTitle

    val mCardSubtitle: String?
        get() = mCard?.mSubTitle

    val mCardButton: String?
        get() = mCard?.mButton

    val mHouseTypeImageUrl: String?
        get() = mCard?.mHouseTypeImageUrl

    override val mTabShow: Boolean
        get() = mTab?.mShow ?: false

    override val mTabTitle: String?
        get() = mTab?.mTitle

    @SerializedName("floor_plan_id")
    var mFloorId: String? = null

    val mFloorPlanId: String?
        get() = mFloorId

    /**
     * Null when the slider array is absent, and an empty list when every entry's content is null
     * or empty.
     */
    val mSlider: List<String>? get() = sliderContentList

    // Non-empty slider texts only
    private val sliderContentList: List<String>?
        get() = slider?.mapNotNull { it.content?.takeIf { content -> content.isNotEmpty() } }

    class Slider : Serializable {
        @SerializedName("content")
        var content: String? = null
    }

    class Tab : Serializable {

        @SerializedName("show")
        var mShow: Boolean = false

        @SerializedName("title")
        var mTitle: String? = null

    }

    class Card : Serializable {

        @SerializedName("image")
        var mHouseTypeImageUrl: String? = null

        @SerializedName("title")
        var mTitle: String? = null

        @SerializedName("sub_title")
        var mSubTitle: String? = null

        @SerializedName("button")
        var mButton: String? = null

        @SerializedName("show")
        var mShow: Boolean = false

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InspirationEntrance

        if (mIsBindHouseType != other.mIsBindHouseType) return false
        if (mCardShow != other.mCardShow) return false
        if (mCardTitle != other.mCardTitle) return false
        if (mCardButton != other.mCardButton) return false
        if (mHouseTypeImageUrl != other.mHouseTypeImageUrl) return false
        if (mTabShow != other.mTabShow) return false
        if (mTabTitle != other.mTabTitle) return false
        if (mFloorPlanId != other.mFloorPlanId) return false
        if (mNewSimilarCaseHint != other.mNewSimilarCaseHint) return false
        // Compares the filtered texts, so slider contents "a", "" and a single "a" count as equal.
        if (mSlider != other.mSlider) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses only the class, so objects that equals calls equal always share a hash code.
        return javaClass.hashCode()
    }

    override val mNewSimilarCaseHint: Boolean
        get() = newSimilarCaseHint
}
