/*
 * Holds the back-button listener, the clicked view and a join point in its state array. When run,
 * it passes them to SuggestListFragment$1.handleBackClick, unless a patch redirect reports
 * support, in which case the redirect's result is returned.
 */
package com.ss.android.homed.pm_im.suggest.list;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackClickClosure extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public BackClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 48215);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        Object[] state = this.state;
        // The state order (listener, view, join point) must match the array built in
        // SuggestListFragment$1.onClick, or these casts fail.
        SuggestListFragment$1.handleBackClick((SuggestListFragment$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
