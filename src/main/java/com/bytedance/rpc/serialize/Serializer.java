/*
 * Base serializer that stores a request body and a serialize type, then turns them into a
 * RequestPart. The content type comes from the serialize type, the body is unwrapped if it is a
 * one-element argument array, and the subclass's encode produces the bytes. Static helpers unwrap
 * argument arrays and extract a RequestBuilder.SerializerData from a request object.
 */
package com.bytedance.rpc.serialize;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.RequestBuilder;

public abstract class Serializer implements RpcSerializer {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Object body;
    protected SerializeType serializeType;

    public Serializer(Object body, SerializeType serializeType) {
        this.body = body;
        this.serializeType = serializeType;
    }

    public String getContentType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25210);
        if (result.isSupported) {
            return (String) result.result;
        }
        return serializeType.getContentType();
    }

    /**
     * 此方法逻辑保证稳定，子类勿覆写。
     */
    @Override
    public final RequestPart serialize() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25208);
        if (result.isSupported) {
            return (RequestPart) result.result;
        }
        String contentType = getContentType();
        Object target = unwrapValue(body, false);
        // encode is skipped for a null body or an empty array, so the RequestPart gets empty bytes
        // but still carries the content type.
        byte[] bytes = target == null ? null : encode(target, contentType);
        return new RequestPart(bytes, contentType);
    }

    public abstract byte[] encode(Object target, String contentType) throws Exception;

    /**
     * An empty array becomes null and a one-element array becomes its element. A longer array
     * stays whole unless forceUnwrap is set, in which case element 0 is taken. For example, [a, b]
     * gives [a, b] when not forced and a when forced. Values that are not arrays pass through
     * unchanged.
     */
    public static Object unwrapValue(final Object object, boolean forceUnwrap) {
        Object target = object;
        if (target != null && target instanceof Object[]) {
            Object[] params = (Object[]) target;
            if (params.length == 0) return null;
            if (forceUnwrap || params.length == 1) target = params[0];
        }
        return target;
    }

    public static RequestBuilder.SerializerData extractResult(Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 25209);
        if (result.isSupported) {
            return (RequestBuilder.SerializerData) result.result;
        }
        Object unwrapped = Serializer.unwrapValue(object, true);
        // A RequestBuilder is built again on every call; any other value gives null.
        if (unwrapped instanceof RequestBuilder) {
            return ((RequestBuilder) unwrapped).build();
        } else if (unwrapped instanceof RequestBuilder.SerializerData) {
            return (RequestBuilder.SerializerData) unwrapped;
        }
        return null;
    }

}
