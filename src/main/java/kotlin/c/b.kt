package kotlin.c

import kotlin.reflect.KProperty

/**
 * 可做修改判定和回调的属性委托器
 */
public abstract class b<V>(initialValue: V) : c<Any?, V> {
    /**
     * Holds the current value; only the setter changes it, after the pre-check allows the change.
     */
    private var a = initialValue

    /**
     * 获取值
     * @param thisRef 在真正读取属性时的宿主对象，此处没有意义，可以为空
     * @param property 为属性的元描述
     * @return 返回本地的值
     */
    public override fun a(thisRef: Any?, property: KProperty<*>): V {
        return a
    }

    /**
     * 设置值
     * @param thisRef 在真正设置属性时的宿主对象，此处没有意义，可以为空
     * @param property 为属性的元描述
     * @param value 为设置的新值
     */
    public override fun a(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.a
        // When the pre-check returns false, the stored value stays unchanged and the after-change
        // callback is skipped.
        if (!b(property, oldValue, value)) {
            return
        }
        this.a = value
        // Runs after the assignment, so reading the property inside the callback already gives the
        // new value.
        a(property, oldValue, value)
    }

    /**
     * 改前的准备，可用于处理改前记录或改前阻断
     * @param property 为属性的元描述
     * @param oldValue 为旧值
     * @param newValue 为要置入的新值
     * @return 为是否允许改变
     */
    protected open fun b(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    /**
     * 改后回调
     * @param property 为属性的元描述
     * @param oldValue 为旧值
     * @param newValue 为新值
     */
    protected open fun a(property: KProperty<*>, oldValue: V, newValue: V): Unit {}
}
