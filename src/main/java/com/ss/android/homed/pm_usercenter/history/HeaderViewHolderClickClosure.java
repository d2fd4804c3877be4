/*
 * Lets an around-advice resume a header view holder click: run unpacks the state array (0 the
 * click handler, 1 the clicked View, 2 the join point) and calls
 * BrowsingHistoryHeaderAdapter$HeaderViewHolder$1.onClickAroundBody.
 */
package com.ss.android.homed.pm_usercenter.history;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HeaderViewHolderClickClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object run(Object[] parms) {
        // A patch redirect that supports this call returns its own result, and the click body is
        // skipped entirely.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parms}, this, patchRedirect, false, 55607);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        BrowsingHistoryHeaderAdapter$HeaderViewHolder$1.onClickAroundBody((BrowsingHistoryHeaderAdapter$HeaderViewHolder$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

    public HeaderViewHolderClickClosure(Object[] state) {
        super(state);
    }
}
