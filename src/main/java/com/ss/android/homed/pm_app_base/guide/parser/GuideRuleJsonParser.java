/*
 * Parses a guide-rule response into a GuideRuleList: parseData leads to parseRuleList and
 * parseRules, and parseRules turns each guide_rules entry into a GuideRule through parseRule.
 * parseRule fills in a Timing, with its actions, and a Layout, which also carries its media info
 * and priority list. Besides the plain texts, the layout here reads a sub-heading, a jump link and
 * positive and negative texts. Outside the proxy path, each nested object is null when its JSON is
 * absent, and empty rule and action lists are reported as null. Every method starts with a
 * PatchProxy check under its own id and returns the proxy's result when the proxy reports the call
 * as supported.
 */
package com.ss.android.homed.pm_app_base.guide.parser;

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

public class GuideRuleJsonParser extends ResponseParser {
    /**
     * Redirect handle shared by the PatchProxy.proxy calls of all parsing methods in this class,
     * which use the ids 40062 to 40069.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public Object parseData(JSONObject json) throws Exception {

        // Hands back the GuideRuleList built by parseRuleList as an Object; null means the
        // response contained no rule that could be parsed.
        return parseRuleList(json);
    }

    public GuideRuleList parseRuleList(JSONObject json) throws Exception {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, quickRedirect, false, 40064);
        // A supported proxy result short-circuits the method, and the cast assumes the proxy
        // returns a GuideRuleList.
        if (proxy.isSupported) {
            return (GuideRuleList) proxy.result;
        }
        return parseRules(json);
    }

    private GuideRuleList parseRules(JSONObject json) {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, quickRedirect, false, 40062);
        if (proxy.isSupported) {
            return (GuideRuleList) proxy.result;
        }
        GuideRuleList ruleList = null;
        if (json != null) {
            final JSONArray jsonArray = getJsonArray(json, "guide_rules");
            // Nothing is allocated unless guide_rules exists and has at least one element;
            // otherwise the method returns null.
            if (jsonArray != null && jsonArray.length() > 0) {
                ruleList = new GuideRuleList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Null entries produce a null rule from parseRule and are dropped, so the
                    // resulting list can be shorter than the JSON array.
                    final GuideRule guideRule = parseRule(getJsonObject(jsonArray, i));
                    if (guideRule != null) {
                        ruleList.add(guideRule);
                    }
                }
                // A list that ended up empty is replaced by null; for example an array of three
                // nulls returns null rather than a GuideRuleList of size zero.
                if (ruleList.size() == 0) {
                    ruleList = null;
                }
            }
        }
        return ruleList;
    }

    private GuideRule parseRule(JSONObject json) {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, quickRedirect, false, 40068);
        if (proxy.isSupported) {
            return (GuideRule) proxy.result;
        }
        GuideRule guideRule = null;
        if (json != null) {

            // A rule is created for any non-null object, even one missing every expected key, so
            // consumers cannot assume rule_id or guide_target is set.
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
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, quickRedirect, false, 40065);
        if (proxy.isSupported) {
            return (Layout) proxy.result;
        }
        Layout layout = null;
        if (json != null) {
            layout = new Layout();
            String preSaying = getString(json, "pre_saying");
            // The layout reads, next to the texts before and after the guide, a sub-text, a jump
            // link and positive and negative texts; each is stored as the string read, without
            // checks.
            String preSubSaying = getString(json, "pre_sub_saying");
            String jumpLink = getString(json, "jump_link");
            String positiveSaying = getString(json, "positive_saying");
            String navitiveSaying = getString(json, "negative_saying");
            String postSaying = getString(json, "post_saying");
            // lasting_seconds stays a string here; any numeric conversion happens wherever it is
            // used.
            String lastingSeconds = getString(json, "lasting_seconds");
            GuideMediaInfo mediaInfo = parseMediaInfo(getJsonObject(json, "media_info"));
            ArrayList<String> priorityList = parsePriorityList(getJsonArray(json, "priority_list"));

            layout.setPostSaying(postSaying);
            layout.setPositiveSaying(positiveSaying);
            layout.setPreSubSaying(preSubSaying);
            layout.setNegativeSaying(navitiveSaying);
            layout.setJumpLink(jumpLink);
            layout.setPreSaying(preSaying);
            layout.setLastingSeconds(lastingSeconds);
            layout.setMediaInfo(mediaInfo);
            layout.setPriorityList(priorityList);
        }
        return layout;
    }

    private Timing parseTiming(JSONObject json) {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, quickRedirect, false, 40063);
        if (proxy.isSupported) {
            return (Timing) proxy.result;
        }
        Timing timing = null;
        // A timing object is built only when the JSON object is present; right_now, at_seconds and
        // at_progress fall back to whatever the inherited getters return for missing keys.
        if (json != null) {
            timing = new Timing();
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

    private List<String> parseActionList(JSONArray jsonArray) {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonArray}, this, quickRedirect, false, 40066);
        if (proxy.isSupported) {
            return (List<String>) proxy.result;
        }
        List<String> actionList = null;
        // Empty strings in actions are discarded, and a list with nothing left is reported as
        // null; for example ["open", ""] gives [open] while [""] gives null.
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
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, quickRedirect, false, 40069);
        if (proxy.isSupported) {
            return (GuideMediaInfo) proxy.result;
        }
        GuideMediaInfo guideMediaInfo = null;
        // Maps media_info field by field into GuideMediaInfo, with follow read as a boolean and
        // the two video URL strings kept separately.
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
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonArray}, this, quickRedirect, false, 40067);
        if (proxy.isSupported) {
            return (ArrayList<String>) proxy.result;
        }
        ArrayList<String> priorityList = null;
        // A missing or zero-length priority_list gives null, but an array holding only empty
        // strings still gives an empty ArrayList, since this method has no collapse-to-null step;
        // for example ["", ""] gives [].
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
