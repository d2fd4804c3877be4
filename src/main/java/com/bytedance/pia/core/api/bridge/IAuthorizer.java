/*
 * Assigns a privilege level to each bridge URL; implementations override getPrivilege, and the
 * default grants Public to every URL.
 */
package com.bytedance.pia.core.api.bridge;

import android.net.Uri;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 *
 * 授权管理器
 *
 */
public interface IAuthorizer {

    /**
     * 权限
     */
    enum Privilege {
        Public(0),     // 公开的
        Protected(1),  // 内部的
        Private(2);    // 私有的

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Numeric rank rising from Public 0 through Protected 1 to Private 2.
         */
        public int value;

        Privilege(int value) {
            this.value = value;
        }
    }

    default Privilege getPrivilege(Uri url) {
        return Privilege.Public;
    }
}
