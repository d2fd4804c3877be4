/*
 * Callback told which class ServiceLocator has just registered.
 */
package com.ss.android.homed.listener;

public interface ServiceListener {
    void onRegistered(Class cls);

}
