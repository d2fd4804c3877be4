package com.ss.android.homed.pm_im.suggest.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the aspect runs to let a suggestion-row click proceed.
 */
public class SuggestClickClosure extends AroundClosure {
    public static ChangeQuickRedirect sPatchRedirect;

    public SuggestClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, sPatchRedirect, false, 48131);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Reads the state stored at construction; the casts depend on the element order set in
        // SuggestClickListener.onClick.
        Object[] objArr2 = this.state;
        SuggestClickListener.onClickInternal((SuggestClickListener) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
