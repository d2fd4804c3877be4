/*
 * Builds the case section from a named child object of the page JSON. It parses the real-case and
 * 3D-case lists and drops the section when both are empty.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model.casetag

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.optNonEmptyString
import org.json.JSONObject

object CaseParser {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun parseCase(root: JSONObject?, name: String): CaseData? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(root, name), null, changeQuickRedirect, true, 61146)
        if (result.isSupported) {
            return result.result as CaseData?
        }

        if (root != null) {
            val `object` = root.optJSONObject(name)

            `object`?.let { obj ->
                val title = obj.optNonEmptyString("title")
                val realCase = parseBrand(obj, "real_case")
                val threeDCase = CaseListFactory.parseCaseList(obj, "3d_case")
                // 两类案例都为空时不展示
                if (!realCase.isNullOrEmpty() || !threeDCase.isNullOrEmpty()) {
                    return CaseInfo(title, realCase, threeDCase)
                }
            }
        }

        return null
    }

}
