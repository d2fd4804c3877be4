/*
 * Declares one varargs predicate that gives true or false for any argument list.
 */
package com.ss.android.socialbase.basenetwork.c;

public interface ArgsValidator {

    boolean matches(Object... args);
}
