/*
 * Maps Java reflection types, or keys of the form class name#static field name, to Wire
 * ProtoAdapter instances and memoizes them in four size-bounded LRU caches. Calls enter through
 * getAdapter or resolveAdapter, which checks the key cache, then the three type caches, then loads
 * by key, and finally builds a new adapter via createAdapter. createAdapter picks a built-in
 * scalar adapter, a container adapter whose element types recurse back through createAdapter, or a
 * per-class adapter, and stores the result in the matching cache. Every method first asks
 * PatchProxy and returns its result instead of running its own body when that result reports
 * isSupported.
 */
package com.bytedance.rpc.adapter;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.internal.LruMap;
import com.bytedance.rpc.internal.RpcUtils;
import com.bytedance.rpc.internal.TypeUtils;
import com.bytedance.rpc.log.RpcLog;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class AdapterResolver {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static boolean cacheEnabled = true;

    /**
     * 基本类型（String、数值、布尔、byte数组）对应的Adapter缓存
     */
    private static final LruMap<Type, ProtoAdapter<?>> typeAdapters = new LruMap<>(16);
    /**
     * 非集合、非Map的类对应的Adapter缓存
     */
    private static final LruMap<Type, ProtoAdapter<?>> rawTypeAdapters = new LruMap<>(32, 64);
    /**
     * List或Map类型对应的Adapter缓存
     */
    private static final LruMap<Type, ProtoAdapter<?>> parameterizedAdapters = new LruMap<>(8, 16);
    /**
     * Field或Key对应的Adapter缓存
     */
    private static final LruMap<String, ProtoAdapter<?>> adapterByName = new LruMap<>(8, 32);

    /**
     * Resolves by type alone with no key; the unchecked cast relies on the adapter found for
     * messageClass handling M. The result is null for Void or when nothing can be built.
     */
    @SuppressWarnings("unchecked")
    public static <M> ProtoAdapter<M> getAdapter(Class<M> messageClass) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{messageClass}, null, changeQuickRedirect, true, 25370);
        if (proxyResult.isSupported) {
            return (ProtoAdapter) proxyResult.result;
        }
        return (ProtoAdapter<M>) resolveAdapter(null, messageClass);
    }

    /**
     * 尝试确定Adapter，优先级为：
     * 1. 已缓存的key对应的Adapter
     * 2. 已缓存的Type对应的Adapter
     * 3. [可选]通过key加载Adapter
     * 4. 根据java type创建Adapter，无法解析的类型可能导致异常
     *
     * @param key  adapter的key，格式为 类名#静态字段名，若不为空则优先使用此配置获取Adapter
     * @param type adapter对应的java type
     * @return adapter，有可能返回null
     */
    public static synchronized ProtoAdapter<?> resolveAdapter(String key, Type type) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{key, type}, null, changeQuickRedirect, true, 25369);
        if (proxyResult.isSupported) {
            return (ProtoAdapter) proxyResult.result;
        }
        // The method is synchronized because every cache read and write in this class happens
        // beneath it, and the access-ordered LruMap reorders entries even on get.
        ProtoAdapter<?> adapter = null;
        // A non-empty key wins over the type: a cached key hit returns before the type is looked
        // at.
        final boolean adapterKeyNotEmpty = RpcUtils.isNotEmpty(key);
        //优先使用key的方式来获取adapter
        if (adapterKeyNotEmpty) {
            adapter = adapterByName.get(key);
            if (adapter != null) {
                return adapter;
            }
        }
        // Without a type the key is the only source; with neither, adapter stays null and the
        // warning below is logged.
        if (type == null) {
            //无类型时只能使用key来获取adapter
            if (adapterKeyNotEmpty) {
                adapter = loadFieldAdapter(key);
            }
        } else {
            // Parameterized types are rebuilt as ParameterizedTypeImpl so that equal types from
            // different reflection sources compare and hash alike as cache keys; List<String> read
            // from a field and from a method return land on one entry.
            type = TypeUtils.toParameterizedImpl(type);
            // Void and void mean there is no payload, so null is returned without the warning.
            if (type == Void.class || type == Void.TYPE) {
                return null;
            }
            // createAdapter stores each type in only one of these caches, chosen by its category,
            // so the order of the three lookups does not change the result.
            adapter = typeAdapters.get(type);
            if (adapter != null) {
                return adapter;
            }
            adapter = rawTypeAdapters.get(type);
            if (adapter != null) {
                return adapter;
            }
            adapter = parameterizedAdapters.get(type);
            if (adapter != null) {
                return adapter;
            }
            // A key that names no loadable field falls back to building from the type; an adapter
            // loaded by key is cached under the key only, not under the type.
            if (adapterKeyNotEmpty) {
                adapter = loadFieldAdapter(key);
                if (adapter == null) {
                    adapter = createAdapter(type);
                }
            } else {
                adapter = createAdapter(type);
            }
        }
        // Null results are cached nowhere, so an unresolvable type is retried and logged again on
        // every call.
        if (adapter == null && RpcLog.isWarnEnabled()) {
            RpcLog.warn(String.format("can't create adapter with type %s,adapter key=%s", type, key));
        }
        return adapter;
    }

    /**
     * 根据提供的key（格式为 类名#静态字段名）获取adapter
     */
    private static ProtoAdapter<?> loadFieldAdapter(String key) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{key}, null, changeQuickRedirect, true, 25368);
        if (proxyResult.isSupported) {
            return (ProtoAdapter) proxyResult.result;
        }
        ProtoAdapter<?> adapter = null;
        try {
            // The key splits at its first '#': "a.b.Foo#ADAPTER" gives class "a.b.Foo" and field
            // "ADAPTER"; getField sees only public fields, and get(null) reads the static value.
            int index = key.indexOf('#');
            String className = key.substring(0, index);
            String fieldName = key.substring(index + 1);
            adapter = (ProtoAdapter<?>) Class.forName(className).getField(fieldName).get(null);
        } catch (IllegalAccessException e) {
            if (RpcLog.isWarnEnabled()) {
                RpcLog.warn(String.format("count not find ProtoAdapter with %s", key));
            }
        } catch (NoSuchFieldException e) {
            if (RpcLog.isWarnEnabled()) {
                RpcLog.warn(String.format("count not find ProtoAdapter with %s", key));
            }
        } catch (ClassNotFoundException e) {
            if (RpcLog.isWarnEnabled()) {
                RpcLog.warn(String.format("count not find ProtoAdapter with %s", key));
            }
        }
        if (adapter != null) {
            adapterByName.put(key, adapter);
        }
        return adapter;
    }

    /**
     * Builds a fresh adapter without consulting the caches and stores it in the cache for its
     * category, skipping null results. For Map<String, Integer> nothing is built-in, the raw class
     * Map is a container, so the map adapter goes to parameterizedAdapters while String and
     * Integer land in typeAdapters on the way.
     */
    private static ProtoAdapter<?> createAdapter(Type type) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{type}, null, changeQuickRedirect, true, 25367);
        if (proxyResult.isSupported) {
            return (ProtoAdapter) proxyResult.result;
        }
        ProtoAdapter<?> adapter;
        adapter = getBuiltinAdapter(type);
        if (adapter != null) {
            typeAdapters.put(type, adapter);
            return adapter;
        }
        // getRawClass throws IllegalArgumentException for Type kinds it does not handle, and that
        // propagates to the caller.
        Class<?> messageClass = TypeUtils.getRawClass(type);
        if (messageClass != null) {
            // isCollectionOrMap also accepts Set and other Collection types, but
            // createContainerAdapter builds only List and Map adapters and returns null for the
            // rest.
            if (TypeUtils.isCollectionOrMap(messageClass)) {
                adapter = createContainerAdapter(type);
                if (adapter != null) {
                    parameterizedAdapters.put(type, adapter);
                }
            } else {
                adapter = resolveClassAdapter(messageClass);
                if (adapter != null) {
                    rawTypeAdapters.put(type, adapter);
                }
            }
        }
        return adapter;
    }

    /**
     * Maps String and the boxed and primitive int, boolean, long, float and double types to Wire's
     * scalar adapters, with long using UINT64. Other types such as short or char return null here
     * and continue to the class path in createAdapter.
     */
    private static ProtoAdapter<?> getBuiltinAdapter(Type messageClass) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{messageClass}, null, changeQuickRedirect, true, 25364);
        if (proxyResult.isSupported) {
            return (ProtoAdapter) proxyResult.result;
        }
        if (messageClass == String.class) {
            return ProtoAdapter.STRING;
        } else if (messageClass == Integer.class || messageClass == Integer.TYPE) {
            return ProtoAdapter.INT32;
        } else if (messageClass == Boolean.class || messageClass == Boolean.TYPE) {
            return ProtoAdapter.BOOL;
        } else if (messageClass == Long.class || messageClass == Long.TYPE) {
            return ProtoAdapter.UINT64;
        } else if (messageClass == Float.class || messageClass == Float.TYPE) {
            return ProtoAdapter.FLOAT;
        } else if (messageClass == Double.class || messageClass == Double.TYPE) {
            return ProtoAdapter.DOUBLE;
        } else if (messageClass == byte[].class) {
            return new ByteArrayAdapter();
        }
        return null;
    }

    /**
     * Prefers the public static ADAPTER field of Wire-generated classes; when it is missing or
     * inaccessible the failure is logged and the class is classified: WireEnum enums get Wire's
     * enum adapter, other enums EnumAdapter2, Message subclasses Wire's message adapter, and
     * anything else goes to ClassAdapterFactory.
     */
    @SuppressWarnings("unchecked")
    private static ProtoAdapter<?> resolveClassAdapter(Class<?> messageClass) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{messageClass}, null, changeQuickRedirect, true, 25371);
        if (proxyResult.isSupported) {
            return (ProtoAdapter) proxyResult.result;
        }
        try {
            return (ProtoAdapter<?>) messageClass.getField("ADAPTER").get(null);
        } catch (IllegalAccessException e) {
            if (RpcLog.isWarnEnabled()) {
                RpcLog.warn(String.format("count not find ADAPTER in %s", messageClass));
            }
        } catch (NoSuchFieldException e) {
            if (RpcLog.isWarnEnabled()) {
                RpcLog.warn(String.format("count not find ADAPTER in %s", messageClass));
            }
        }
        if (Enum.class.isAssignableFrom(messageClass)) {
            if (WireEnum.class.isAssignableFrom(messageClass)) {
                return ProtoAdapter.newEnumAdapter((Class) messageClass);
            } else {
                return new EnumAdapter2(messageClass);
            }
        } else if (Message.class.isAssignableFrom(messageClass)) {
            return ProtoAdapter.newMessageAdapter((Class) messageClass);
        } else {
            return ClassAdapterFactory.create(messageClass);
        }
    }

    /**
     * A List resolves to the adapter of its element type, so List<String> yields
     * ProtoAdapter.STRING itself; a Map<K, V> yields Wire's map adapter only when both key and
     * value adapters resolve. A raw List or Map given as a plain Class is not a ParameterizedType
     * and gives null.
     */
    private static ProtoAdapter<?> createContainerAdapter(Type containerClass) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{containerClass}, null, changeQuickRedirect, true, 25365);
        if (proxyResult.isSupported) {
            return (ProtoAdapter) proxyResult.result;
        }
        if (containerClass instanceof ParameterizedType) {
            ParameterizedType type = (ParameterizedType) containerClass;
            Type[] actualArgs = type.getActualTypeArguments();
            Class<?> rawClass = TypeUtils.getRawClass(type.getRawType());
            if (List.class.isAssignableFrom(rawClass)) {
                if (actualArgs.length > 0) {
                    return resolveAdapters(actualArgs)[0];
                }
            } else if (Map.class.isAssignableFrom(rawClass) && actualArgs.length == 2) {
                ProtoAdapter<?>[] adapters = resolveAdapters(actualArgs);
                if (adapters[0] != null && adapters[1] != null) {
                    return ProtoAdapter.newMapAdapter(adapters[0], adapters[1]);
                }
            }
        }
        return null;
    }

    /**
     * Goes through createAdapter, so argument adapters are rebuilt and re-cached rather than
     * looked up; a null array gives an empty result, and an entry is null when its type cannot be
     * resolved.
     */
    private static ProtoAdapter<?>[] resolveAdapters(Type[] types) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{types}, null, changeQuickRedirect, true, 25366);
        if (proxyResult.isSupported) {
            return (ProtoAdapter[]) proxyResult.result;
        }
        ProtoAdapter<?>[] adapters = new ProtoAdapter<?>[types == null ? 0 : types.length];
        for (int i = 0, length = adapters.length; i < length; i++) {
            adapters[i] = createAdapter(types[i]);
        }
        return adapters;
    }
}
