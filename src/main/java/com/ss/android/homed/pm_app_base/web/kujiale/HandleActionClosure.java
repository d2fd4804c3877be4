package com.ss.android.homed.pm_app_base.web.kujiale;

import com.ss.android.homed.appinfo.AppInfoProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the fragment's actions to the view model through the around advice. State order must
 * stay {fragment, view model, actions, joinPoint}.
 */
public class HandleActionClosure extends AroundClosure {
    public HandleActionClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        WebKuJiaLeFragment.handleAction((WebKuJiaLeFragment) state[0], (WebKuJiaLeFragmentViewModel) state[1],
                (AppInfoProvider[]) state[2], (JoinPoint) state[3]);
        return null;
    }
}
