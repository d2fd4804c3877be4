package com.ss.android.homed.pi_basemodel.bind

/** A view that shows the data bound to it (written from its callers). */
interface DataBindable<T> {
    fun bind(data: T?)
}
