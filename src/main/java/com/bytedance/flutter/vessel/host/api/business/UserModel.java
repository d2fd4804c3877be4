/*
 * Holds a user's profile and session fields as public values and offers two views of them: a
 * multi-line text dump and a flat map from field name to string value.
 */
package com.bytedance.flutter.vessel.host.api.business;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户model
 */
public class UserModel {
    /**
     * Static redirect field shared by every instance. When it reports a call as supported,
     * toString and object2Map return its result instead of building their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 用户头像URL
    public String avatarUrl;
    // 用户昵称
    public String nickName;
    // 用户性别
    public String gender;
    // 用户语言
    public String language;
    // 用户国家代码
    public String country;
    // true:有登录态；
    // false:没有登录态；
    public boolean isLogin;
    // 用户ID
    public String userId;
    // 用户 secUid
    public String secUID;
    // 用户session ID
    public String sessionId;
    // 用户是否实名
    public boolean isVerified;
    // 用户实名认证信息
    public String authInfo;

    // 手机号
    public String phoneNum;
    public String did;

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9442);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Each field is written on its own line using the platform line separator. A null field
        // prints as the text null inside quotes, for example nickName='null'.
        return "BdpUserInfo{" + System.lineSeparator() +
                "avatarUrl='" + avatarUrl + "'," + System.lineSeparator() +
                "nickName='" + nickName + "'," + System.lineSeparator() +
                "gender='" + gender + "'," + System.lineSeparator() +
                "language='" + language + "'," + System.lineSeparator() +
                "country='" + country + "'," + System.lineSeparator() +
                "isLogin=" + isLogin + "'," + System.lineSeparator() +
                "userId='" + userId + "'," + System.lineSeparator() +
                "secUID='" + secUID + "'," + System.lineSeparator() +
                "sessionId='" + sessionId + "'," + System.lineSeparator() +
                "isVerified=" + isVerified + "'," + System.lineSeparator() +
                "authInfo='" + authInfo + "'," + System.lineSeparator() +
                "phoneNum='" + phoneNum + "'," + System.lineSeparator() +
                "did='" + did + "'," + System.lineSeparator() +
                "}";
    }

    public Map<String, String> object2Map() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9443);
        if (proxyResult.isSupported) {
            return (Map<String, String>) proxyResult.result;
        }
        // A new map is built on each call, so changing it does not touch this object. Keys match
        // the field names, and null string fields are stored as null values, which HashMap
        // accepts.
        Map<String, String> info = new HashMap<>();
        info.put("avatarUrl", avatarUrl);
        info.put("nickName", nickName);
        info.put("gender", gender);
        info.put("language", language);
        info.put("country", country);

        // Booleans become the text true or false; for example, a logged-out user gives the entry
        // isLogin mapped to "false" rather than a missing key.
        info.put("isLogin", Boolean.toString(isLogin));
        info.put("userId", userId);
        info.put("secUID", secUID);
        info.put("sessionId", sessionId);

        info.put("isVerified", Boolean.toString(isVerified));
        info.put("authInfo", authInfo);

        info.put("phoneNum", phoneNum);
        info.put("did",did);
        return info;
    }
}
