package com.evsaria.android.uikit.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the click body of LoadLayout$2 once the double-click aspect lets the click through. The
 * state order is listener, view, join point, as built in onClick.
 */
public class LoadLayout$2$AjcClosure1 extends AroundClosure {

    public LoadLayout$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LoadLayout$2.handleClickAdvice((LoadLayout$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
