/*
 * Declares a bridge method that answers a named call with JSON arguments through an RxJava Single
 * of IBridgeResult. It reports its traits as a set of MethodType flags, so visibility and sync or
 * async kinds can be combined.
 */
package com.bytedance.transbridge.core;

import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.util.EnumSet;

public interface IBridgeMethod {
    Single<IBridgeResult> call(IBridgeContext context, String method, JsonObject args);

    EnumSet<MethodType> getType();

    public static enum MethodType {
        PUBLIC,
        PROTECTED,
        PRIVATE,
        TYPED,
        SYNC,
        ASYNC;

        public static ChangeQuickRedirect changeQuickRedirect;

        private MethodType() {
        }
    }
}
