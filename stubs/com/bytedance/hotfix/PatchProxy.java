// Stand-in for the hot-patch runtime's PatchProxy (outside code): a method asks it first and runs
// its own body unless a redirect installed by a patch supports the call. No patch is ever loaded
// here, so redirects stay null and every method runs its own body.
package com.bytedance.hotfix;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

public final class PatchProxy {

    private static final PatchProxyResult UNSUPPORTED = new PatchProxyResult(false, null);

    private PatchProxy() {
    }

    public static PatchProxyResult proxy(Object[] args, Object receiver, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber) {
        if (redirect != null && redirect.isSupport(methodNumber, args, receiver, isStatic)) {
            return new PatchProxyResult(true, redirect.accessDispatch(methodNumber, args, receiver, isStatic));
        }
        return UNSUPPORTED;
    }
}
