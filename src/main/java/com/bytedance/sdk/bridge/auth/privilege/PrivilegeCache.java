package com.bytedance.sdk.bridge.auth.privilege;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Privilege Cache for host
 * @param <T> HostObject（URL）
 */
public abstract class PrivilegeCache<T, B> {

    /**
     * Concurrent map, so neither keys nor values may be null.
     */
    protected Map<T, B> cache = new ConcurrentHashMap<>();

    /**
     * check if the bridge is privileged for host
     * @param hostObject      host（URL）
     * @param bridgeName name of the bridge
     * @return privilege result
     */
    public abstract boolean checkPrivilege(T hostObject, String bridgeName);

    /**
     * check if the host has privilege in cache
     */
    public abstract boolean hasPrivilege(T hostObject);

    public abstract void clear();
}
