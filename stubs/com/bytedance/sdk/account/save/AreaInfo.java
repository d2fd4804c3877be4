// Stand-in for the account SDK's saved-account area info (outside code): the default number of saved accounts kept.
package com.bytedance.sdk.account.save;

public class AreaInfo {
    public static final int DEFAULT_MAX_CACHE = 5;
}
