/*
 * Loads a resource path into a T, reporting the result through callbacks.
 */
package com.bytedance.ies.xelement.api

interface ResourceLoader<T> {
    /**
     * onFailure receives the error together with a flag about how it was raised.
     */
    fun load(
        resourcePath: String,
        onSuccess: (T) -> Unit,
        onFailure: (throwable: Throwable, throwByCondition: Boolean) -> Unit
    )
}
