/*
 * Turns a JSON response into a BlockStatus: parseData hands the object to parse, which calls
 * parseInternal, and both first ask PatchProxy whether a hot patch supplies the result, returning
 * it when one does. Otherwise the "block" field becomes the enabled flag and the "block_by" field
 * becomes the blocked flag.
 */
package com.ss.android.homed.pm_app_base.block.parse;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_app_base.share.model.BlockStatus;

import org.json.JSONObject;

public class BlockStatusParser extends ResponseParser {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object parseData(JSONObject object) throws Exception {
        return parse(object);
    }

    public BlockStatus parse(JSONObject json) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, patchRedirect, false, 41677);
        if (proxy.isSupported) {
            return (BlockStatus) proxy.result;
        }
        BlockStatus status = parseInternal(json);
        return status;
    }

    private BlockStatus parseInternal(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, patchRedirect, false, 41678);
        if (proxy.isSupported) {
            return (BlockStatus) proxy.result;
        }
        if (json != null) {
            boolean block = getBoolean(json, "block");
            boolean blocked = getBoolean(json, "block_by");
            BlockStatus status = new BlockStatus();
            status.setEnabled(block);
            status.setBlocked(blocked);
            return status;
        } else {
            // A null object yields null rather than a default status, so callers of parse must
            // check the result for null.
            return null;
        }
    }
}
