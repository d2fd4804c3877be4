package com.ss.android.homed.pi_basemodel.popup;

/**
 * Popup window contracts.
 */
public interface PopupWindow2 {

    /**
     * Marks an object handed to a popup/splash host; it declares no methods.
     */
    interface Marker {
    }
}
