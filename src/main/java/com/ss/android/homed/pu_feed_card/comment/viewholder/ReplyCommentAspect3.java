package com.ss.android.homed.pu_feed_card.comment.viewholder;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The around-advice closure of a click in ReplyCommentViewHolder$3: running it performs the click's own body with
 * the listener, the clicked view and the join point kept in its state.
 */
public class ReplyCommentAspect3 extends AroundClosure {

    public ReplyCommentAspect3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        ReplyCommentViewHolder$3.onClickBody((ReplyCommentViewHolder$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
