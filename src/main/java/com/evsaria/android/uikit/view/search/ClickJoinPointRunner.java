/*
 * A closure that the click aspect runs when it lets a click through. It unpacks the view, the
 * clicked view and the join point from its state array, in that order, and passes them to
 * AutoVerticalSwitchTextView.handleClick, returning null.
 */
package com.evsaria.android.uikit.view.search;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;

public class ClickJoinPointRunner extends org.aspectj.a.a.a {
    public static ChangeQuickRedirect quickRedirect;

    public ClickJoinPointRunner(Object[] linkedState) {
        super(linkedState);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 81684);
        if (proxyResult.isSupported) {
            return (Object) proxyResult.result;
        }
        Object[] state = this.state;
        AutoVerticalSwitchTextView.handleClick((AutoVerticalSwitchTextView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
