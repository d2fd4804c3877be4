package com.ss.android.homed.pm_app_base.web.kujiale;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the fragment's start call through the around advice. State order must stay {fragment,
 * view model, context, page id, from page id, url, id, item id, from page, log params, lifecycle,
 * joinPoint}.
 */
public class StartClosure extends AroundClosure {
    public StartClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        WebKuJiaLeFragment.start((WebKuJiaLeFragment) state[0], (WebKuJiaLeFragmentViewModel) state[1], (Context) state[2],
                (String) state[3], (String) state[4], (String) state[5], (String) state[6], (String) state[7],
                (String) state[8], (ILogParams) state[9], (Lifecycle) state[10], (JoinPoint) state[11]);
        return null;
    }
}
