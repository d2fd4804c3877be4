/*
 * Holds the listener, the clicked view and the join point as AroundClosure state. run unpacks them
 * by position to call DismissSecondClickListener.handleClick.
 */
package com.evsaria.android.uikit.dialog;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

// Runs the click body of DismissSecondClickListener once the around advice proceeds.
public class DismissSecondClickClosure extends org.aspectj.runtime.internal.AroundClosure {
public static ChangeQuickRedirect changeQuickRedirect;
 public DismissSecondClickClosure(Object[] args) {super(args);}

@Override
public Object run(Object[] args) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 79990);
    if (proxyResult.isSupported) {
        return proxyResult.result;
    }
    // Index 0 is the listener, 1 the view and 2 the join point, matching the array built in
    // DismissSecondClickListener.onClick. Changing only one side breaks these casts.
    Object[] state = this.state;
    com.evsaria.android.uikit.dialog.DismissSecondClickListener.handleClick((DismissSecondClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
    // The handler is void, so run always returns null unless redirected.
    return null;
}

}
