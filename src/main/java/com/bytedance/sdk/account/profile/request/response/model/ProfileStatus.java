/*
 * Write-only record that pairs an enabled flag and an optional timestamp with the ProfileInfo it
 * describes.
 */
package com.bytedance.sdk.account.profile.request.response.model;

public class ProfileStatus {

    // region Field
    private boolean enabled;
    /**
     * A boxed Long, so null means no timestamp was set.
     */
    private Long timestamp;
    private ProfileInfo info;
    // endregion

    // region Getter & Setter
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setInfo(ProfileInfo info) {
        this.info = info;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
    // endregion
}
