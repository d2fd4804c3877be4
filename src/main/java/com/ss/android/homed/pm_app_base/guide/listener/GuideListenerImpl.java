/*
 * Implements the guide listener interface without declaring any members of its own.
 */
package com.ss.android.homed.pm_app_base.guide.listener;

public class GuideListenerImpl implements com.ss.android.homed.pi_guide.GuideListener {
}
