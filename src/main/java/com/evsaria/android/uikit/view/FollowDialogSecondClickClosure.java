package com.evsaria.android.uikit.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the click body of FollowDialog$2 once the double-click aspect lets the click through. The
 * state order is listener, view, join point, as built in onClick.
 */
public class FollowDialogSecondClickClosure extends AroundClosure {

    public FollowDialogSecondClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FollowDialog$2.onClickAdvice((FollowDialog$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
