/*
 * Parses the cancel-check response into an ApiResult carrying an AccountInfo. parse sets code 0
 * and attaches data only when the root has a data object and message is "success". parseData maps
 * the top-level fields and hands the common_audit and business_audit objects to parseAudit, which
 * builds each reason entry with parseReason. Missing nested objects become null, and missing
 * scalars take the opt defaults of 0, false or an empty string.
 */
package com.ss.android.homed.pm_usercenter.account.network.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.request.Transformer;
import com.ss.android.homed.api.result.ApiError;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_usercenter.account.bean.AccountInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析注销检查接口的返回数据
 */
public class CancelInfoParser implements Transformer {
    public static ChangeQuickRedirect changeRedirect;

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public Object getDefault() {
        return defaultValue();
    }

    @Override
    public Object transform(Object input) throws Exception {
        // A body that is not a String fails this cast with ClassCastException.
        return parse((String) input);
    }

    public String defaultValue() {
        return null;
    }

    public ApiResult<AccountInfo> parse(String input) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{input}, this, changeRedirect, false, 50540);
        if (proxy.isSupported) {
            return (ApiResult) proxy.result;
        } else {
            // The result starts as a failure with code 1, so any path that misses the success
            // branch reports failure.
            ApiResult result = new ApiResult();
            ApiError error = new ApiError();
            error.setCode(1);
            error.setMessage("未知错误");
            result.setError(error);
            JSONObject root = new JSONObject(input);
            String msg = root.optString("message");
            JSONObject json = root.optJSONObject("data");
            // Without a data object nothing is parsed and the code stays 1, even when message is
            // "success".
            if (json != null) {
                if (TextUtils.equals(msg, "success")) {
                    error.setCode(0);
                    // Only this branch attaches data; the unknown-error message set above stays
                    // next to code 0.
                    AccountInfo accountInfo = this.parseData(json);
                    result.setData(accountInfo);
                } else {
                    result.setData((AccountInfo) null);
                    error.setCode(1);
                }
            }
            return result;
        }
    }

    private AccountInfo parseData(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeRedirect, false, 50542);
        if (proxy.isSupported) {
            return (AccountInfo) proxy.result;
        }
        AccountInfo info = null;
        if(null != json) {
            info = new AccountInfo();

            // error_code becomes the status and is 0 when absent. cancel_ticket and protocol are
            // stored in the nickname and avatar fields as they stand.
            int errorCode = json.optInt("error_code");
            String cancelSendCode = json.optString("cancel_ticket");
            String cancelContact = json.optString("protocol");

            // Either audit object may be missing, which leaves detail or extra null.
            AccountInfo.AccountDetail commonDetail = parseAudit(json.optJSONObject("common_audit"));

            AccountInfo.AccountDetail extra = parseAudit(json.optJSONObject("business_audit"));

            info.setStatus(errorCode);
            info.setNickname(cancelSendCode);
            info.setAvatar(cancelContact);
            info.setDetail(commonDetail);
            info.setExtra(extra);
        }
        return info;
    }

    private AccountInfo.AccountDetail parseAudit(JSONObject json){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeRedirect, false, 50539);
        if (proxy.isSupported) {
            return (AccountInfo.AccountDetail) proxy.result;
        }
        AccountInfo.AccountDetail detail = null;
        if (null != json){
            detail = new AccountInfo.AccountDetail();
            boolean verified = json.optBoolean("pass");
            String auditDesc = json.optString("title");

            JSONArray descArr = json.optJSONArray("text");
            // Both lists are always created, so a present audit has platforms and items that are
            // empty, never null.
            List<String> platforms = new ArrayList<>();
            if (descArr != null && descArr.length() > 0) {
                for (int i = 0; i < descArr.length(); i++) {
                    platforms.add(descArr.optString(i));
                }
            }

            JSONArray reasonArr = json.optJSONArray("reason");
            List<AccountInfo.AccountItem> items = new ArrayList<>();
            if (reasonArr != null && reasonArr.length() > 0) {
                for (int i = 0; i < reasonArr.length(); i++) {
                    // Entries that are not JSON objects give null here and are skipped, so items
                    // can be shorter than the array. Example: [{"pass":true}, 5] yields one item.
                    AccountInfo.AccountItem item = parseReason(reasonArr.optJSONObject(i));
                    if (item != null) {
                        items.add(item);
                    }
                }
            }
            detail.setVerified(verified);
            detail.setName(auditDesc);
            detail.setPlatforms(platforms);
            detail.setItems(items);
        }
        return detail;
    }

    private AccountInfo.AccountItem parseReason(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeRedirect, false, 50541);
        if (proxy.isSupported) {
            return (AccountInfo.AccountItem) proxy.result;
        } else {
            AccountInfo.AccountItem accountItem = null;
            if (json != null) {
                accountItem = new AccountInfo.AccountItem();
                // The pass flag becomes the selected state, and reason, text and icon map to
                // title, subtitle and icon, each an empty string when missing.
                boolean pass = json.optBoolean("pass");
                String reason = json.optString("reason");
                String text = json.optString("text");
                String icon = json.optString("icon");
                accountItem.setSelected(pass);
                accountItem.setTitle(reason);
                accountItem.setSubtitle(text);
                accountItem.setIcon(icon);
            }
            return accountItem;
        }
    }

}
