/*
 * Avatar upload result; it adds no fields and gives AvatarResponseHandler its own result type.
 */
package com.bytedance.sdk.account.profile.request.avatar;

import com.bytedance.sdk.account.profile.request.ProfileParams;

public class AvatarParams extends ProfileParams {

    public AvatarParams(boolean success, int type) {
        super(success, type);
    }
}
