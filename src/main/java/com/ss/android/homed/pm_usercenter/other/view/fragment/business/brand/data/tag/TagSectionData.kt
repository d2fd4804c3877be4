/*
 * Immutable holder that implements TagSection with the given title and tag list.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.data.tag

internal class TagSectionData(
    override val title: String?,
    override val tagList: TagList?
) : TagSection
