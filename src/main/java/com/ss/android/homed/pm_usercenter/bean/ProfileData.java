/*
 * Immutable user summary, filled by one constructor call and read through getters. isNewUser turns
 * the raw new-user flag into a boolean.
 */
package com.ss.android.homed.pm_usercenter.bean;

/**
 * The user summary returned after login: id, name, description, avatar and whether the user is
 * new (1) or not (0).
 */
public class ProfileData {

    private final String userId;
    private final String name;
    private final String description;
    private final String avatar;
    /**
     * The raw flag exactly as given.
     */
    private final int isNewUser;

    public ProfileData(String userId, String name, String description, String avatar, int isNewUser) {
        this.userId = userId;
        this.name = name;
        this.description = description;
        this.avatar = avatar;
        this.isNewUser = isNewUser;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    /**
     * Only exactly 1 counts as new; any other value, such as 0 or 2, gives false. getIsNewUser
     * still returns the raw value.
     */
    public boolean isNewUser() {
        return isNewUser == 1;
    }
}
