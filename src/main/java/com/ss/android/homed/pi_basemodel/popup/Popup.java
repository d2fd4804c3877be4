/*
 * Contract for a popup with a content view and show, hide, attach, detach and release steps;
 * Marker is an empty tag type.
 */
package com.ss.android.homed.pi_basemodel.popup;

import android.view.View;

public interface Popup {

    View getContentView();

    void show();

    void hide();

    void onAttach();

    void onDetach();

    void release();

    interface Marker {

    }
}
