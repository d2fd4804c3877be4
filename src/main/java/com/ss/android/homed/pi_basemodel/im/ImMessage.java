/*
 * Holds a public int type and String content; setType writes the same public field that callers
 * can also assign directly.
 */
package com.ss.android.homed.pi_basemodel.im;

public class ImMessage {

    public void setType(int mType) {
        this.type = mType;
    }

    public int type;
    public String content;
}
