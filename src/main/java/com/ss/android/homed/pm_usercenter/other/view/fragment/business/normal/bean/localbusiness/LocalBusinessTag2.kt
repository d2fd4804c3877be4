/*
 * An immutable value holding a tag's text, text color and frame color; the interface getters
 * return these three strings, and equality, hashing and toString use all of them.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.localbusiness

class LocalBusinessTag2 constructor(
    private val mText: String,
    private val mTextColor: String,
    private val mFrameColor: String
) : LocalBusinessTag {

    override fun getName(): String = mText
    /**
     * The type getter returns the text color string.
     */
    override fun getType(): String = mTextColor
    /**
     * The URL getter returns the frame color string.
     */
    override fun getUrl(): String = mFrameColor

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalBusinessTag2) return false

        if (getName() != other.getName()) return false
        if (getType() != other.getType()) return false
        return getUrl() == other.getUrl()
    }

    /**
     * Folds the three hashes in the same order that equals compares the fields, multiplying by 31
     * at each step.
     */
    override fun hashCode(): Int {
        var result = getName().hashCode()
        result = 31 * result + getType().hashCode()
        result = 31 * result + getUrl().hashCode()
        return result
    }

    override fun toString(): String {
        return "LocalBusinessTag(mText=${getName()}, mTextColor=${getType()}, mFrameColor=${getUrl()})"
    }
}
