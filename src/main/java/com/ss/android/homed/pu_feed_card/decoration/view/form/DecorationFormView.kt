/*
 * Contract for a decoration form container, implemented by DecorationFormLayout. Callers set the
 * helper, bind items for a form type, refresh or update them, submit, and release the container
 * when done.
 */
package com.ss.android.homed.pu_feed_card.decoration.view.form

import android.view.View
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationFormCallback

interface DecorationFormView {

    fun getView(): View

    fun refresh()

    fun updateItems()

    fun setDataHelper(dataHelper: DecorationDataHelper)

    fun refreshItem(type: String)

    fun bindItems(formType: Int, formCallback: DecorationFormCallback?)

    fun release()

    fun submit()
}
