/*
 * Declares an empty singleton object with no members or state.
 */
package kotlin.c

object a
