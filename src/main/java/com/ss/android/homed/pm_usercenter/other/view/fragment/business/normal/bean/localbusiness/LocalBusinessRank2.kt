/*
 * An immutable value holding a rank's label text and icon URL; equality, hashing and toString all
 * use both fields.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.localbusiness

class LocalBusinessRank2 constructor(
    private val mText: String,
    private val mIconURL: String
) : LocalBusinessRank {

    override fun getIcon(): String = mIconURL
    override fun getTitle(): String = mText

    /**
     * Two ranks are equal only when the other object is also a LocalBusinessRank2 and both its
     * title and icon strings match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalBusinessRank2) return false

        if (getTitle() != other.getTitle()) return false
        return getIcon() == other.getIcon()
    }

    /**
     * Combines the hashes as 31 * title hash + icon hash, so ranks that are equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = getTitle().hashCode()
        result = 31 * result + getIcon().hashCode()
        return result
    }

    override fun toString(): String {
        return "LocalBusinessRank(mText=${getTitle()}, mIconURL=${getIcon()})"
    }
}
