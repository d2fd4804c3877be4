/*
 * Declares a single no-argument callback, onContentChanged, that returns nothing.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.callback

interface ContentCallback{
    fun onContentChanged()
}
