/*
 * Marks a bridge method as a hook and reports its hook kind; CONVERT is the only kind declared.
 */
package com.bytedance.transbridgefluimpl.hooks;

import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridge.core.IBridgeMethod;

public interface IBridgeHook extends IBridgeMethod {

    enum HookType {
        CONVERT;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    HookType hookType();

}
