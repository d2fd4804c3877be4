/*
 * Holds a listener and a view in its state until an around advice proceeds, then calls
 * listener.onClick(view) and returns null, since the call yields nothing.
 */
package com.ss.android.homed.project.ui;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class JSBridgeSecondClickAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;
    public JSBridgeSecondClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When the patch proxy reports support, its result comes back instead and no click is
        // delivered.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 64816);
        if (result.isSupported) {
            return result.result;
        }

        Object[] state = this.state;
        ((View.OnClickListener) state[0]).onClick((View) state[1]);

        return null;
    }

}
