/*
 * Mutable state that the save and delete actions share: job, path and data.
 */
package com.ss.android.homed.cache

import kotlinx.coroutines.Job

class CacheHolder<D : ICacheData> {
    @JvmField
    var job : Job? = null
    @JvmField
    var path : String? = null

    @JvmField
    var data : D? = null
}
