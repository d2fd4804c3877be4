package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The around-advice closure of a click in FollowCardArticleViewHolder4Home$12: running it performs the click's own body with
 * the listener, the clicked view and the join point kept in its state.
 */
public class FollowCardArticleHome12Aspect extends AroundClosure {

    public FollowCardArticleHome12Aspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        FollowCardArticleViewHolder4Home$12.handleClick((FollowCardArticleViewHolder4Home$12) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
