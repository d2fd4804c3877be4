/*
 * A brand tag section made of a title plus optional seed and evaluate content.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.items

interface BrandTag {
    val title: String?
    val seedTag: SeedTagList?
    val evaluateTag: EvaluateList2?
}
