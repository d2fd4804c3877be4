package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The around-advice closure of a click in FollowCardTextViewHolder4Follow$6: running it performs the click's own body with
 * the listener, the clicked view and the join point kept in its state.
 */
public class FollowCardTextFollow6Aspect extends AroundClosure {

    public FollowCardTextFollow6Aspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        FollowCardTextViewHolder4Follow$6.onClickBody((FollowCardTextViewHolder4Follow$6) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
