/*
 * Forwards an AspectJ around-advice call to EditSuggestFragment.editSuggest, unpacking the
 * fragment, its view model, a Context, two Strings and the JoinPoint from state slots 0 to 5 in
 * that order; the args given to run are not used.
 */
package com.ss.android.homed.pm_im.suggest.edit;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditSuggestInitAdvice extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public EditSuggestInitAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result replaces the forwarded call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 48177);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        EditSuggestFragment.editSuggest((EditSuggestFragment) state[0], (EditSuggestFragmentViewModel) state[1],
                (Context) state[2], (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
