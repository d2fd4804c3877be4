package com.ss.android.homed.pi_basemodel.notification;

/**
 * An in-app notification payload.
 */
public interface NotificationInfo {

    int getType();

    String getTitle();

    String getDescription();

    String getActionUrl();

    String getImageUrl();

    String getSubTitle();

    String getContentId();

    boolean isLight();

    String getDesLeft();

    String getDesRight();

    String getGuideRuleId();

    String getGuideTarget();

    String getPushType();

    boolean isStrongNotice();
}
