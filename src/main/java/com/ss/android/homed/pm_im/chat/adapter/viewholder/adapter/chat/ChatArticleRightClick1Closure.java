/*
 * Wraps a click so that AspectJ around advice can run it later. The state array must hold a
 * View.OnClickListener at index 0 and the clicked View at index 1.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ChatArticleRightClick1Closure extends org.aspectj.runtime.internal.AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChatArticleRightClick1Closure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // If PatchProxy reports the call as supported, its result is returned in place of the
        // body, and the listener is never invoked.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 45185);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The casts below depend on the array layout set at construction. Any other order throws
        // ClassCastException.
        Object[] closureState = this.state;
        ((View.OnClickListener) closureState[0]).onClick((View) closureState[1]);
        // Returns null because onClick is void.
        return null;
    }
}
