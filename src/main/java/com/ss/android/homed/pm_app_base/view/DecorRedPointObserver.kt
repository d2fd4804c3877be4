/*
 * Declares a listener subtype that adds nothing to DecorRedPointListener's callback.
 */
package com.ss.android.homed.pm_app_base.view

interface DecorRedPointObserver: DecorRedPointListener
