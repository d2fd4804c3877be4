/*
 * Exposes an optional Fragment and updates it from a clear flag, page and log params.
 */
package com.ss.android.homed.pi_basemodel.page

import androidx.fragment.app.Fragment

import com.ss.android.homed.pi_basemodel.log.ILogParams

/**
 * Fragment容器相关
 *
 */
interface FragmentContainer {
    fun getFragment(): Fragment?
    fun updateFragment(clear: Boolean, page: String?, logParams: ILogParams?)
}
