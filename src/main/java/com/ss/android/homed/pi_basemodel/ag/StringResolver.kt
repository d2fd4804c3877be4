/*
 * Resolves a nullable element against a nullable replacement and may return null.
 */
package com.ss.android.homed.pi_basemodel.ag

interface StringResolver {

    fun resolve(element: String?, replacement: String?): String?
}
