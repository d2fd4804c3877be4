/*
 * Searches an object's class and then its superclasses for a declared method with an exact name
 * and parameter list, returning the first match or null.
 */
package com.evsaria.android.web.newwebview

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import java.lang.reflect.Method

object MethodLookup {
    @JvmField
    var redirector: ChangeQuickRedirect? = null

    /**
     * Uses getDeclaredMethod, so private and protected methods are found as well as public ones,
     * but only if the parameter types match exactly. A null obj returns null, while a null name
     * throws when getDeclaredMethod is reached.
     */
    fun findMethod(obj: Any?, name: String?, parameterTypes: Array<Class<*>>): Method? {
        val result =
            PatchProxy.proxy(arrayOf<Any?>(obj, name, parameterTypes), this, redirector, false, 82592)
        if (result.isSupported) {
            return result.result as Method?
        }
        // Walk up the class hierarchy until the method is found
        var currentClass: Class<*>? = obj?.javaClass
        // The search stops before java.lang.Object, so methods declared only there are never
        // returned.
        while (currentClass != Any::class.java && currentClass != null) {
            try {
                return currentClass.getDeclaredMethod(name!!, *parameterTypes)
            } catch (e: NoSuchMethodException) {
                // For example, if B extends A and only A declares the method, the lookup on B
                // fails and the search moves up to A, where it succeeds.
                currentClass = currentClass!!.superclass
            }
        }
        return null
    }
}
