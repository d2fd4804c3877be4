/*
 * Declares a delegate-style contract with two overloads: one returns a value for a property, and
 * the other accepts one.
 */
package kotlin.c

import kotlin.reflect.KProperty

public interface c<in T, V> {
    // 读取属性值
    public fun a(thisRef: T, property: KProperty<*>): V

    // 写入属性值
    public fun a(thisRef: T, property: KProperty<*>, value: V)
}
