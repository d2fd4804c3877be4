/*
 * Runs a tag click as an AspectJ around-closure. The captured state holds an OnClickListener in
 * slot 0 and the clicked View in slot 1, and run hands that view to the listener's onClick.
 */
package com.evsaria.android.uikit.view.tag;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TagClickInvocation extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TagClickInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When PatchProxy reports the call as supported, its result is returned and the click
        // below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 81791);
        if (result.isSupported) {
            return result.result;
        }
        // The args passed to run are ignored; everything comes from state, which must hold at
        // least these two slots.
        Object[] state = this.state;
        ((View.OnClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
