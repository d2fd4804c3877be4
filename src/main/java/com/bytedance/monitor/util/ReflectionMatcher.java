/*
 * Decides whether argument types fit parameter types and ranks candidate methods by how closely
 * they fit. isTypeAssignable follows Java's assignment rules: reference subtyping, primitive
 * widening and, when enabled, boxing and unboxing through the two wrapper maps built at class
 * load. compareParamDistance sums a per-parameter score from typeDistance (superclass steps,
 * interfaces and a penalty for no match) or primitiveDistance (unwrapping plus steps along the
 * widening order in primitiveTypes); MethodInvoker keeps the candidate with the lower total.
 * makeAccessible and isPublicNonSynthetic decide which methods can be used.
 */
package com.bytedance.monitor.util;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class ReflectionMatcher {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Widening order used by primitiveDistance, where each step moves one place to the right;
     * boolean is absent because it widens to nothing.
     */
    private static final Class<?>[] primitiveTypes = {
            byte.class, short.class, char.class, int.class,
            long.class, float.class, double.class};


    private static final Map<Class<?>, Class<?>> primitiveToWrapperMap;
    private static final Map<Class<?>, Class<?>> wrapperToPrimitiveMap;

    static
    {
        primitiveToWrapperMap = new HashMap<>();

        primitiveToWrapperMap.put(boolean.class, Boolean.class);
        primitiveToWrapperMap.put(byte.class, Byte.class);
        primitiveToWrapperMap.put(char.class, Character.class);
        primitiveToWrapperMap.put(short.class, Short.class);
        primitiveToWrapperMap.put(int.class, Integer.class);
        primitiveToWrapperMap.put(long.class, Long.class);
        primitiveToWrapperMap.put(double.class, Double.class);
        primitiveToWrapperMap.put(float.class, Float.class);
        // void maps to itself, so it is left out of the reverse map built below, and
        // toPrimitiveType returns null for it.
        primitiveToWrapperMap.put(void.class, void.class);

        wrapperToPrimitiveMap = new HashMap<>();
        // Builds the reverse map from wrapper to primitive, for example Integer to int.
        for (Class<?> primitiveType : primitiveToWrapperMap.keySet()) {
            Class<?> wrapperType = primitiveToWrapperMap.get(primitiveType);
            if (!primitiveType.equals(wrapperType)) {
                wrapperToPrimitiveMap.put(wrapperType, primitiveType);
            }
        }
    }

    /**
     * @return whether the member is public and not synthetic
     */
    static boolean isPublicNonSynthetic(final Member member) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{member}, null,
                changeQuickRedirect, true, 21443);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return member != null &&
                Modifier.isPublic(member.getModifiers()) &&
                !member.isSynthetic();
    }


    /**
     * @param object to set accessible
     * @return true if it was made accessible
     */
    static boolean makeAccessible(final AccessibleObject object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, null,
                changeQuickRedirect, true, 21434);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Does nothing for null or already-accessible objects; the cast assumes the object is also
        // a Member, as Method, Field and Constructor are.
        if (object != null && !object.isAccessible()) {
            Member member = (Member) object;

            // Only a public member of a class whose modifiers have none of the public, private or
            // protected bits set, that is a package-private class, is made accessible; every other
            // case returns false with nothing changed.
            if (!object.isAccessible() && Modifier.isPublic(member.getModifiers()) &&
                    isMultipleOfEight(member.getDeclaringClass().getModifiers())) {
                try {
                    object.setAccessible(true);
                    return true;
                } catch (final SecurityException ignored) {
                    return false;
                }
            }
        }
        return false;
    }

    private static boolean isMultipleOfEight(int value) {
        // Masks the low three modifier bits, which java.lang.reflect.Modifier uses for public (1),
        // private (2) and protected (4).
        return (value & 0x07) == 0;
    }


    /**
     * Determines if the classType can be assigned to the parameterType.
     */
    static boolean isAssignable(Class<?> classType, Class<?> parameterType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{classType, parameterType}, null,
                changeQuickRedirect, true, 21440);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isTypeAssignable(classType, parameterType, true);
    }

    static boolean isParamsAssignable(final Class<?>[] parameterTypes,
                                      final Class<?>[] parameterTypes2, boolean autoboxing) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{parameterTypes, parameterTypes2, autoboxing ? (byte) 1 : (byte) 0},
                null,
                changeQuickRedirect, true, 21439);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Lengths must agree first; otherwise the loop below could index past the end of the
        // shorter array.
        if (!ReflectArgs.areArgCountsCompatible(parameterTypes, parameterTypes2)) {
            return false;
        }

        // parameterTypes is the source side (the argument types) and parameterTypes2 the target
        // side (the declared parameters), matching how findAccessibleMethod calls this.
        Class<?>[] paramsTypes = parameterTypes == null ? ReflectArgs.emptyTypes : parameterTypes;
        Class<?>[] args = parameterTypes2 == null ? ReflectArgs.emptyTypes : parameterTypes2;

        for (int i = 0; i < paramsTypes.length; i++) {
            if (!isTypeAssignable(paramsTypes[i], args[i], autoboxing)) {
                return false;
            }
        }
        return true;
    }


    static boolean isTypeAssignable(Class<?> fromType, final Class<?> toType,
                                    final boolean autoboxing) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{fromType, toType, autoboxing ? (byte) 1 : (byte) 0},
                null,
                changeQuickRedirect, true, 21444);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null target never matches; a null source stands for a null argument, which fits any
        // reference type but no primitive.
        if (toType == null) {
            return false;
        }

        if (fromType == null) {
            return !toType.isPrimitive();
        }


        // Boxing example: int toward Object becomes Integer, then Object.isAssignableFrom(Integer)
        // holds; Integer toward long becomes int, which then widens to long below. A type with no
        // primitive form, such as String toward int, fails at toPrimitiveType.
        if (autoboxing) {
            if (fromType.isPrimitive() && !toType.isPrimitive()) {
                Class<?> newFromType = toWrapperType(fromType);
                if (newFromType == null) {
                    return false;
                }
                fromType = newFromType;
            }


            if (toType.isPrimitive() && !fromType.isPrimitive()) {
                Class<?> newFromType = toPrimitiveType(fromType);
                if (newFromType == null) {
                    return false;
                }
                fromType = newFromType;
            }
        }

        if (fromType.equals(toType)) {
            return true;
        }


        // Primitive widening table: char widens to int but not to short, and nothing widens to
        // char or boolean.
        if (fromType.isPrimitive()) {
            if (!toType.isPrimitive()) {
                return false;
            }
            if (Integer.TYPE.equals(fromType)) {
                return Long.TYPE.equals(toType)
                        || Float.TYPE.equals(toType)
                        || Double.TYPE.equals(toType);
            }
            if (Long.TYPE.equals(fromType)) {
                return Float.TYPE.equals(toType)
                        || Double.TYPE.equals(toType);
            }
            if (Boolean.TYPE.equals(fromType)) {
                return false;
            }
            if (Double.TYPE.equals(fromType)) {
                return false;
            }
            if (Float.TYPE.equals(fromType)) {
                return Double.TYPE.equals(toType);
            }
            if (Character.TYPE.equals(fromType)) {
                return Integer.TYPE.equals(toType)
                        || Long.TYPE.equals(toType)
                        || Float.TYPE.equals(toType)
                        || Double.TYPE.equals(toType);
            }
            if (Short.TYPE.equals(fromType)) {
                return Integer.TYPE.equals(toType)
                        || Long.TYPE.equals(toType)
                        || Float.TYPE.equals(toType)
                        || Double.TYPE.equals(toType);
            }
            if (Byte.TYPE.equals(fromType)) {
                return Short.TYPE.equals(toType)
                        || Integer.TYPE.equals(toType)
                        || Long.TYPE.equals(toType)
                        || Float.TYPE.equals(toType)
                        || Double.TYPE.equals(toType);
            }
            return false;
        }
        // Reference types use ordinary subtype assignment.
        return toType.isAssignableFrom(fromType);
    }

    /**
     * @return the wrapper class of a primitive type, otherwise the type itself
     */
    static Class<?> toWrapperType(Class<?> type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, null,
                changeQuickRedirect, true, 21438);
        if (result.isSupported) {
            return (Class<?>) result.result;
        }
        // A primitive maps to its wrapper; reference types and null come back unchanged.
        return type != null && type.isPrimitive()
                ? primitiveToWrapperMap.get(type)
                : type;
    }


    static Class<?> toPrimitiveType(Class<?> type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, null,
                changeQuickRedirect, true, 21441);
        if (result.isSupported) {
            return (Class<?>) result.result;
        }
        // Returns null for anything that is not one of the eight wrappers, including the
        // primitives themselves.
        return wrapperToPrimitiveMap.get(type);
    }


    /**
     * @return -1 if params1 is a closer match for argTypes than params2,
     * 1 if params2 is closer, 0 otherwise
     */
     static int compareParamDistance(Class<?>[] params1, Class<?>[] params2, Class<?>[] argTypes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params1, params2, argTypes}, null,
                changeQuickRedirect, true, 21435);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Both totals are measured against the same argument types; the lower total is the closer
        // match.
        float distance1 = totalParamDistance(argTypes, params1);
        float distance2 = totalParamDistance(argTypes, params2);
        if (distance1 < distance2) {
            return -1;
        }
        return distance2 < distance1 ? 1 : 0;
    }


    private static float totalParamDistance(Class<?>[] reflectParams, Class<?>[] params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reflectParams, params}, null,
                changeQuickRedirect, true, 21436);
        if (result.isSupported) {
            return (Float) result.result;
        }
        float distance = 0.0F;
        // Iterates over the argument types, so params must be at least as long; candidates have
        // already passed the equal-length check in isParamsAssignable.
        for (int i = 0; i < reflectParams.length; i++) {
            distance += typeDistance(reflectParams[i], params[i]);
        }
        return distance;
    }


    private static float typeDistance(Class<?> reflectType, Class<?> type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reflectType, type}, null,
                changeQuickRedirect, true, 21437);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Primitive parameters are scored separately; reference parameters count superclass steps
        // upward from the argument type.
        if (type.isPrimitive()) {
            return primitiveDistance(reflectType, type);
        }

        float distance = 0.0F;
        Class<?> reflectionType = reflectType;

        // Example: argument Integer against parameter Number costs 1, one step up to Number;
        // argument ArrayList against List stops at once with 0.25, because List is an interface
        // that ArrayList implements.
        while (reflectionType != null) {
            if (type.equals(reflectionType)) {
                return distance;
            }

            // direct implementations get a +.25
            if (type.isInterface() && isAssignable(reflectionType, type)) {
                distance += 0.25F;
                break;
            }

            distance++;
            reflectionType = reflectionType.getSuperclass();
        }

        // didn't find a direct match
        if (reflectionType == null) {
            distance += 1.5F;
        }

        return distance;
    }


    private static float primitiveDistance(Class<?> reflectType, Class<?> type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reflectType, type}, null,
                changeQuickRedirect, true, 21442);
        if (result.isSupported) {
            return (Float) result.result;
        }
        float distance = 0.0F;
        Class<?> reflection = reflectType;

        // A wrapper argument costs 0.1 for unboxing before any widening is counted.
        if (!reflection.isPrimitive()) {
            // unwrap a wrapper type to its primitive type
            reflection = toPrimitiveType(reflection);
            distance += 0.1F;
        }

        // Each match moves reflection one step along primitiveTypes and adds 0.1 until it equals
        // the parameter type. Example: Integer against long unboxes to int (0.1), then steps int
        // to long (0.2 in total); int against double steps through int, long and float for 0.3.
        for (int i = 0; reflection != type && i < primitiveTypes.length; i++) {
            if (reflection == primitiveTypes[i]) {
                distance += 0.1F;
                // The guard keeps the last entry, double, from stepping past the end of the array.
                if (i < primitiveTypes.length - 1) {
                    reflection = primitiveTypes[i + 1];
                }
            }
        }

        return distance;
    }
}
