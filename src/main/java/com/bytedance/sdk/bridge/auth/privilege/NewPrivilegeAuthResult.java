/*
 * Outcomes of a bridge privilege check: granted, denied, or one of several failure kinds, such as
 * an empty URL or missing rules.
 */
package com.bytedance.sdk.bridge.auth.privilege;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Bridge权限校验结果
 */
public enum NewPrivilegeAuthResult {
    TRUE, FALSE, EXCEPTION_EMPTY_URL, EXCEPTION_NOT_HTTP, EXCEPTION_PARSE_HOST_ERROR, EXCEPTION_BRIDGE_NAME_EMPTY, EXCEPTION_BRIDGE_PRIVILEGE_EMPTY, EXCEPTION_RUNTIME, EXCEPTION_AUTH_RULE_EMPTY;

    public static ChangeQuickRedirect changeQuickRedirect;
}
