/*
 * Root of the UI item beans; its display name is the fixed string "base" unless a subclass
 * overrides it.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean;

import androidx.annotation.NonNull;

public class UIBaseItem {

    @NonNull
    public String getDisplayName() {
        return "base";
    }
}
