/*
 * Replays a captured DataFragment.handleClick call as an AspectJ around closure, with the
 * fragment, the clicked View and the JoinPoint fixed at construction.
 */
package com.ss.android.homed.pm_usercenter.data;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that replays the original DataFragment code with the captured state.
 */
public class DataFragmentAspectF extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public DataFragmentAspectF(Object[] state) {
        super(state);
    }

    /**
     * Unlike the sibling closures, run declares Throwable; its args go only to PatchProxy, and
     * null is returned once handleClick has run.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 53463);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        DataFragment.handleClick((DataFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
