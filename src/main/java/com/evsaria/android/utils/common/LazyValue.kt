package com.evsaria.android.utils.common

/**
 * Thread-safe lazy value with double-checked locking.
 */
open class LazyValue<T>(creator: () -> T) {
    @Volatile
    private var value: T? = null
    private var initializer: (() -> T)? = creator

    fun getValue(): T {
        // First check without locking
        return value ?: synchronized(this) {
            // Second check with locking
            value ?: run {
                val result = initializer!!()
                value = result
                initializer = null
                result
            }
        }
    }
}
