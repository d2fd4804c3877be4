/*
 * Contract for showing guides by group id, optionally with a log category and label, reporting
 * them, and recording per guide id whether one was shown.
 */
package com.ss.android.homed.pi_basemodel.guide;

public interface GuideHandler {
    void show();

    void showGuide(String groupId);

    void showGuideWithParams(String groupId, String logCategory, String logLabel);


    void reportGuide(String groupId, String logCategory, String logLabel);

    boolean isShown(String guideId);

    void markShown(String guideId);
}
