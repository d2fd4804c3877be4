/*
 * Supplies placeholder core info: a start time of zero, a null channel, and an empty custom map
 * unless a patch redirect answers first.
 */
package com.bytedance.apm.core;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Collections;
import java.util.Map;

public class EmptyCoreInfo implements CoreInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    public long getStartTime() {
        return 0;
    }

    @Override
    public Map<String, String> getCustomInfo() {
        // The call goes to PatchProxy with id 3326; if the result is supported, that value is
        // returned instead of the empty map.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3326);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        }
        // Collections.emptyMap is immutable, so a caller that puts into the returned map gets an
        // exception.
        return Collections.emptyMap();
    }

    @Override
    public String getChannel() {
        return null;
    }

}
