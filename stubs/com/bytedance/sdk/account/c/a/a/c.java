// Stand-in for the account SDK profile update response (outside code): k holds the updated user info.
package com.bytedance.sdk.account.c.a.a;

public class c extends com.bytedance.sdk.account.api.a.b {
    public Info k;

    public static class Info {
        public String avatarUrl;

        /** The avatar url. */
        public String a() {
            return avatarUrl;
        }
    }
}
