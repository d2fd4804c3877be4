/*
 * Allowlist counterpart of the block filter: each check negates the set lookup, so anything
 * missing from the set is intercepted, unless the PatchProxy hook answers first.
 */
package com.ss.android.common.applog.filter;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.HashSet;

public class WhiteEventFilter extends AbstractEventFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WhiteEventFilter(HashSet<String> eventSet, HashMap<String, HashSet<String>> paramMap) {
        super(eventSet, paramMap);
    }

    public boolean interceptEventName(String eventName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{eventName}, this, changeQuickRedirect, false, 34858);
        // With the set {"a"}, "b" returns true (intercepted) and "a" returns false; an empty set
        // intercepts every name.
        return proxy.isSupported ? (Boolean) proxy.result : !this.mEventSet.contains(eventName);
    }

    public boolean interceptEventParam(HashSet<String> paramSet, String param) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paramSet, param}, this, changeQuickRedirect, false, 34857);
        // Applies the same inversion to the caller-supplied parameter set; the inherited parameter
        // map is not read here.
        return proxy.isSupported ? (Boolean) proxy.result : !paramSet.contains(param);
    }
}
