/*
 * Extends RequestBuilder2 with a bit mask recording which parts of the request this builder has
 * changed, so mergeInto can copy just those parts onto another builder. putParam, setOperation and
 * setPath set bits as they run; mergeInto reads the mask, merges or copies each flagged part, then
 * clears the mask. A merge therefore carries only the changes made since the previous merge.
 */
package com.bytedance.rpc;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Map;

public class RpcRequestBuilder extends RequestBuilder2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bit mask read by mergeInto: 0x01 query, 0x02 path params, 0x04 headers, 0x08 common params,
     * 0x10 post, 0x20 operation, 0x40 path, 0x80 the three timeouts, 0x100 serialize type.
     */
    private int changedFlags;

    RpcRequestBuilder() {
        super(null);
    }

    void mergeInto(RequestBuilder2 builder) {
        if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 24910).isSupported) {
            return;
        }
        // Example: after a header put and a setPath call the mask is 0x44, so only the headers are
        // merged and setPath is called on the target; every other field of the target is kept.
        if (changedFlags != 0) {
            if ((changedFlags & 0x02) == 0x02) {
                // An empty source map is skipped even when its bit is set, leaving the target's
                // params as they were.
                if (!pathParams.isEmpty()) {
                    mergeParams(pathParams, builder.pathParams);
                }
            }
            if ((changedFlags & 0x01) == 0x01) {
                if (!queryParams.isEmpty()) {
                    mergeParams(queryParams, builder.queryParams);
                }
            }
            if ((changedFlags & 0x04) == 0x04) {
                if (!headerParams.isEmpty()) {
                    mergeParams(headerParams, builder.headerParams);
                }
            }
            if ((changedFlags & 0x08) == 0x08) {
                builder.commonParams = this.commonParams;
            }
            if ((changedFlags & 0x10) == 0x10) {
                builder.post = this.post;
            }
            if ((changedFlags & 0x20) == 0x20) {
                // operations[0] and operations[1] go through the target's setters, so a target
                // that is itself an RpcRequestBuilder sets 0x20 or 0x40 in its own mask.
                builder.setOperation(operations[0]);
            }
            if ((changedFlags & 0x40) == 0x40) {
                builder.setPath(operations[1]);
            }
            if ((changedFlags & 0x80) == 0x80) {
                builder.connectTimeout = this.connectTimeout;
                builder.readTimeout = this.readTimeout;
                builder.writeTimeout = this.writeTimeout;
            }
            if ((changedFlags & 0x100) == 0x100){
                // A null serializeType is not copied, so the target keeps its own.
                if (this.serializeType != null){
                    builder.serializeType = this.serializeType;
                }
            }
        }
        // Cleared even when nothing was flagged, so the next merge carries only later changes.
        this.changedFlags = 0;
    }

    private void mergeParams(Map<Integer, Map<String, String>> sourceParams, Map<Integer, Map<String, String>> targetParams) {
        if (PatchProxy.proxy(new Object[]{sourceParams, targetParams}, this, changeQuickRedirect, false, 24905).isSupported) {
            return;
        }
        // keys in group 0 are copied without a value, entries in group 1 with theirs
        for (String key : getOrCreateParams(0, sourceParams).keySet()) {
            putParam(targetParams, key, null);
        }
        for (Map.Entry<String, String> entry : getOrCreateParams(1, sourceParams).entrySet()) {
            putParam(targetParams, entry.getKey(), entry.getValue());
        }
    }

    /**
     * The bit is chosen by reference identity against this builder's three maps; for example, a
     * put into headerParams ORs in 0x04.
     */
    @Override
    public void putParam(Map<Integer, Map<String, String>> destParams, String key, String value) {
        super.putParam(destParams, key, value);
        // Only this builder's own maps are tracked; a put into a target's map during mergeInto
        // marks nothing here.
        changedFlags |= destParams == queryParams ? 0x01 : destParams == pathParams ? 0x02
                : destParams == headerParams ? 0x04 : 0;
    }

    @Override
    public void setOperation(String operation) {
        if (PatchProxy.proxy(new Object[]{operation}, this, changeQuickRedirect, false, 24913).isSupported) {
            return;
        }
        super.setOperation(operation);
        // The flag is set after the super call and is skipped entirely when the patch proxy
        // handles the call.
        changedFlags |= 0x20;
    }

    @Override
    public void setPath(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 24909).isSupported) {
            return;
        }
        super.setPath(path);
        // Like setOperation, the bit is recorded only after the superclass has applied the path.
        changedFlags |= 0x40;
    }
}
