/*
 * Reports an error or a key and value change; any may be null.
 */
package com.ss.android.homed.pu_feed_card.decoration.view.callback

interface DecorationValueCallback {

    fun onError(error: String?)

    fun onFieldChanged(key: String?, value: String?)

}
