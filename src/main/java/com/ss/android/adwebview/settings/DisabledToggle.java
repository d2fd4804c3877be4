/*
 * Toggle implementation whose isEnabled answers false on every call.
 */
package com.ss.android.adwebview.settings;

public class DisabledToggle implements Toggle {
    @Override
    public boolean isEnabled() {
        return false;
    }
}
