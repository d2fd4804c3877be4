// Stand-in for the permission SDK's rationale answer (outside code): the user confirmed or cancelled the rationale.
package com.ss.android.socialbase.permission.callback;

public interface RationaleCallback {
    void onConfirm();

    void onCancel();
}
