/*
 * Acts as the around-advice closure for taps on a draft row's content text. When the aspect lets a
 * tap go ahead it calls run, which takes the listener, the view and the join point from the state,
 * in the order DraftListAdapter$DraftViewHolder$1.onClick stored them. run then passes them to
 * that class's onClickAdvice. The arguments given to run are not used, and null is returned unless
 * the redirect proxy supplies a result.
 */
package com.ss.android.homed.pm_usercenter.draft.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AOP 调用匿名内部类
 * {@link com.ss.android.homed.pm_usercenter.draft.adapter.DraftListAdapter.DraftViewHolder}
 */

public class TextClickClosure extends AroundClosure {

    public static ChangeQuickRedirect redirect;

    public TextClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, redirect, false, 53786);
        if(result.isSupported) {
            return result.result;
        }

        Object[] state = this.state;
        DraftListAdapter$DraftViewHolder$1.onClickAdvice((DraftListAdapter$DraftViewHolder$1)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
