/*
 * Reflection helpers: loading classes by name through a bounded cache that also remembers misses,
 * testing assignability by class name, reducing any Type to its raw Class, and comparing Types by
 * structure. toParameterizedImpl rewrites ParameterizedType values into the nested
 * ParameterizedTypeImpl, whose equals and hashCode rest on typeEquals, so such types can serve as
 * map keys. classCache is a shared LruMap without its own locking, guarded by synchronizing on
 * itself.
 */
package com.bytedance.rpc.internal;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

public class TypeUtils {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps class names to loaded classes, or to null for names that failed to load; it keeps at
     * most 16 entries, so an evicted miss is tried again.
     */
    private static Map<String, Class<?>> classCache = new LruMap<>(8, 16);

    public static Class<?> loadClass(String className) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{className}, null, changeQuickRedirect, true, 25159);
        if (proxyResult.isSupported) {
            return (Class<?>) proxyResult.result;
        }
        Class<?> result = null;
        // Names for which RpcUtils.isNotEmpty is false return null without touching the cache.
        if (RpcUtils.isNotEmpty(className)) {
            // containsKey separates a cached "not found" null from a missing entry. All reads
            // happen under the lock, since get changes the order of the access-ordered map.
            synchronized (classCache) {
                result = classCache.get(className);
                if (result == null && !classCache.containsKey(className)) {
                    try {
                        result = Class.forName(className);
                    } catch (ClassNotFoundException e) {
                        // 找不到的类同样缓存为null，避免重复加载
                    }
                    classCache.put(className, result);
                }
            }
        }
        return result;
    }

    /**
     * With target "java.util.List" and source ArrayList.class the loaded List class decides and
     * the result is true; if the target name cannot be loaded, only an exact name match with
     * sourceClass counts, never a supertype.
     */
    public static boolean isTypeAssignable(String targetClassName, Class<?> sourceClass) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{targetClassName, sourceClass}, null, changeQuickRedirect, true, 25155);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (sourceClass == null) {
            return false;
        }
        Class<?> targetClass = loadClass(targetClassName);
        if (targetClass == null) {
            if (RpcUtils.isBlankOrNullText(targetClassName)) {
                //targetType为空或者null，直接返回false
                return false;
            }
            //targetType为非空值，无法解析成功，直接比对类型名称
            return targetClassName.equals(sourceClass.getName());
        } else {
            return targetClass.isAssignableFrom(sourceClass);
        }
    }

    /**
     * @param type 参数类型
     * @return 如果type是集合或Map，返回true
     */
    public static boolean isCollectionOrMap(Type type) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{type}, null, changeQuickRedirect, true, 25161);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // getRawClass throws IllegalArgumentException for unsupported Type kinds, while a type
        // variable counts as Object and so is neither.
        Class<?> rawClass = type == null ? null : getRawClass(type);
        if (rawClass == null) {
            return false;
        }
        if (Collection.class.isAssignableFrom(rawClass)) {
            return true;
        }
        if (Map.class.isAssignableFrom(rawClass)) {
            return true;
        }
        return false;
    }

    /**
     * An unloadable name gives a null class and therefore a null result.
     */
    public static Object createInstanceByName(String className) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{className}, null, changeQuickRedirect, true, 25160);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return newInstance(loadClass(className));
    }

    /**
     * 根据Class创建实例
     */
    public static Object newInstance(Class<?> clazz) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{clazz}, null, changeQuickRedirect, true, 25163);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        if (clazz == null) {
            return null;
        }
        // Needs an accessible no-argument constructor; instantiation and access failures print a
        // stack trace and yield null, while exceptions thrown inside the constructor are not
        // caught here.
        Object argObject = null;
        try {
            argObject = clazz.newInstance();
        } catch (InstantiationException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        }
        return argObject;
    }

    /**
     * 返回对应的Type是否为byte数组
     */
    public static boolean isByteArray(Type type) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{type}, null, changeQuickRedirect, true, 25154);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Covers both the Class form and the GenericArrayType form of byte[].
        return (type == byte[].class)
                || (type instanceof GenericArrayType && ((GenericArrayType) type).getGenericComponentType() == byte.class);
    }

    /**
     * Reduces a Type to a Class: List<String> gives List.class, a type variable gives
     * Object.class, and any other kind, null included, raises IllegalArgumentException.
     */
    public static Class<?> getRawClass(Type type) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{type}, null, changeQuickRedirect, true, 25157);
        if (proxyResult.isSupported) {
            return (Class<?>) proxyResult.result;
        }
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type rawType = parameterizedType.getRawType();
            // A raw type that is not a Class falls through to the exception below.
            if (rawType instanceof Class<?>) {
                return (Class<?>) rawType;
            }
        } else if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            // Builds the array class from the component's raw class through a zero-length array,
            // so List<String>[] gives List[].class and T[] gives Object[].class.
            return Array.newInstance(getRawClass(componentType), 0).getClass();
        } else if (type instanceof TypeVariable) {
            return Object.class;
        } else if (type instanceof WildcardType) {
            // Uses the first upper bound: ? extends Number gives Number.class, and ? super
            // Integer, whose upper bound is Object, gives Object.class.
            return getRawClass(((WildcardType) type).getUpperBounds()[0]);
        }
        String className = type == null ? "null" : type.getClass().getName();
        throw new IllegalArgumentException("Expected a Class, ParameterizedType, or "
                + "GenericArrayType, but <" + type + "> is of type " + className);
    }

    /**
     * 将type转换到实现了所有方法的Impl类
     *
     * @param type 类型的定义
     * @return type为ParameterizedType且不是ParameterizedTypeImpl时返回对应的实现类，否则直接返回type
     */
    public static Type toParameterizedImpl(Type type) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{type}, null, changeQuickRedirect, true, 25156);
        if (proxyResult.isSupported) {
            return (Type) proxyResult.result;
        }
        // Class, array, wildcard and variable types come back unchanged; only parameterized types
        // of other implementations are copied, and the copy also converts owner and argument types
        // that are themselves parameterized.
        if (type instanceof ParameterizedType && !(type instanceof ParameterizedTypeImpl)) {
            type = new ParameterizedTypeImpl(((ParameterizedType) type).getOwnerType(),
                    ((ParameterizedType) type).getRawType(), ((ParameterizedType) type).getActualTypeArguments());
        }
        return type;
    }

    /**
     * Compares by structure rather than by implementation class, so two ParameterizedType objects
     * from different sources are equal when owner, raw type and arguments match. Arguments go
     * through Arrays.equals, that is each element's equals, so nested parameterized arguments
     * recurse through their own equals. Kinds not handled below are equal only when identical.
     */
    public static boolean typeEquals(Type typeA, Type typeB) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{typeA, typeB}, null, changeQuickRedirect, true, 25158);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (typeA == typeB) {
            return true;
        }
        if (typeA instanceof Class<?>) {
            return typeA.equals(typeB);
        }
        if (typeA instanceof ParameterizedType) {
            if (!(typeB instanceof ParameterizedType)) {
                return false;
            }
            ParameterizedType a = (ParameterizedType) typeA;
            ParameterizedType b = (ParameterizedType) typeB;
            return Objects.equals(a.getOwnerType(), b.getOwnerType())
                    && a.getRawType().equals(b.getRawType())
                    && Arrays.equals(a.getActualTypeArguments(), b.getActualTypeArguments());
        }
        if (typeA instanceof GenericArrayType) {
            if (!(typeB instanceof GenericArrayType)) {
                return false;
            }
            GenericArrayType a = (GenericArrayType) typeA;
            GenericArrayType b = (GenericArrayType) typeB;
            return typeEquals(a.getGenericComponentType(), b.getGenericComponentType());
        }
        if (typeA instanceof WildcardType) {
            if (!(typeB instanceof WildcardType)) {
                return false;
            }
            WildcardType a = (WildcardType) typeA;
            WildcardType b = (WildcardType) typeB;
            return Arrays.equals(a.getUpperBounds(), b.getUpperBounds())
                    && Arrays.equals(a.getLowerBounds(), b.getLowerBounds());
        }
        if (typeA instanceof TypeVariable) {
            if (!(typeB instanceof TypeVariable)) {
                return false;
            }
            TypeVariable<?> a = (TypeVariable<?>) typeA;
            TypeVariable<?> b = (TypeVariable<?>) typeB;
            // Type variables match only when declared by the same generic declaration under the
            // same name, so T of one class differs from T of another.
            return a.getGenericDeclaration() == b.getGenericDeclaration()
                    && a.getName().equals(b.getName());
        }
        return false;
    }

    /**
     * Returns the string representation of {@code type}.
     */
    public static String typeName(Type type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 25162);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Classes print their binary name, java.lang.String rather than the "class
        // java.lang.String" of Class.toString.
        return type instanceof Class ? ((Class<?>) type).getName() : type.toString();
    }

    /**
     * Immutable ParameterizedType whose equals and hashCode both use owner, raw type and
     * arguments, so equal keys hash equally in the caches.
     */
    private static final class ParameterizedTypeImpl implements Serializable, ParameterizedType {

        public static ChangeQuickRedirect changeQuickRedirect;

        private final Type mOwnerType;
        private final Type mRawType;
        private final Type[] mTypeArguments;

        private static final long serialVersionUID = 0;

        public ParameterizedTypeImpl(Type ownerType,Type rawType, Type... typeArguments) {
            mOwnerType = ownerType == null ? null : toParameterizedImpl(ownerType);
            mRawType = TypeUtils.toParameterizedImpl(rawType);
            // The arguments are cloned before conversion, so the caller's array is left unchanged
            // and later writes to it cannot reach this instance.
            mTypeArguments = typeArguments.clone();
            for (int t = 0; t < mTypeArguments.length; t++) {
                mTypeArguments[t] = TypeUtils.toParameterizedImpl(mTypeArguments[t]);
            }
        }

        @Override
        public Type[] getActualTypeArguments() {
            PatchProxyResult proxyResult = PatchProxy
                    .proxy(new Object[0], this, changeQuickRedirect, false, 25149);
            if (proxyResult.isSupported) {
                return (Type[]) proxyResult.result;
            }
            // Returns a copy so callers cannot alter the stored arguments.
            return mTypeArguments.clone();
        }

        @Override
        public Type getRawType() {
            return mRawType;
        }

        @Override
        public Type getOwnerType() {
            return mOwnerType;
        }

        @Override
        public boolean equals(Object other) {
            PatchProxyResult proxyResult = PatchProxy
                    .proxy(new Object[]{other}, this, changeQuickRedirect, false, 25151);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            return other instanceof ParameterizedType && TypeUtils.typeEquals(this, (ParameterizedType) other);
        }

        @Override
        public int hashCode() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25150);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
            // Combines the same three parts equals compares, with Objects.hashCode covering a null
            // owner for top-level types.
            return Arrays.hashCode(mTypeArguments)
                    ^ mRawType.hashCode()
                    ^ Objects.hashCode(mOwnerType);
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy
                    .proxy(new Object[0], this, changeQuickRedirect, false, 25152);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // About 30 characters per name is only the builder's starting size. Raw java.util.Map
            // with arguments String and Integer prints java.util.Map<java.lang.String,
            // java.lang.Integer>; with no arguments only the raw name is printed.
            StringBuilder stringBuilder = new StringBuilder((1 + mTypeArguments.length) * 30);
            stringBuilder.append(typeName(mRawType));
            if (mTypeArguments.length == 0) {
                return stringBuilder.toString();
            }

            stringBuilder.append("<").append(typeName(mTypeArguments[0]));
            for (int i = 1; i < mTypeArguments.length; i++) {
                stringBuilder.append(", ").append(typeName(mTypeArguments[i]));
            }
            return stringBuilder.append(">").toString();
        }
    }
}
