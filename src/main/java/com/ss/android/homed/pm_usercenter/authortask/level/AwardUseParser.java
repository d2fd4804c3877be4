/*
 * Turns the root JSON of an award-pack use response into an AwardUseResponse that carries the
 * success flag, the hint type and the hint text. parseData and parse both lead into parseBody.
 * Both parse and parseBody first offer the call to PatchProxy, and when isSupported is set they
 * return its result unchanged.
 */
package com.ss.android.homed.pm_usercenter.authortask.level;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_usercenter.authortask.bean.AwardUseResponse;

import org.json.JSONObject;

/**
 * @Description 使用任务奖励礼包结果解析
 */
public class AwardUseParser extends ResponseParser {

    // 热修复补丁的重定向入口
    public static ChangeQuickRedirect patchRedirect;

    /**
     * This is the untyped ResponseParser override; callers that hold the concrete class can call
     * parse to get the result without a cast.
     */
    @Override
    public Object parseData(JSONObject data) throws Exception {
        return parse(data);
    }

    /**
     * @param data 根数据
     * @return 使用任务奖励礼包结果
     */
    public AwardUseResponse parse(JSONObject data) throws Exception {
        // The redirect check runs before any parsing, so a supported redirect replaces the whole
        // parse, including the null handling in parseBody.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 51844);
        if (proxyResult.isSupported) {
            return (AwardUseResponse) proxyResult.result;
        }
        return parseBody(data);
    }

    /**
     * 解析使用奖励礼包的返回
     * @param dataJson 根节点json
     * @return 使用奖励礼包的结果
     */
    private AwardUseResponse parseBody(JSONObject dataJson) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataJson}, this, patchRedirect, false, 51845);
        if (proxyResult.isSupported) {
            return (AwardUseResponse) proxyResult.result;
        }
        // A null root yields null rather than an empty response, so callers must check for null
        // before reading the success flag.
        AwardUseResponse result = null;
        if (dataJson != null) {
            boolean useSuccess = getBoolean(dataJson, "use_success");
            int hintType = getInt(dataJson, "hint_type");
            String hintText = getString(dataJson, "hint_text");
            result = new AwardUseResponse();
            result.setUseSuccess(useSuccess);
            result.setHintType(hintType);
            result.setHintText(hintText);
        }
        return result;
    }
}
