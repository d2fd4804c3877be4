/*
 * Turns a JSON response object into an instance of a given class with Gson. It returns null when
 * that class is Void and refuses any other class that does not implement Serializable.
 */
package com.ss.android.homed.gson;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.Gson;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.share.impl.utils.ShareFileUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class GsonResultParser<Result> extends ResponseParser<Result> {

    public static ChangeQuickRedirect quickRedirect;

    Class<Result> resultClass;

    public GsonResultParser(Class<Result> resultClass) {
        this.resultClass = resultClass;
    }

    @Override
    public Result parseData(JSONObject jsonObject) {
        // A supported patch proxy result replaces the whole parse, including both class checks
        // below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, quickRedirect, false, 38573);
        if (proxy.isSupported) {
            return (Result) proxy.result;
        }
        // The check compares class names, so a Void target returns null before the Serializable
        // check can throw.
        if (TextUtils.equals(resultClass.getName(), Void.class.getName())) {
            return null;
        }
        // Any other class not implementing Serializable throws, whatever its JSON.
        if (!ShareFileUtils.implementsInterface(resultClass, Serializable.class)) {
            throw new IllegalStateException("使用默认的Gson解析器，必须实现 Serializable 接口，避免成员变量被混淆");
        }
        // A new Gson is built on every call, and the JSONObject is written back to a string before
        // parsing.
        return new Gson().fromJson(jsonObject.toString(), resultClass);
    }

}
