package com.bytedance.sdk.account.api

import com.bytedance.sdk.account.AccountExtraApi
import com.bytedance.sdk.account.AccountSpecialApi
import com.bytedance.sdk.account.legacy.AccountLegacyApi

/**
 * 账号 SDK 聚合接口
 */
interface AccountApi: AccountApi2, AccountCoreApi, AccountLegacyApi,
        AccountExtraApi, AccountSpecialApi {
}
