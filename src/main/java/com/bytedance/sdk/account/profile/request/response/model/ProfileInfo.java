/*
 * Mutable holder of a user's profile fields. Every field is written through a setter, but only the
 * avatar URL can be read back.
 */
package com.bytedance.sdk.account.profile.request.response.model;

public class ProfileInfo {

    // region Field
    private String nickname;
    private String avatarUrl;
    private String phone;
    private String email;
    /**
     * A boxed Integer, so an unset gender stays null rather than defaulting to zero.
     */
    private Integer gender;
    /**
     * Stored as given; no date format is checked.
     */
    private String birthday;
    // endregion

    // region Getter
    public String getAvatarUrl() {
        return avatarUrl;
    }
    // endregion

    // region Setter
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
    // endregion
}
