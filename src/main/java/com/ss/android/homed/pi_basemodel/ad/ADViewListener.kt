/*
 * Paired hooks that attach an ad bean to a view and detach it again.
 */
package com.ss.android.homed.pi_basemodel.ad

import android.view.View

interface ADViewListener {

    fun bindView(view: View?, iadBean: IADBean?)

    fun unbindView(view: View?, iadBean: IADBean?)
}
