package com.ss.android.homed.pi_basemodel.mention;

/**
 * A mentioned user as shown in text: the display text with its colour and size, and the user id.
 */
public interface MentionData {

    CharSequence getText();

    int getTextColor();

    int getTextSize();

    String getUserId();
}
