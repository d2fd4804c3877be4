/*
 * Null checks that hand the argument back unchanged, so a caller can check and assign in one
 * expression. The one-argument form passes a default message to the two-argument form.
 */
package com.bytedance.news.preload.cache;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public final class Preconditions {
    public static ChangeQuickRedirect patchRedirect;

    static <T> T requireNonNull(final T reference) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reference}, null, patchRedirect, true, 21762);
        return proxy.isSupported ? (T) proxy.result : requireNonNull(reference, "Argument must not be null");
    }

    static <T> T requireNonNull(final T reference, final String message) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reference, message}, null, patchRedirect, true, 21763);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // A null reference throws a NullPointerException carrying the given message. Any other
        // value is returned as it was passed.
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
