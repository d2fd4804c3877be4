/*
 * Holds the splash view, clicked view and join point as closure state and passes them to
 * SplashView.handleClick when run.
 */
package com.ss.android.homed.pm_operate.splash.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs SplashView.handleClick when the double-click aspect lets a click through.
 */
public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only the constructor's state is read; the run arguments play no part, and null is always
        // returned.
        SplashView.handleClick((SplashView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
