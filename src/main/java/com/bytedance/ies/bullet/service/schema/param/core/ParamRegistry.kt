/*
 * Declares how a T is read from, and written back into, inputs of a given class, each through a
 * function that also takes a string.
 */
package com.bytedance.ies.bullet.service.schema.param.core

interface ParamRegistry<T : Any?> {

    fun <R> registerParser(inputType: Class<R>, parser: (R, String) -> T?)

    fun <R> registerBuilder(inputType: Class<R>, builder: (R, String, T?) -> R?)
}
