/*
 * AspectJ around-closure that lets the double-click intercept aspect run the header tip holder's
 * click handling later. Its state array carries the holder, the clicked view and the join point,
 * in that order, and run unpacks them into HeaderViewHolder.onClickAdvice.
 */
package com.ss.android.homed.pm_im.message.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HeaderClickClosure extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public HeaderClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 47988);
        if (result.isSupported) {
            return result.result;
        }
        // Indices must match the array built in HeaderViewHolder.onClick.
        HeaderTipAdapter.HeaderViewHolder holder = (HeaderTipAdapter.HeaderViewHolder) this.state[0];
        HeaderTipAdapter.HeaderViewHolder.onClickAdvice(holder, (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
