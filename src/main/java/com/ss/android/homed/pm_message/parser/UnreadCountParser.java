package com.ss.android.homed.pm_message.parser;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Splits the unread total into three per-category counts.
 */
public class UnreadCountParser extends ResponseParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object parseData(JSONObject data) throws Exception {
        return parseUnreadCounts(data);
    }

    /**
     * Returns null for null data; otherwise exactly three entries in the order recommend, system,
     * interaction.
     */
    public List<Integer> parseUnreadCounts(JSONObject data) throws Exception {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 48831);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<Integer> counts = null;
        if (data != null) {
            counts = new ArrayList<>();
            // optInt gives 0 for any missing key, so an absent field counts as zero.
            Integer unreadCountTotal = data.optInt("unread_count");
            Integer unreadCountRecommend = data.optInt("unread_count_recommend");
            Integer unreadCountSystem = data.optInt("unread_count_system");
            // the interaction count is what remains of the total
            Integer unreadCountInteraction = unreadCountTotal - unreadCountRecommend - unreadCountSystem;

            // Callers index by position, so the insertion order matters; e.g. total 10, recommend
            // 3, system 2 gives [3, 2, 5].
            counts.add(unreadCountRecommend);
            counts.add(unreadCountSystem);
            counts.add(unreadCountInteraction);
        }

        return counts;
    }
}
