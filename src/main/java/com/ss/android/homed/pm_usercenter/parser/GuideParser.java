/*
 * Builds a GuideHolder from the guide_rules array of a response, keeping only the first rule.
 * parseData forwards to parseGuide. getDefault returns the sample JSON text held by getName, so
 * the default is that string, not a parsed holder. A null root gives null, while a root without
 * rules still gives a holder whose guide is null.
 */
package com.ss.android.homed.pm_usercenter.parser;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pi_basemodel.guide.GuideHolder;
import com.ss.android.homed.pi_basemodel.guide.GuideInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 引导规则解析器
 */
public class GuideParser extends ResponseParser {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object parseData(JSONObject jsonRoot) throws Exception {
        return parseGuide(jsonRoot);
    }

    @Override
    public String getDefault() {
        return getName();
    }

    public GuideHolder parseGuide(JSONObject jsonRoot) throws Exception {
        Object obj = PatchProxy.proxy(new Object[]{jsonRoot}, this, patchRedirect, false, 57397);
        if (((PatchProxyResult) obj).isSupported) {
            return (GuideHolder) ((PatchProxyResult) obj).result;
        }
        // There are three outcomes. A null root gives null. A missing or empty guide_rules array
        // gives a holder with a null guide. Otherwise the guide is a GuideInfo, filled only when
        // the first element is an object.
        GuideHolder guideHolder = null;
        if (jsonRoot != null) {
            guideHolder = new GuideHolder();

            GuideInfo guideInfo = null;
            JSONArray jsonGuideRules = getJsonArray(jsonRoot, "guide_rules");
            if (jsonGuideRules != null && jsonGuideRules.length() > 0) {
                // The GuideInfo is created before the first element is checked, so a first element
                // that is not an object still yields an empty GuideInfo rather than null.
                guideInfo = new GuideInfo();
                // 只取第一条规则
                JSONObject jsonGuide = getJsonObject(jsonGuideRules, 0);
                if (jsonGuide != null) {
                    String guideTarget = jsonGuide.optString("guide_target");
                    String ruleId = jsonGuide.optString("rule_id");
                    JSONObject layout = getJsonObject(jsonGuide, "layout");
                    if (layout != null) {
                        String preSaying = getString(layout, "pre_saying");
                        String positiveSaying = getString(layout, "positive_saying");
                        // The layout strings map across as written: positive_saying is stored as
                        // the target id and pre_saying as the image url.
                        guideInfo.setTargetId(positiveSaying);
                        guideInfo.setImageUrl(preSaying);
                    }
                    // guide_target becomes the content and rule_id the title. optString turns a
                    // numeric rule_id such as the sample's 10000002 into the string "10000002".
                    guideInfo.setContent(guideTarget);
                    guideInfo.setTitle(ruleId);
                }
            }
            guideHolder.setGuide(guideInfo);
        }
        return guideHolder;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    /**
     * Returns a fixed sample response rather than a name, and getDefault relies on it to supply
     * its default text.
     */
    @Override
    public String getName() {
        return "{\n" +
                "    \"code\": 0,\n" +
                "    \"message\": \"success\",\n" +
                "    \"data\": {\n" +
                "        \"guide_rules\": [\n" +
                "            {\n" +
                "                \"rule_id\": 10000002,\n" +
                "                \"guide_target\": \"guide_bind_tel\",\n" +
                "                \"timing\": null,\n" +
                "                \"layout\": {\n" +
                "                    \"pre_saying\": \"来绑定手机啊\",\n" +
                "                    \"post_saying\": null,\n" +
                "                    \"lasting_seconds\": null,\n" +
                "                    \"pre_sub_saying\": \"定制化内容即将呈现\",\n" +
                "                    \"pre_icon\": \"https://images.example/large/tos-cn-i-0000/da479f4b7d2f43ae88da4baec9195604\",\n" +
                "                    \"media_info\": null\n" +
                "                }\n" +
                "            }\n" +
                "\n" +
                "        ],\n" +
                "        \"debug_infos\": null\n" +
                "    }\n" +
                "}";
    }

}
