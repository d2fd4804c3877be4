package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The around-advice closure of a click in FollowCardImageTextViewHolder4Follow$12: running it performs the click's own body with
 * the listener, the clicked view and the join point kept in its state.
 */
public class FollowCardImageTextFollow12ClickAspect extends AroundClosure {

    public FollowCardImageTextFollow12ClickAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        FollowCardImageTextViewHolder4Follow$12.handleClick((FollowCardImageTextViewHolder4Follow$12) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
