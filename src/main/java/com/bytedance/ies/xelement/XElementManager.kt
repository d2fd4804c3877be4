/*
 * Holds one shared manager, built on first access under a lock; reading localConfig throws until
 * its nullable backing field holds a value.
 */
package com.bytedance.ies.xelement

class XElementManager private constructor() {

    val localConfig: WebEnterClickAdvice
        get() = _localConfig
            ?: throw UninitializedPropertyAccessException("lateinit property localConfig has not been initialized")

    private var _localConfig: WebEnterClickAdvice? = null

    companion object {

        private val instance: Lazy<XElementManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { XElementManager() }

        val INSTANCE: XElementManager
            get() = instance.value
    }
}
