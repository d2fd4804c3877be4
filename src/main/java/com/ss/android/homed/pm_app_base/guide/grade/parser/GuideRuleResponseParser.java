/*
 * Turns the JSON payload of a guide-rule response into a GuideRuleList. parseData goes through
 * parseRuleList to parseRules, which sends each entry of guide_rules through parseRule. parseRule
 * then builds a Timing, with its action list, and a Layout, with its media info and priority list.
 * Apart from the proxy path, each level returns null for a null JSON input, and the rule list and
 * action list are also null when nothing survives filtering, so callers must null-check each
 * nested object. Every method first asks PatchProxy, under its own id, whether to return a
 * substituted result instead of parsing.
 */
package com.ss.android.homed.pm_app_base.guide.grade.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_app_base.guide.bean.GuideMediaInfo;
import com.ss.android.homed.pm_app_base.guide.bean.GuideRule;
import com.ss.android.homed.pm_app_base.guide.bean.GuideRuleList;
import com.ss.android.homed.pm_app_base.guide.bean.Layout;
import com.ss.android.homed.pm_app_base.guide.bean.Timing;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuideRuleResponseParser extends ResponseParser {
    /**
     * Redirect handle given to PatchProxy.proxy at the top of each parsing method; each method
     * passes its own id, from 40046 to 40053.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public Object parseData(JSONObject json) throws Exception {

        // Returns the GuideRuleList from parseRuleList as a plain Object, which is null when the
        // response holds no usable rule.
        return parseRuleList(json);
    }

    public GuideRuleList parseRuleList(JSONObject json) throws Exception {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, quickRedirect, false, 40048);
        // When the proxy reports the call as supported, its result replaces the parse entirely and
        // the code below does not run.
        if (proxy.isSupported) {
            return (GuideRuleList) proxy.result;
        }
        return parseRules(json);
    }

    private GuideRuleList parseRules(JSONObject json) {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, quickRedirect, false, 40046);
        if (proxy.isSupported) {
            return (GuideRuleList) proxy.result;
        }
        GuideRuleList ruleList = null;
        if (json != null) {
            final JSONArray jsonArray = getJsonArray(json, "guide_rules");
            // A missing or zero-length guide_rules array leaves ruleList null instead of creating
            // an empty list.
            if (jsonArray != null && jsonArray.length() > 0) {
                ruleList = new GuideRuleList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // parseRule returns null for a null entry and such entries are skipped, so
                    // positions in the list need not match positions in the array.
                    final GuideRule guideRule = parseRule(getJsonObject(jsonArray, i));
                    if (guideRule != null) {
                        ruleList.add(guideRule);
                    }
                }
                // If every entry was skipped the result is null, not an empty list; for example
                // guide_rules [null, null] yields null, while one valid object among them yields a
                // list of size one.
                if (ruleList.size() == 0) {
                    ruleList = null;
                }
            }
        }
        return ruleList;
    }

    private GuideRule parseRule(JSONObject json) {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, quickRedirect, false, 40052);
        if (proxy.isSupported) {
            return (GuideRule) proxy.result;
        }
        GuideRule guideRule = null;
        if (json != null) {

            // Only a null object is rejected; a rule is built even when rule_id, guide_target,
            // timing or layout are absent, since no key here is required.
            guideRule = new GuideRule();
            String ruleId = getString(json, "rule_id");
            String guideTarget = getString(json, "guide_target");
            Timing timing = parseTiming(getJsonObject(json, "timing"));
            Layout layout = parseLayout(getJsonObject(json, "layout"));

            guideRule.setRuleId(ruleId);
            guideRule.setGuideTarget(guideTarget);
            guideRule.setTiming(timing);
            guideRule.setLayout(layout);
        }
        return guideRule;
    }

    private Layout parseLayout(JSONObject json) {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, quickRedirect, false, 40049);
        if (proxy.isSupported) {
            return (Layout) proxy.result;
        }
        Layout layout = null;
        if (json != null) {
            layout = new Layout();
            String preSaying = getString(json, "pre_saying");
            String postSaying = getString(json, "post_saying");
            // lasting_seconds is kept as the string read from the JSON, not converted to a number.
            String lastingSeconds = getString(json, "lasting_seconds");
            GuideMediaInfo mediaInfo = parseMediaInfo(getJsonObject(json, "media_info"));
            ArrayList<String> priorityList = parsePriorityList(getJsonArray(json, "priority_list"));

            layout.setPostSaying(postSaying);
            layout.setPreSaying(preSaying);
            layout.setLastingSeconds(lastingSeconds);
            layout.setMediaInfo(mediaInfo);
            layout.setPriorityList(priorityList);
        }
        return layout;
    }

    private Timing parseTiming(JSONObject json) {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, quickRedirect, false, 40047);
        if (proxy.isSupported) {
            return (Timing) proxy.result;
        }
        Timing timing = null;
        if (json != null) {
            timing = new Timing();
            // right_now, at_seconds and at_progress are read with the typed getters inherited from
            // ResponseParser, so any default for a missing key comes from there.
            boolean rightNow = getBoolean(json, "right_now");
            int atSeconds = getInt(json, "at_seconds");
            float atProgress = getFloat(json, "at_progress");
            List<String> actionList = parseActionList(getJsonArray(json, "actions"));
            timing.setRightNow(rightNow);
            timing.setAtSeconds(atSeconds);
            timing.setAtProgress(atProgress);
            timing.setActionList(actionList);
        }
        return timing;
    }

    /**
     * Keeps only non-empty strings from the actions array and collapses the result to null when
     * nothing remains; for example ["a", "", "b"] gives [a, b] and ["", ""] gives null.
     */
    private List<String> parseActionList(JSONArray jsonArray) {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonArray}, this, quickRedirect, false, 40050);
        if (proxy.isSupported) {
            return (List<String>) proxy.result;
        }
        List<String> actionList = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            actionList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                String action = getString(jsonArray, i);
                if (!TextUtils.isEmpty(action)) {
                    actionList.add(action);
                }
            }
            if (actionList.isEmpty()) {
                actionList = null;
            }
        }
        return actionList;
    }

    private GuideMediaInfo parseMediaInfo(JSONObject json) {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, quickRedirect, false, 40053);
        if (proxy.isSupported) {
            return (GuideMediaInfo) proxy.result;
        }
        GuideMediaInfo guideMediaInfo = null;
        // A missing media_info object yields null, so the Layout then carries no media; otherwise
        // every field is copied as read, with follow the only non-string value.
        if (json != null) {
            guideMediaInfo = new GuideMediaInfo();
            String mediaId = getString(json, "media_id");
            String userId = getString(json, "user_id");
            String avatarUrl = getString(json, "avatar_url");
            String name = getString(json, "name");
            String description = getString(json, "description");
            boolean follow = getBoolean(json, "follow");
            String vUrl = getString(json, "v_url");
            String vUrlSmall = getString(json, "v_url_small");

            guideMediaInfo.setName(name);
            guideMediaInfo.setDescription(description);
            guideMediaInfo.setUserId(userId);
            guideMediaInfo.setMediaId(mediaId);
            guideMediaInfo.setFollow(follow);
            guideMediaInfo.setAvatarUrl(avatarUrl);
            guideMediaInfo.setDescription(description);
            guideMediaInfo.setvUrl(vUrl);
            guideMediaInfo.setvUrlSmall(vUrlSmall);
        }
        return guideMediaInfo;
    }

    private ArrayList<String> parsePriorityList(JSONArray jsonArray) {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonArray}, this, quickRedirect, false, 40051);
        if (proxy.isSupported) {
            return (ArrayList<String>) proxy.result;
        }
        ArrayList<String> priorityList = null;
        // Unlike the action list, an array whose entries are all empty yields an empty ArrayList
        // rather than null; only a missing or zero-length array yields null. For example ["", "x"]
        // gives [x] and [""] gives [].
        if (jsonArray != null && jsonArray.length() > 0) {
            priorityList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                String priority = getString(jsonArray, i);
                if (!TextUtils.isEmpty(priority)) {
                    priorityList.add(priority);
                }
            }
        }
        return priorityList;
    }

}
