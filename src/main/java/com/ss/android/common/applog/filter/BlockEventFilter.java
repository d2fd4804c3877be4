/*
 * Filters log events by blocklist: a name or parameter is intercepted when its set contains it,
 * unless the PatchProxy hook returns its own answer first.
 */
package com.ss.android.common.applog.filter;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.HashSet;

public class BlockEventFilter extends AbstractEventFilter {
  public static ChangeQuickRedirect changeQuickRedirect;

  public BlockEventFilter(HashSet<String> eventSet, HashMap<String, HashSet<String>> paramMap) {
    super(eventSet, paramMap);
  }

  public boolean interceptEventName(String eventName) {
    // When the hook reports isSupported, its result replaces the set lookup entirely.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{eventName}, this, changeQuickRedirect, false, 34856);
    return proxy.isSupported ? (Boolean)proxy.result : mEventSet.contains(eventName);
  }

  public boolean interceptEventParam(HashSet<String> paramSet, String param) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paramSet, param}, this, changeQuickRedirect, false, 34855);
    // Checks the caller's set, not the inherited parameter map; with {"uid"}, "uid" is intercepted
    // and "ts" passes.
    return proxy.isSupported ? (Boolean)proxy.result : paramSet.contains(param);
  }
}
