/*
 * Contract for objects that report one integer response code.
 */
package com.ss.android.homed.pm_app_base.web.bridge.callback;

public interface ResponseCodeProvider {
    int getCode();
}
