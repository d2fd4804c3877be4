/*
 * Lets the not-null view-model advice proceed into SetDebugCookieDialog.runStart. It takes the
 * dialog, view model and join point from its state array rather than from the args the advice
 * passes.
 */
package com.ss.android.homed.project.serverdebug.cookie;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DialogStartClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public DialogStartClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 64787);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        SetDebugCookieDialog.runStart((SetDebugCookieDialog) state[0], (SetDebugDialogViewModel) state[1], (JoinPoint) state[2]);
        // Returns null because the proceeded start() call is void.
        return null;
    }
}
