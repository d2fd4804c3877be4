/*
 * Carries the transport settings of one request: three timeouts, an operation and path pair, the
 * post and common-params flags, a serialization type, and three parameter tables for path, query
 * and header values. The constructor seeds timeouts and the operation from the context's config.
 * fromRequest then overwrites them from the factory's transport builder and takes path, flags and
 * serialization from the request. putParam records additions and removals in separate slots of a
 * table, and the merge methods replay them onto a caller's map. Most non-accessor methods first
 * pass the call to PatchProxy.proxy and return its result instead when isSupported is set.
 */
package com.bytedance.rpc;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.annotation.RpcPath;
import com.bytedance.rpc.internal.RpcUtils;
import com.bytedance.rpc.serialize.SerializeType;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

/**
 * 1. support @Path, OperationName.
 */
public class RequestBuilder2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each table maps slot 1 to values to add and slot 0 to keys to drop; putParam takes a key out
     * of one slot whenever it writes it to the other, so a key it writes sits in only one slot of
     * a table.
     */
    protected final Map<Integer, Map<String, String>> pathParams = new HashMap<>(2);
    protected final Map<Integer, Map<String, String>> queryParams = new HashMap<>(2);
    protected final Map<Integer, Map<String, String>> headerParams = new HashMap<>(2);
    /**
     * Index 0 holds the operation, which applyConfig fills with the config's base URL, and index 1
     * holds the path.
     */
    protected final String[] operations = new String[2];
    protected boolean commonParams = true;
    protected boolean post = true;
    protected long connectTimeout;
    protected long readTimeout;
    protected long writeTimeout;
    protected SerializeType serializeType;

    /**
     * A null context, or a context whose config is null, leaves the timeouts at 0, both operation
     * cells null and both flags true.
     */
    RequestBuilder2(RpcContext context) {
        RpcConfig config = context == null ? null : context.getConfig();
        if (config != null) {
            applyConfig(config);
        }
    }

    void applyConfig(RpcConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 25084).isSupported) {
            return;
        }
        connectTimeout = config.getConnectTimeout();
        readTimeout = config.getReadTimeout();
        writeTimeout = config.getWriteTimeout();
        // The transport's post flag is taken from the config's isRequestGzip setting; fromRequest
        // gives each request its own method.
        post = config.isRequestGzip();
        operations[0] = config.getBaseUrl();
    }

    RequestBuilder2 fromRequest(RpcRequest request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 25078);
        if (result.isSupported) {
            return (RequestBuilder2) result.result;
        }
        // The factory's transport builder supplies the timeouts, operation and parameter tables,
        // so values set here by applyConfig are replaced; the request and its factory must be
        // non-null.
        RequestBuilder2 source = request.getFactory().getTransport();
        connectTimeout = source.getConnectTimeout();
        readTimeout = source.getReadTimeout();
        writeTimeout = source.getWriteTimeout();
        operations[0] = source.getOperation();
        // Path, common-params flag, serialization type and post flag come from the request, which
        // reads them from its method metadata rather than from the source builder.
        operations[1] = request.getPath();
        commonParams = request.isCommonParams();
        serializeType = request.getSerializeType();
        post = request.isPost();
        // copyParams replaces each slot wholesale: when the source slot is missing or empty, this
        // builder's slot is cleared, so nothing put here earlier survives.
        copyParams(source.pathParams, pathParams, 0);
        copyParams(source.pathParams, pathParams, 1);
        copyParams(source.queryParams, queryParams, 0);
        copyParams(source.queryParams, queryParams, 1);
        copyParams(source.headerParams, headerParams, 0);
        copyParams(source.headerParams, headerParams, 1);
        return this;
    }

    public void setOperation(String operation) {
        operations[0] = operation;
    }

    public void setPath(String path) {
        operations[1] = path;
    }

    long getConnectTimeout() {
        return connectTimeout;
    }

    long getReadTimeout() {
        return readTimeout;
    }

    long getWriteTimeout() {
        return writeTimeout;
    }

    String getOperation() {
        return operations[0];
    }

    String getPath() {
        return operations[1];
    }

    boolean isCommonParams() {
        return commonParams;
    }

    boolean isPost() {
        return post;
    }

    SerializeType getSerializeType() {
        return serializeType;
    }

    /**
     * Replays the path table onto params through mergeParams; the caller's map is changed in place
     * and returned, or a new map when params is null.
     */
    Map<String, String> mergePathParams(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 25073);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        }
        return mergeParams(pathParams, params);
    }

    Map<String, String> mergeQueryParams(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 25081);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        }
        return mergeParams(queryParams, params);
    }

    Map<String, String> mergeHeaderParams(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 25074);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        }
        return mergeParams(headerParams, params);
    }

    /**
     * Arguments whose first annotation is RpcPath are written as String.valueOf into the
     * queryParams argument under the annotation's value. Every other argument that is not a Class
     * object is shifted left in args, which is overwritten and must be at least as long as
     * annotations. For args [x, y, String.class] with annotations [[RpcPath("id")], [], []],
     * queryParams gains id=String.valueOf(x) and the result is a new array [y].
     */
    Object[] extractPathArgs(Object[] args, Annotation[][] annotations,
                                      Map<String, String> queryParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args, annotations, queryParams}, this, changeQuickRedirect, false, 25085);
        if (result.isSupported) {
            return (Object[]) result.result;
        }
        int len = annotations.length;
        int pos = 0;
        for (int i = 0; i < len; i++) {
            Annotation[] line = annotations[i];
            // Only the first annotation of each parameter is checked, so an RpcPath placed after
            // another annotation leaves the argument in the kept list.
            if (line == null || line.length <= 0 || !(line[0] instanceof RpcPath)) {
                if (!(args[i] instanceof Class)) {
                    args[pos++] = args[i];
                }
            } else {
                // This writes to the method's queryParams parameter, which shadows the field of
                // the same name; a null argument is stored as the text "null".
                queryParams.put(((RpcPath)line[0]).value(), String.valueOf(args[i]));
            }
        }
        if (pos <= len) {
            Object[] pathArgs = new Object[pos];
            if (pos > 0) {
                System.arraycopy(args, 0, pathArgs, 0, pos);
            }
            return pathArgs;
        }
        return args;
    }

    /**
     * Returns the slot map stored under type, creating and storing an empty one first, so writes
     * into the result are seen through params.
     */
    public Map<String, String> getOrCreateParams(Integer type,
                                                           Map<Integer, Map<String, String>> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, params}, this, changeQuickRedirect, false, 25082);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        }
        Map<String, String> map = params.get(type);
        if (map == null) {
            map = new HashMap<>(4);
            params.put(type, map);
        }
        return map;
    }

    public void putParam(Map<Integer, Map<String, String>> destParams, String key, String value) {
        if (PatchProxy.proxy(new Object[]{destParams, key, value}, this, changeQuickRedirect, false, 25080).isSupported) {
            return;
        }
        // Blank keys are ignored. A null value means removal: the key leaves the add slot and is
        // marked in the remove slot with an empty placeholder, which mergeParams checks only as a
        // key. putParam(t, "a", "1") followed by putParam(t, "a", null) leaves slot 1 empty and
        // slot 0 holding a.
        if (RpcUtils.isNotBlank(key)) {
            // slot 1 holds values to set, slot 0 holds keys to remove
            Map<String, String> addMap = getOrCreateParams(1, destParams);
            Map<String, String> removeMap = getOrCreateParams(0, destParams);
            if (value == null) {
                addMap.remove(key);
                removeMap.put(key, "");
            } else {
                removeMap.remove(key);
                addMap.put(key, value);
            }
        }
    }

    /**
     * Makes the destination slot a copy of the source slot of the same type, reusing the existing
     * map object; an empty or absent source slot clears the destination slot without creating one.
     */
    private void copyParams(Map<Integer, Map<String, String>> from, Map<Integer, Map<String, String>> to,
                            int type) {
        if (PatchProxy.proxy(new Object[]{from, to, new Integer(type)}, this, changeQuickRedirect, false, 25075).isSupported) {
            return;
        }
        Map<String, String> fromMap = from.get(type);
        if (fromMap != null && !fromMap.isEmpty()) {
            Map<String, String> toMap = getOrCreateParams(type, to);
            toMap.clear();
            toMap.putAll(fromMap);
        } else {
            Map<String, String> toMap = to.get(type);
            if (toMap != null) {
                toMap.clear();
            }
        }
    }

    /**
     * Slot 1 entries are added over params first, then every key in slot 0 is deleted, so a
     * removal beats both caller and table values. With params {a=1, b=2}, slot 1 {b=3, c=4} and
     * slot 0 {a}, the result is {b=3, c=4}. The caller's map is modified and returned.
     */
    private Map<String, String> mergeParams(Map<Integer, Map<String, String>> destParams,
                                            Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{destParams, params}, this, changeQuickRedirect, false, 25077);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        Map<String, String> fromMap = destParams.get(1);
        if (fromMap != null && !fromMap.isEmpty()) {
            params.putAll(fromMap);
        }
        fromMap = destParams.get(0);
        if (fromMap != null && !fromMap.isEmpty()) {
            for (String key : fromMap.keySet()) {
                params.remove(key);
            }
        }
        return params;
    }

}
