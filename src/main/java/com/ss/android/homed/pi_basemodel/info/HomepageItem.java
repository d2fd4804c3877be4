package com.ss.android.homed.pi_basemodel.info;

/**
 * One linked piece of a rich text (e.g. an @-mention): the text shown, its colour, the link it
 * opens and the kind of span it is drawn as.
 */
public interface HomepageItem {

    CharSequence getText();

    int getColor();

    String getLink();

    int getSpanType();
}
