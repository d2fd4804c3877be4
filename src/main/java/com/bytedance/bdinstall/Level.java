/*
 * Defines two ordered levels, each carrying the integer that value() returns.
 */
package com.bytedance.bdinstall;

public enum  Level {
    L0(0),

    L1(1);

    private final int mLevel;

    Level(int level) {
        mLevel = level;
    }

    public int value() {
        return mLevel;
    }
}
