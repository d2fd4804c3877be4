/*
 * Base for the per-field validators, each returning an error, a warning and request params. form
 * is read once from getDataSource() at construction, so a validator keeps that data source
 * afterwards.
 */
package com.ss.android.homed.pu_feed_card.decoration.datahelper.validator

import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper2

abstract class FieldValidator(private val mDataHelper: DecorationDataHelper) {

    protected val form: DecorationDataHelper2 = mDataHelper.getDataSource()

    abstract fun getError(): String?
    abstract fun getWarning(): String?

    abstract fun getParams(): Map<String, String?>?
}
