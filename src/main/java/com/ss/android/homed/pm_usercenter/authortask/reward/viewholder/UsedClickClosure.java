/*
 * The closure handed to the double-click aspect's around advice for UsedItemClickListener. When
 * the aspect lets the click through and calls run, it unpacks the saved state and calls
 * onClickAdvice.
 */
package com.ss.android.homed.pm_usercenter.authortask.reward.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UsedClickClosure extends AroundClosure {
    public UsedClickClosure(Object[] state) {
        super(state);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object run(Object[] methodArgs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{methodArgs}, this, changeQuickRedirect, false, 51960);
        if (proxyResult.isSupported) return proxyResult.result;
        // UsedItemClickListener.onClick fixes the state order: listener, clicked view, join point.
        // Any other order fails these casts with ClassCastException.
        Object[] ajc$state = this.state;
        UsedItemClickListener.onClickAdvice((UsedItemClickListener) ajc$state[0], (View) ajc$state[1], (JoinPoint) ajc$state[2]);
        return null;
    }
}
