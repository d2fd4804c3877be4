/*
 * Converts a CountryCodeInfo to and from a small JSON object whose only recognised key is
 * "country_code". toJson writes that key only when the code is non-null, and fromJson reads it
 * back into a fresh holder. Both methods print the stack trace of any exception and return null,
 * and both first return PatchProxy's result when it reports isSupported.
 */
package com.bytedance.sdk.account.save.entity;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Iterator;

import org.json.JSONObject;

public class CountryCodeJson {
    // Hotfix redirect hook, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String toJson(CountryCodeInfo countryCodeInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{countryCodeInfo}, null, changeQuickRedirect, true, 27149);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            // A null holder skips everything and yields null, while a holder with a null code
            // yields "{}".
            if (countryCodeInfo != null) {
                Integer countryCode = countryCodeInfo.getCountryCode();
                JSONObject jsonObj = new JSONObject();

                if (countryCode != null) {
                    jsonObj.put("country_code", countryCode);
                }
                return jsonObj.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static CountryCodeInfo fromJson(String json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 27150);
        if (result.isSupported) {
            return (CountryCodeInfo) result.result;
        }
        try {
            // Null or empty input returns null, but "{}" returns an empty holder whose code is
            // null.
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObj = new JSONObject(json);
                Iterator itr = jsonObj.keys();
                CountryCodeInfo countryCodeInfo = new CountryCodeInfo();

                // only the first key is read
                if (itr.hasNext()) {
                    // If any other key comes first, country_code is never read and the holder
                    // stays empty.
                    String key = (String) itr.next();

                    if (!TextUtils.isEmpty(key)) {
                        switch (key) {
                            case "country_code":
                                // optInt falls back to 0 when the value can't be read as an int,
                                // so {"country_code":"abc"} stores 0 rather than null.
                                int countryCode = jsonObj.optInt(key);
                                countryCodeInfo.setCountryCode(countryCode);
                                break;
                        }
                    }
                }
                return countryCodeInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
