package com.ss.android.homed.pi_basemodel.popup.dialog;

/**
 * Active dialog interface.
 */
public interface Displayable {
    /**
     * Show the dialog.
     */
    void show();
}
