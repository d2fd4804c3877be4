/*
 * Wraps one nullable CreationGroup as a list cell of view type 4. The group name becomes the
 * summary and each of its classes becomes a CourseEntry section. Sections keep the list's order
 * and size and are null when the group or its items are null. Equality follows the same three-way
 * split as the other creator cells: the raw group, the sections, and the name, url and summary.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.item

import com.ss.android.homed.pm_usercenter.creatorcenter.contract.ArticleItem
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.CreationClass
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.CreationGroup

/**
 * 创作课程模块
 */
class CourseGroupItem internal constructor(private val group: CreationGroup?) : BaseCreatorItem(), ArticleItem {

    private val summary: String? = group?.name

    /**
     * An empty list gives an empty array, which Arrays.equals does not treat as equal to null.
     */
    private val sections: Array<ArticleItem.Section>? = group?.items?.let { items ->
        Array<ArticleItem.Section>(items.size) { index -> CourseEntry(items[index]) }
    }

    override fun getViewType(): Int {
        return 4
    }

    override fun getName(): String {
        return "创作课程"
    }

    override fun getUrl(): String {
        return "全部"
    }

    override fun getSummary(): String? {
        return summary
    }

    override fun getSections(): Array<ArticleItem.Section>? {
        return sections
    }

    override fun isBeanEqual(other: Any?): Boolean {
        if (other !is CourseGroupItem) return false
        // Relies on CreationGroup's equals.
        return this.group == other.group
    }

    override fun isItemsEqual(other: Any?): Boolean {
        if (other !is CourseGroupItem) return false
        // Sections are compared element by element, so separately built items with equal entries
        // are item-equal.
        return java.util.Arrays.equals(this.getSections(), other.getSections())
    }

    override fun isHeaderEqual(other: Any?): Boolean {
        if (other !is CourseGroupItem) return false
        // getName and getUrl return fixed literals, so only the summary can differ here.
        return this.getName() == other.getName()
                && this.getUrl() == other.getUrl()
                && this.getSummary() == other.getSummary()
    }

    /**
     * As a data class, its equals and hashCode cover creation and both strings. By default the
     * strings are the cover and jump URLs read from creation, but a caller may pass other values.
     */
    data class CourseEntry(private val creation: CreationClass?,
                           private val coverUrl: String? = creation?.coverUrl,
                           private val scheme: String? = creation?.jumpUrl) : ArticleItem.Section {
        override fun getKey(): String? {
            return coverUrl
        }

        override fun getValue(): String? {
            return scheme
        }

        override fun toString(): String {
            // Only toString is replaced; equals and hashCode stay the generated ones.
            return "UIClass(mCreationClass=$creation, mCoverUrl=${getKey()}, mScheme=${getValue()})"
        }
    }
}
