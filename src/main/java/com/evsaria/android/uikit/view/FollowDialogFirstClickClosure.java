package com.evsaria.android.uikit.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the click body of FollowDialog$1 once the double-click aspect lets the click through. The
 * state order is listener, view, join point, as built in onClick.
 */
public class FollowDialogFirstClickClosure extends AroundClosure {

    public FollowDialogFirstClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FollowDialog$1.onClickAdvice((FollowDialog$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
