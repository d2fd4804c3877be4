/*
 * Carries an edit-row click through the interception aspect. The state array holds the
 * EditSuggestClickListener, the clicked View and the JoinPoint, in that order, and run passes them
 * to onClickInternal.
 */
package com.ss.android.homed.pm_im.suggest.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditClickClosure extends AroundClosure {
    public static ChangeQuickRedirect sPatchRedirect;

    public EditClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, sPatchRedirect, false, 48121);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // These indexes must match the array that EditSuggestClickListener.onClick builds.
        EditSuggestClickListener.onClickInternal((EditSuggestClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
