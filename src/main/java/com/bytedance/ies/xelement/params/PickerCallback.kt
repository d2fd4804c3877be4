/*
 * Supplies extra log parameters as string pairs, and may return null.
 */
package com.bytedance.ies.xelement.params

interface PickerCallback {

    fun commonADLogParams(): Map<String, String>?
}
