/*
 * Declares Holder as a class with no body of its own that implements VersionListener.
 */
package com.ss.android.homed.pm_app_base.holder

import com.ss.android.homed.basicversion.VersionListener

class Holder : VersionListener
