/*
 * Wraps the fragment's start call as an around closure for NotNullGetViewModelAspect.
 */
package com.ss.android.homed.pm_im.suggest.edit;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditSuggestSubmitClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public EditSuggestSubmitClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 48176);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // state is the array given to the constructor: fragment, view model, fromId, pageId and
        // join point, in the order built in onActivityCreated. The method returns null because
        // start is void.
        Object[] state = this.state;
        EditSuggestFragment.startPage((EditSuggestFragment) state[0], (EditSuggestFragmentViewModel) state[1], (String) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }

}
