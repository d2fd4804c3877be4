package com.ss.android.homed.pi_basemodel.popup;

/**
 * Adds nothing beyond Popup; it exists as a distinct type.
 */
public interface PopupSession extends Popup {

}
