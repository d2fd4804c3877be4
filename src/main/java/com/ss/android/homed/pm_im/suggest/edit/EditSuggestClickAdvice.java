/*
 * Forwards an AspectJ around-advice call to EditSuggestFragment.onViewClick, using the fragment,
 * the clicked View and the JoinPoint from slots 0, 1 and 2 of the captured state; run ignores its
 * own args.
 */
package com.ss.android.homed.pm_im.suggest.edit;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditSuggestClickAdvice extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public EditSuggestClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // When PatchProxy reports the call as supported, its result is returned and onViewClick is
        // not reached.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 48178);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        EditSuggestFragment.onViewClick((EditSuggestFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
