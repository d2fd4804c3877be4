/*
 * Invokes static methods by name through reflection. invokeStatic derives parameter types from the
 * runtime classes of the arguments and hands off to invokeStaticWithTypes. That method asks
 * findAccessibleMethod for an exact public match first, otherwise for the public candidate whose
 * parameters accept the arguments at the least distance, as scored by ReflectionMatcher. A
 * non-public declaring class is worked around by finding the same method on a public interface or
 * superclass. Resolved methods are cached in a map keyed by class, name and parameter types and
 * guarded by synchronizing on the map.
 */
package com.bytedance.monitor.util;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class MethodInvoker {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static Map<String, Method> methodCache = new HashMap<>();

    private static String
    buildMethodKey(Class<?> cls, String methodName, Class<?>... paramTypes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls, methodName, paramTypes}, null,
                changeQuickRedirect, true, 21456);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Example: currentActivityThread on ActivityThread with no parameter types gives "class
        // android.app.ActivityThread#currentActivityThreadclass java.lang.Void"; with parameters,
        // each type instead adds its toString and a '#', as in "int#".
        StringBuilder sb = new StringBuilder();
        sb.append(cls.toString());
        sb.append('#');
        sb.append(methodName);

        if (paramTypes != null && paramTypes.length > 0) {
            for (Class<?> paramType : paramTypes) {
                sb.append(paramType.toString());
                sb.append('#');
            }
        } else {
            // Appending Void's name marks a call without parameters, so null and an empty array
            // produce the same key.
            sb.append(Void.class.toString());
        }

        return sb.toString();
    }

    /**
     * @return the method of the nearest public superclass, or null
     */
    private static Method findPublicSuperMethod(Class<?> cls, String methodName,
                                                Class<?>[] paramTypes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls, methodName, paramTypes}, null,
                changeQuickRedirect, true, 21453);
        if (result.isSupported) {
            return (Method) result.result;
        }
        // Only the nearest public superclass is tried: if it lacks the method, the search ends
        // with null rather than climbing further.
        Class<?> parentClass = cls.getSuperclass();
        while (parentClass != null) {
            if (Modifier.isPublic(parentClass.getModifiers())) {
                try {
                    return parentClass.getMethod(methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    return null;
                }
            }
            parentClass = parentClass.getSuperclass();
        }
        return null;
    }

    /**
     * @return the method declared by a public interface of the class hierarchy, or null
     */
    private static Method
    findInterfaceMethod(Class<?> cls, String methodName, Class<?>[] paramTypes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls, methodName, paramTypes}, null,
                changeQuickRedirect, true, 21455);
        if (result.isSupported) {
            return (Method) result.result;
        }
        // Checks the public interfaces each class implements directly, recursing into an
        // interface's own superinterfaces when it does not declare the method, then repeats for
        // the superclass.
        while (cls != null) {
            final Class<?>[] interfaces = cls.getInterfaces();
            for (int i = 0; i < interfaces.length; i++) {
                if (Modifier.isPublic(interfaces[i].getModifiers())) {
                    try {
                        return interfaces[i].getDeclaredMethod(methodName, paramTypes);
                    } catch (final NoSuchMethodException e) {
                        // not declared here, search the super interfaces
                        final Method method = findInterfaceMethod(interfaces[i], methodName, paramTypes);
                        if (method != null) {
                            return method;
                        }
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    /**
     * @return a publicly accessible version of the method, or null
     */
    private static Method toAccessibleMethod(final Method method) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{method}, null,
                changeQuickRedirect, true, 21447);
        if (result.isSupported) {
            return (Method) result.result;
        }
        // Non-public or synthetic methods get no accessible substitute.
        if (!ReflectionMatcher.isPublicNonSynthetic(method)) {
            return null;
        }

        final Class<?> cls = method.getDeclaringClass();
        // A public declaring class makes the method usable as is; otherwise a declaration on an
        // interface is preferred over one on a public superclass.
        if (Modifier.isPublic(cls.getModifiers())) {
            return method;
        }

        final String methodName = method.getName();
        final Class<?>[] parameterTypes = method.getParameterTypes();

        Method accessibleMethod = findInterfaceMethod(cls, methodName, parameterTypes);
        if (accessibleMethod == null) {
            accessibleMethod = findPublicSuperMethod(cls, methodName, parameterTypes);
        }
        return accessibleMethod;
    }

    /**
     * @return the exact public method, else the closest compatible accessible one, or null
     */
    private static Method findAccessibleMethod(Class<?> cls, String methodName, Class<?>... paramTypes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls, methodName, paramTypes}, null,
                changeQuickRedirect, true, 21448);
        if (result.isSupported) {
            return (Method) result.result;
        }
        final String key = buildMethodKey(cls, methodName, paramTypes);
        Method method;
        synchronized (methodCache) {
            method = methodCache.get(key);
        }
        // Try in caches
        if (method != null) {
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            return method;
        }

        try {
            // getMethod finds only public methods, including inherited ones, and needs the
            // parameter types to match exactly.
            method = cls.getMethod(methodName, paramTypes);
            ReflectionMatcher.makeAccessible(method);
            synchronized (methodCache) {
                methodCache.put(key, method);
            }
            return method;
        } catch (final NoSuchMethodException e) { /* SWALLOW */ }

        Method bestMatch = null;
        // The fallback ranks every public method with this name whose parameters accept the
        // argument types, boxing allowed. A candidate replaces the current best only when
        // compareParamDistance scores it strictly closer, so on a tie the first one in getMethods
        // order is kept.
        final Method[] methods = cls.getMethods();
        for (Method rankedMethod : methods) {
            if (rankedMethod.getName().equals(methodName)
                    && ReflectionMatcher.isParamsAssignable(paramTypes, rankedMethod.getParameterTypes(), true)) {
                Method accessibleMethod = toAccessibleMethod(rankedMethod);
                if (accessibleMethod != null
                        && (bestMatch == null
                            || ReflectionMatcher.compareParamDistance(accessibleMethod.getParameterTypes(), bestMatch.getParameterTypes(), paramTypes) < 0)) {
                    bestMatch = accessibleMethod;
                }
            }
        }
        if (bestMatch != null) {
            ReflectionMatcher.makeAccessible(bestMatch);
        }
        synchronized (methodCache) {
            // The result is stored even when null; a cached null reads back the same as a miss, so
            // such names are ranked again on every call.
            methodCache.put(key, bestMatch);
            return bestMatch;
        }
    }

    /**
     * Invokes a static method with the given argument types.
     */
    public static Object
    invokeStaticWithTypes(final Class cls, final String methodName, final Object[] args, final Class<?>[] paramTypes)
            throws NoSuchMethodException,
            IllegalAccessException, InvocationTargetException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls, methodName, args, paramTypes}, null,
                changeQuickRedirect, true, 21451);
        if (result.isSupported) {
            return result.result;
        }

        // Null or empty arrays become shared empty arrays, so no-argument calls are looked up and
        // invoked with zero-length arrays.
        Class<?>[] paramInstances = ReflectArgs.orEmptyTypes(paramTypes);
        final Object[] argInstances = ReflectArgs.orEmptyArgs(args);

        final Method method = findAccessibleMethod(cls, methodName, paramInstances);

        if (method == null) {
            throw new NoSuchMethodException("No such accessible method: " +
                    methodName + "() on object: " + cls.getName());
        }

        // Null receiver because the target is a static method; exceptions thrown by the target
        // arrive wrapped in InvocationTargetException.
        return method.invoke(null, argInstances);
    }


    /**
     * Invokes a static method, taking the argument types from the arguments.
     */
    public static Object invokeStatic(final Class cls, final String methodName, Object... args) throws
            NoSuchMethodException,
            IllegalAccessException, InvocationTargetException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls, methodName, args}, null,
                changeQuickRedirect, true, 21449);
        if (result.isSupported) {
            return result.result;
        }
        // Normalizing first means a call with no arguments passes a zero-length type array, not
        // null, to invokeStaticWithTypes.
        args = ReflectArgs.orEmptyArgs(args);
        return invokeStaticWithTypes(cls, methodName, args,
                ReflectArgs.getArgTypes(args));
    }

}
