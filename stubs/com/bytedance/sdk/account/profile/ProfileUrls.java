// Stand-in for the account SDK's profile URLs (outside code): the avatar upload path.
package com.bytedance.sdk.account.profile;

public class ProfileUrls {
    public static String uploadAvatarUrl() {
        return "/passport/user/upload_avatar/";
    }
}
