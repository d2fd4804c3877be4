package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The around-advice closure of a click in EssayCardViewHolder4CircleDetail$8 and ImageTextCardViewHolder4Circle$8: running it performs the click's own body with
 * the listener, the clicked view and the join point kept in its state.
 */
public class CommentTextClickClosure extends AroundClosure {

    public CommentTextClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        if (state[0] instanceof ImageTextCardViewHolder4Circle$8) {
            ImageTextCardViewHolder4Circle$8.onClick_aroundBody0((ImageTextCardViewHolder4Circle$8) state[0], (View) state[1], (JoinPoint) state[2]);
        } else if (state[0] instanceof EssayCardViewHolder4CircleDetail$8) {
            EssayCardViewHolder4CircleDetail$8.handleClick((EssayCardViewHolder4CircleDetail$8) state[0], (View) state[1], (JoinPoint) state[2]);
        }
        return null;
    }
}
