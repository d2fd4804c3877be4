/*
 * Carries the listener, view and join point captured by the end card's onClick, so the
 * double-click aspect can run the real click body later through run().
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.collection.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the end item's click body once the double-click aspect lets it through.
public class HorizCollectionEndItemClickInvocation extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public HorizCollectionEndItemClickInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 45827);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The state array holds the listener, the view and the join point, in the order onClick
        // packed them; the args passed to run are not read.
        HorizCollectionEndItemViewHolder$1.handleClick((HorizCollectionEndItemViewHolder$1) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        // Returns null because the wrapped click body returns void.
        return null;
    }
}
