/*
 * Runs the click body that an around advice lets through: run reads the listener, view and join
 * point stored in the closure state and forwards them to
 * MessageAtAcceptShareFavorViewHolder4Mc$1.handleClick, returning null unless the patch proxy
 * supplies a result.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.runtime.internal.AroundClosure;

public class AcceptShareFavorClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AcceptShareFavorClosure(Object[] acceptShareFavorArgs) {
        super(acceptShareFavorArgs);
    }

    @Override
    public Object run(Object[] acceptShareFavorArgs) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{acceptShareFavorArgs}, this, changeQuickRedirect, false, 48910);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The array passed to run is ignored; only the one given to the constructor is read, and
        // it must hold listener, View and JoinPoint in that order or the casts throw
        // ClassCastException.
        Object[] state = this.state;
        MessageAtAcceptShareFavorViewHolder4Mc$1.handleClick((MessageAtAcceptShareFavorViewHolder4Mc$1) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
