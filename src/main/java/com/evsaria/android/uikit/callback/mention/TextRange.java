/*
 * Mutable start and end positions of a span; start may exceed end.
 */
package com.evsaria.android.uikit.callback.mention;

public class TextRange {
    public int end;
    public int start;

    public TextRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
