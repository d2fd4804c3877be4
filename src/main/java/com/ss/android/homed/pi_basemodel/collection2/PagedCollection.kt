package com.ss.android.homed.pi_basemodel.collection2

/**
 * Adds the page's items on top of the DataResult; both type parameters are covariant (out).
 */
interface PagedCollection<out D : Any, T> : DataResult<T> {
    /**
     * 实际分页数据列表
     */
    val items: Collection<D>

}
