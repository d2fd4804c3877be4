/*
 * Shared helpers for reflective calls: canonical empty arrays, a check that two arrays have
 * compatible lengths, and conversion of argument objects to their runtime classes. MethodInvoker
 * and ReflectionMatcher use them so that null and empty arrays are treated alike.
 */
package com.bytedance.monitor.util;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ReflectArgs {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared zero-length array that stands in for null or empty argument arrays.
     */
    static final Object[] emptyArgs = new Object[0];
    /**
     * <p>An empty array of {@link Class} to pass as arg types in to parameterless methods.</p>
     */
    static final Class<?>[] emptyTypes = new Class<?>[0];


    /**
     * Treats null and a zero-length array as the same empty list, returning false only when one
     * side has elements and the other is null, or both are non-null with different lengths. For
     * example, null and new Object[0] are compatible, while null and a one-element array are not.
     */
    static boolean areArgCountsCompatible(Object[] reflectArgs, Object[] args) {
        if (reflectArgs == null && args != null && args.length > 0) {
            return false;
        }

        if (args == null && reflectArgs != null && reflectArgs.length > 0) {
            return false;
        }

        if (reflectArgs != null && args != null && reflectArgs.length != args.length) {
            return false;
        }

        return true;
    }

    /**
     * @return the classes of the arguments, null for a null argument
     */
    static Class<?>[] getArgTypes(final Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, null,
                changeQuickRedirect, true, 21461);
        if (result.isSupported) {
            return (Class<?>[]) result.result;
        }
        if (args == null) {
            return null;
        }

        if (args.length == 0) {
            return emptyTypes;
        }

        final Class<?>[] classArray = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            // A null argument has no class, so its slot stays null.
            classArray[i] = args[i] == null ? null : args[i].getClass();
        }
        return classArray;
    }



    /**
     * Returns the shared empty array for null or empty input, otherwise the array passed in
     * itself, not a copy.
     */
    static Class<?>[] orEmptyTypes(final Class<?>[] emptyArray) {
        return emptyArray == null || emptyArray.length == 0 ? emptyTypes : emptyArray;
    }


    static Object[] orEmptyArgs(final Object[] emptyArray) {
        return emptyArray == null || emptyArray.length == 0 ? emptyArgs : emptyArray;
    }


}
