/*
 * Reports a feature's state through three separate boolean queries: overall, in settings, and in
 * subscription.
 */
package com.ss.android.homed.pi_basemodel;

public interface FeatureSwitch {

    boolean isEnabled();

    boolean isEnabledInSetting();

    boolean isEnabledInSubscribe();
}
