// Stand-in for the hot-patch runtime's PatchProxyResult (outside code): whether a patch took the
// call over, and what the patched body returned.
package com.bytedance.hotfix;

public class PatchProxyResult {

    public final boolean isSupported;
    public final Object result;

    public PatchProxyResult(boolean isSupported, Object result) {
        this.isSupported = isSupported;
        this.result = result;
    }
}
