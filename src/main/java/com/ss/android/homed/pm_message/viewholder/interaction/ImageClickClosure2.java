package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for MessageAtPersonInArticleViewHolder4McNew$3's click: state is {listener, View, JoinPoint} as packed by its onClick.
 */
public class ImageClickClosure2 extends AroundClosure {
    public ImageClickClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MessageAtPersonInArticleViewHolder4McNew$3.dispatchClick((MessageAtPersonInArticleViewHolder4McNew$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
