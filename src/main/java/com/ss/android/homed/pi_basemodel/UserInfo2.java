/*
 * Read-only view of a user profile: id, name, avatar, description, verification, follow state,
 * owner image and two vip strings.
 */
package com.ss.android.homed.pi_basemodel;

public interface UserInfo2 {
    String getDescription();

    String getVerifiedContent();

    boolean isUserVerified();

    String getUserId();

    String getName();

    String getAvatar();

    boolean isFollow();

    String getModelOwnerImageUrl();

    String getVip();

    String getVipSmall();
}
