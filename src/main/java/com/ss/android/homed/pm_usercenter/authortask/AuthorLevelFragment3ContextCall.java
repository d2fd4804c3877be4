/*
 * Replays one captured call as an AspectJ around-closure: run reads five slots from the state
 * array, unboxes slot 3 to an int, and passes them to the static
 * AuthorLevelFragment$3.openLevelUpTip, unless a hotfix patch handles the call first.
 */
package com.ss.android.homed.pm_usercenter.authortask;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AuthorLevelFragment3ContextCall extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public AuthorLevelFragment3ContextCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A hotfix patch, when installed, replaces this body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 51645);
        // When a patch reports support, its result is returned and the state array is never read.
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Conversions.intValue unboxes slot 3, so the array's builder must store a number there.
        AuthorLevelFragment$3.openLevelUpTip((AuthorLevelFragment$3) state[0], (AuthorLevelViewModel4Fragment) state[1], (Context) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
