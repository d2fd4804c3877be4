/*
 * Holds the delete listener, view model, suggestion item and join point. When run, it forwards
 * them to SuggestListFragment$3$1.deleteSuggestAroundBody, which removes the item from the view
 * model. A patch redirect that reports support skips this, and its result is returned.
 */
package com.ss.android.homed.pm_im.suggest.list;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.bean.SuggestItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeleteSuggestClosure extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public DeleteSuggestClosure(Object[] args) {

        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 48220);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        Object[] state = this.state;
        // The state order (listener, view model, item, join point) must match the array built in
        // SuggestListFragment$3$1.onDelete, or a ClassCastException is thrown here.
        SuggestListFragment$3$1.deleteSuggestAroundBody((SuggestListFragment$3$1) state[0], (SuggestFragmentViewModel) state[1], (SuggestItem) state[2], (JoinPoint) state[3]);
        return null;
    }
}
