/*
 * Around-advice closure that replays the full initPage call on the view model from ten captured
 * state slots, unless a PatchProxy patch takes the call first. Slot 1 holds the view model and
 * slots 2 to 9 map in order onto initPage's parameters.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OtherFragmentFullClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OtherFragmentFullClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A loaded hotfix patch may take over this call
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 62811);
        if (result.isSupported) {
            return result.result;
        }
        // Slot 7 is unboxed through Conversions.booleanValue, so Boolean.TRUE gives true and a
        // null slot gives false.
        Object[] state = this.state;
        ((OtherViewModel4Fragment) state[1]).initPage((Activity) state[2], (String) state[3], (String) state[4], (String) state[5], (String) state[6], Conversions.booleanValue(state[7]), (Lifecycle) state[8], (Bundle) state[9]);
        return null;
    }
}
