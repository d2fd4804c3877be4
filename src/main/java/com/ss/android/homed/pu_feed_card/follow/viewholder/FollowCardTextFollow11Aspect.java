package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The around-advice closure of a click in FollowCardTextViewHolder4Follow$11: running it performs the click's own body with
 * the listener, the clicked view and the join point kept in its state.
 */
public class FollowCardTextFollow11Aspect extends AroundClosure {

    public FollowCardTextFollow11Aspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        FollowCardTextViewHolder4Follow$11.onClickBody((FollowCardTextViewHolder4Follow$11) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
