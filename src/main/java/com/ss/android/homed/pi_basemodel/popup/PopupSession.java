package com.ss.android.homed.pi_basemodel.popup;

/**
 * A popup shown over a host activity (such as the splash) that follows the host's lifecycle:
 * the host forwards its start, resume, pause, stop and back-press to it.
 */
public interface PopupSession extends Popup {

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onBackPressed();
}
