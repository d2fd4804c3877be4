package com.ss.android.homed.pi_basemodel.info;

/**
 * A link span of a mention text: besides the span itself, its count, offset, index and hint.
 */
public interface TextInfo extends SpanInfo {

    int getCount();

    int getOffset();

    int getIndex();

    String getHint();
}
