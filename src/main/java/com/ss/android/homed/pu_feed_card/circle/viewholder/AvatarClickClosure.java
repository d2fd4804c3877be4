package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The around-advice closure of a click in EssayCardViewHolder4CircleDetail$10 and ImageTextCardViewHolder4Circle$11: running it performs the click's own body with
 * the listener, the clicked view and the join point kept in its state.
 */
public class AvatarClickClosure extends AroundClosure {

    public AvatarClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        if (state[0] instanceof ImageTextCardViewHolder4Circle$11) {
            ImageTextCardViewHolder4Circle$11.onClick_aroundBody0((ImageTextCardViewHolder4Circle$11) state[0], (View) state[1], (JoinPoint) state[2]);
        } else if (state[0] instanceof EssayCardViewHolder4CircleDetail$10) {
            EssayCardViewHolder4CircleDetail$10.handleClick((EssayCardViewHolder4CircleDetail$10) state[0], (View) state[1], (JoinPoint) state[2]);
        }
        return null;
    }
}
