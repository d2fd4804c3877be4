/*
 * Wraps a Writer so that each printed line starts with the current indent and, when a maximum
 * width is set, long lines are broken. All text passes through write(char[], int, int), which
 * splits it at newlines and at the width limit and writes the indent lazily, just before a line's
 * first characters. indent and unindent change the indent for lines not yet started.
 */
package com.ss.android.download.util;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.PrintWriter;
import java.io.Writer;

public class IndentingPrintWriter extends PrintWriter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The indent as a char array, built on demand by writePendingIndent and cleared by indent and
     * unindent.
     */
    private char[] cachedChars;

    private int column;

    /**
     * A value of zero or less, such as the two-argument constructor's -1, turns wrapping off.
     */
    private final int maxWidth;

    private final String indentString;

    private StringBuilder indentBuilder = new StringBuilder();

    /**
     * True when the next characters start a line and must be preceded by the indent.
     */
    private boolean atLineStart = true;

    public IndentingPrintWriter(Writer writer, String indentUnit, int maxWidth) {
        super(writer);
        this.indentString = indentUnit;
        this.maxWidth = maxWidth;
    }

    public IndentingPrintWriter(Writer writer, String indentUnit) {
        this(writer, indentUnit, -1);
    }

    public void indent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35975).isSupported)
            return;
        this.indentBuilder.append(this.indentString);
        this.cachedChars = null;
    }

    public void unindent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35972).isSupported)
            return;
        // Removes one unit from the front; with no indent left it does nothing, because
        // StringBuilder clamps the end index.
        this.indentBuilder.delete(0, this.indentString.length());
        this.cachedChars = null;
    }

    public void printKeyValue(String key, Object value) {
        if (PatchProxy.proxy(new Object[] { key, value }, this, changeQuickRedirect, false, 35976).isSupported)
            return;
        // Prints key=value followed by a space, so consecutive pairs share one line; a null value
        // prints as null.
        print(key + "=" + value + " ");
    }

    @Override
    public void write(char[] chars, int paramInt1, int paramInt2) {
        if (PatchProxy.proxy(new Object[] { chars, new Integer(paramInt1), new Integer(paramInt2) }, this, changeQuickRedirect, false, 35973).isSupported)
            return;
        int indentWidth = this.indentBuilder.length();
        int end = paramInt2 + paramInt1;
        // from here on paramInt2 marks the start of the pending, not yet written chunk
        paramInt2 = paramInt1;
        while (paramInt1 < end) {
            char c = chars[paramInt1++];
            this.column++;
            if (c == '\n') {
                writePendingIndent();
                super.write(chars, paramInt2, paramInt1 - paramInt2);
                this.atLineStart = true;
                this.column = 0;
                paramInt2 = paramInt1;
            }
            // wrap once the line (including indent) reaches maxWidth
            if (this.maxWidth > 0 && this.column >= this.maxWidth - indentWidth)
                if (!this.atLineStart) {
                    // Part of this line came from an earlier write, so the break goes before the
                    // pending chunk, which then starts the new line and already counts toward its
                    // column.
                    super.write(10);
                    this.atLineStart = true;
                    this.column = paramInt1 - paramInt2;
                } else {
                    writePendingIndent();
                    super.write(chars, paramInt2, paramInt1 - paramInt2);
                    super.write(10);
                    this.atLineStart = true;
                    this.column = 0;
                    paramInt2 = paramInt1;
                }
        }
        // Text without a trailing newline is written now, and atLineStart stays false so the next
        // write continues the same line.
        if (paramInt2 != paramInt1) {
            writePendingIndent();
            super.write(chars, paramInt2, paramInt1 - paramInt2);
        }
    }

    private void writePendingIndent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35974).isSupported)
            return;
        if (this.atLineStart) {
            this.atLineStart = false;
            if (this.indentBuilder.length() != 0) {
                if (this.cachedChars == null)
                    this.cachedChars = this.indentBuilder.toString().toCharArray();
                super.write(this.cachedChars, 0, this.cachedChars.length);
            }
        }
    }
}
