/*
 * Holds two process-wide boolean flags with static getters and setters; volatile makes a write on
 * one thread visible to reads on others.
 */
package com.ss.android.homed.pm_usercenter.draft.cache;

public class DraftFlags {

    public static volatile boolean flagA;
    public static volatile boolean flagB;

    public static boolean isFlagB() {
        return flagB;
    }

    public static void setFlagB(boolean value) {
        flagB = value;
    }

    public static void setFlagA(boolean value) {
        flagA = value;
    }

    public static boolean isFlagA() {
        return flagA;
    }
}
