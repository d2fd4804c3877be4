/*
 * AspectJ around-closure: its run method takes the captured state array and calls
 * bindImpressionExtras on the BaseViewModel at index 1, passing the ImpressionCallback at index 2,
 * and then returns null. The nweState argument is only handed to PatchProxy.
 */
package com.evsaria.android.uikit.base;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.impression.ImpressionHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseActivityImpressionInvoker extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseActivityImpressionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] nweState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{nweState}, this, changeQuickRedirect, false, 79701);
        if (result.isSupported) {
            return result.result;
        }
        // If index 1 is not a BaseViewModel or index 2 is not an ImpressionCallback, the casts
        // throw ClassCastException.
        Object[] state = super.state;
        ((BaseViewModel) state[1]).bindImpressionExtras((ImpressionHelper.ImpressionCallback) state[2]);
        return null;
    }
}
