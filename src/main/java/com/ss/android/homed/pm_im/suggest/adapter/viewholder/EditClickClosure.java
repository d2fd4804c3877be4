package com.ss.android.homed.pm_im.suggest.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the aspect runs to let an edit-row click proceed.
 */
public class EditClickClosure extends AroundClosure {
    public static ChangeQuickRedirect sPatchRedirect;

    public EditClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, sPatchRedirect, false, 48121);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Uses the stored state instead of the argument array; it is filled in
        // EditSuggestClickListener.onClick.
        Object[] objArr2 = this.state;
        EditSuggestClickListener.onClickInternal((EditSuggestClickListener) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
