// Stand-in for the ies jsbridge2 permission group (outside code): how much of the bridge a page may call.
package com.bytedance.ies.web.jsbridge2;

public enum PermissionGroup {
    PUBLIC,
    PROTECTED,
    PRIVATE
}
