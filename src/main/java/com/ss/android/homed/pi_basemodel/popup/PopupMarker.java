/*
 * Empty marker interface declaring no methods.
 */
package com.ss.android.homed.pi_basemodel.popup;

public interface PopupMarker {

}
