/*
 * Empty interface with no members, used as the callback type for registerCallback.
 */
package com.ss.android.homed.localservice

interface LifecycleCallbacks {

}
