/*
 * Supplies the sp name "bm_home" through getSpName, and builds two file names by passing the names
 * of the private SpFile constants A and B to getSpFileName from BaseSpConstants. HomeSpFileA and
 * HomeSpFileB each list one key, is_over, for those files. Each enum carries a nullable static
 * changeQuickRedirect field that is null by default.
 */
package com.ss.android.homed.business.bm_home

import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.sp.BaseSpConstants

object HomeSpConstants : BaseSpConstants() {
    private var spName = "bm_home"

    private enum class SpFile {
        A,
        B;

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    enum class HomeSpFileA {
        is_over;
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    enum class HomeSpFileB {
        is_over;
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private var fileNameA = getSpFileName(SpFile.A.name)

    private var fileNameB = getSpFileName(SpFile.B.name)

    override fun getSpName(): String {
        return spName
    }
}
