/*
 * Gives each View a process-wide int id by storing a BridgeTag under a fixed tag key, so Bridges
 * can key modules by view without holding the View. ensureBridgeId creates the tag on first use,
 * while getBridgeId only reads it; both return -1 for a null view or one without a tag.
 */
package com.bytedance.transbridgefluimpl;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIDMarker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * incrementAndGet starts ids at 1, above the -1 that means no id. It also keeps tags created
     * at the same time on different threads from sharing an id.
     */
    public static AtomicInteger sLastId;
    private static final int BRIDGE_TAG_KEY = R.id.bridge_tag_key;

    ViewIDMarker() {
    }

    static {
        sLastId = new AtomicInteger(0);
    }

    static int ensureBridgeId(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 27922);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        BridgeTag ensureBridgeTag = ensureBridgeTag(view);
        if (ensureBridgeTag != null) {
            return ensureBridgeTag.id;
        }
        return -1;
    }

    static int getBridgeId(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 27923);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        BridgeTag bridgeTag = getBridgeTag(view);
        if (bridgeTag != null) {
            return bridgeTag.id;
        }
        return -1;
    }

    private static BridgeTag getBridgeTag(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 27924);
        if (proxy.isSupported) {
            return (BridgeTag) proxy.result;
        }
        if (view != null) {
            Object tag = view.getTag(BRIDGE_TAG_KEY);
            if (tag != null && (tag instanceof BridgeTag)) {
                return (BridgeTag) tag;
            }
        }
        return null;
    }

    /**
     * Returns the existing tag, or creates and stores one so later calls on the same view get the
     * same id. A non-BridgeTag object stored under the key is overwritten.
     */
    private static BridgeTag ensureBridgeTag(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 27921);
        if (proxy.isSupported) {
            return (BridgeTag) proxy.result;
        }
        if (view != null) {
            BridgeTag bridgeTag = getBridgeTag(view);
            if (bridgeTag != null) {
                return bridgeTag;
            }
            BridgeTag newTag = new BridgeTag();
            view.setTag(BRIDGE_TAG_KEY, newTag);
            return newTag;
        }
        return null;
    }

    /**
     * The id is fixed when the tag is constructed, and it stays with the view for as long as the
     * view keeps the tag.
     */
    private static class BridgeTag {
        int id;

        BridgeTag() {
            this.id = ViewIDMarker.sLastId.incrementAndGet();
        }
    }
}
