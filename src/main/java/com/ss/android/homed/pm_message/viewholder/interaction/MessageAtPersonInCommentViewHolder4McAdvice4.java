package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for MessageAtPersonInCommentViewHolder4Mc$4's click: state is {listener, View, JoinPoint} as packed by its onClick.
 */
public class MessageAtPersonInCommentViewHolder4McAdvice4 extends AroundClosure {
    public MessageAtPersonInCommentViewHolder4McAdvice4(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MessageAtPersonInCommentViewHolder4Mc$4.onClickBody((MessageAtPersonInCommentViewHolder4Mc$4) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
