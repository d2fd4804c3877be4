package com.ss.android.homed.pm_message.fragment.interaction;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure. run() unpacks state[0..2] as the declaring object, the view model and
 * the join point, then reloads the view model.
 */
public class InteractionMessageFragment10Invoker extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InteractionMessageFragment10Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 48574);
        if (proxy.isSupported) {
            return proxy.result;
        }
        ((InteractionMessageFragmentViewModel) this.state[1]).reload();
        return null;
    }
}
