/*
 * Holds the captured state of an intercepted click so an AspectJ around advice can run it; run
 * casts the three state slots and passes them to DecorationInfoV2Fragment$2.clickAdvice.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo.v2;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven click body of the fragment's click listener.
public class ClickTrackAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ClickTrackAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state array must hold the listener, the clicked View and the JoinPoint at indices 0
        // to 2 to match the casts below. The result is null unless the patch proxy handles the
        // call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 53649);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        DecorationInfoV2Fragment$2.clickAdvice((DecorationInfoV2Fragment$2) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
