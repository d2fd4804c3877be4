/*
 * A plain holder for BrandTag, filled by BrandTagParser from the parsed tag values.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.items

internal class BrandTagData(
    override val title: String?,
    override val seedTag: SeedTagList?,
    override val evaluateTag: EvaluateList2?
) : BrandTag
