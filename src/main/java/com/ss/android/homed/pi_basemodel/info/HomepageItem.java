package com.ss.android.homed.pi_basemodel.info;

/**
 * A mention to insert into an edit text: its display text, span style and the mentioned user.
 */
public interface HomepageItem {

    CharSequence getMentionText();

    int getSpanType();

    int getSpanColor();

    String getUserId();
}
