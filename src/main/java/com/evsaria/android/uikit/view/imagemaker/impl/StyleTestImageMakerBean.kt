/*
 * A value holder for a style-test image card: title, description, QR content, tags and cover URLs,
 * with hand-written equality, hashing and string form.
 */
package com.evsaria.android.uikit.view.imagemaker.impl

import com.ss.android.homed.pi_basemodel.logging.ShareInfo2

/**
 * 风格测试生成的ImageMaker面板Bean
 */
class StyleTestImageMakerBean(
    val title: String,
    val desc: String,
    val qrString: String,
    val elementList: List<ShareInfo2.Tag>,
    val coverImageUrlList: List<String>) : BaseFileInfo() {

    /**
     * Compares only the five declared fields, not any state inherited from BaseFileInfo; the lists
     * compare element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StyleTestImageMakerBean) return false

        if (title != other.title) return false
        if (desc != other.desc) return false
        if (qrString != other.qrString) return false
        if (elementList != other.elementList) return false
        if (coverImageUrlList != other.coverImageUrlList) return false

        return true
    }

    /**
     * Combines the same five fields with the multiplier 31, so beans that are equal by equals also
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + qrString.hashCode()
        result = 31 * result + elementList.hashCode()
        result = 31 * result + coverImageUrlList.hashCode()
        return result
    }

    override fun toString(): String {
        return "StyleTestImageMakerBean(title=$title, desc=$desc, qrString=$qrString, elementList=$elementList, coverImageUrlList=$coverImageUrlList)"
    }
}
