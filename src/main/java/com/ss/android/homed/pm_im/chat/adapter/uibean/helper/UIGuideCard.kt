/*
 * Groups a type, a text and a row list into one guide card that is compared by value.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean.helper

class UIGuideCard(mType: String, mText: String, mGuideRowList: UIGuideRowList ) {
    val type: String = mType;

    val text: String = mText;

    val rowList: UIGuideRowList = mGuideRowList;

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other == null || javaClass != other.javaClass)
            return false

        other as UIGuideCard

        if (type != other.type)
            return false
        if (text != other.text)
            return false
        // Row lists are compared element by element through UIGuideRow.equals, so only the row
        // texts and their order matter.
        if (rowList != other.rowList)
            return false

        return true
    }

    /**
     * The hash follows the row list's current contents, so changing the rows changes it.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (text.hashCode())
        result = 31 * result + (rowList.hashCode())
        return result
    }
}
