/*
 * Callback told whether the soft keyboard is now judged visible.
 */
package com.evsaria.android.uikit.activity

interface KeyboardStateListener {

    fun onKeyboardStateChanged(isVisible: Boolean)
}
