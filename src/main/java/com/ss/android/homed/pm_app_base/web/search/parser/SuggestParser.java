/*
 * Converts a search-suggestion JSON response into a SuggestList. buildSuggestList walks sug_list
 * and builds one Suggestion per element through parseSuggestItem, which also parses the highlight
 * ranges and sub-nodes. It then stamps every kept suggestion with the response-level request id
 * and query ids. Elements without a non-empty keyword are dropped. A sug_list that is missing,
 * empty or fully rejected yields null rather than an empty list. As in the other parsers, each
 * method first calls PatchProxy and uses its result in place of the body when it reports
 * isSupported.
 */
package com.ss.android.homed.pm_app_base.web.search.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_app_base.web.search.bean.HighLight;
import com.ss.android.homed.pm_app_base.web.search.bean.SearchSubNode;
import com.ss.android.homed.pm_app_base.web.search.bean.SearchSubNodeList;
import com.ss.android.homed.pm_app_base.web.search.bean.SuggestList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SuggestParser extends ResponseParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object parseData(JSONObject jsonObject) throws Exception {
        // Forwards to parseResult so that the result is typed as a SuggestList.
        return parseResult(jsonObject);
    }

    public SuggestList parseResult(JSONObject json) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 42982);
        return (SuggestList) ((proxy.isSupported) ? proxy.result : buildSuggestList(json));
    }

    private SuggestList buildSuggestList(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 42983);
        if (proxy.isSupported) {
            return (SuggestList) proxy.result;
        }
        SuggestList list = null;
        if (json != null) {
            // req_id, query_kg_id and query_word_id are read once from the top level and copied
            // onto every kept suggestion. All suggestions in one list therefore share the same
            // trackId and query ids.
            JSONArray array = getJsonArray(json, "sug_list");
            String reqId = getString(json, "req_id");
            String kgId = getString(json, "query_kg_id");
            String wordId = getString(json, "query_word_id");
            if (array != null && array.length() > 0) {
                SuggestList tmpList = new SuggestList();
                for (int i = 0;i < array.length();i++) {
                    JSONObject object = getJsonObject(array, i);
                    SuggestList.Suggestion suggestion = parseSuggestItem(object);
                    if (suggestion != null) {
                        suggestion.setTrackId(reqId);
                        suggestion.setQueryKgId(kgId);
                        suggestion.setQueryWordId(wordId);
                        tmpList.add(suggestion);
                    }
                }
                // A non-empty array in which every element is rejected still leads to null, for
                // example two elements that both have empty keywords.
                if (tmpList.size() != 0) {
                   list = tmpList;
                }
            }
        }
        return list;
    }

    /**
     * Every field, including highlight, sub_nodes and the raw log_pb object, is read before the
     * keyword check, but a Suggestion is created only when keyword is non-empty. Keys map to
     * differently named bean fields: group becomes category, display_url becomes link, icon_url
     * becomes image URL and type becomes word type.
     */
    private SuggestList.Suggestion parseSuggestItem(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 42987);
        if (proxy.isSupported) {
            return (SuggestList.Suggestion) proxy.result;
        }
        SuggestList.Suggestion suggestion = null;
        if (json != null) {
            String keyword = getString(json, "keyword");
            int priority = getInt(json, "priority");
            String reason = getString(json, "reason");
            int type = getInt(json, "type");
            String group = getString(json, "group");
            HighLight highLight = parseHighLight(getJsonArray(json, "highlight"));
            String displayUrl = getString(json, "display_url");
            SearchSubNodeList nodeList = parseSubNodes(getJsonArray(json, "sub_nodes"));
            String iconUrl = getString(json, "icon_url");
            JSONObject logPb = getJsonObject(json, "log_pb");
            int rank = getInt(json, "rank");
            String wordId = getString(json, "word_id");
            String kgId = getString(json, "kg_id");
            if (!TextUtils.isEmpty(keyword)) {
                suggestion = new SuggestList.Suggestion();
                suggestion.setText(keyword);
                suggestion.setPriority(priority);
                suggestion.setReason(reason);
                suggestion.setWordType(type);
                suggestion.setCategory(group);
                suggestion.setHighlight(highLight);
                suggestion.setLink(displayUrl);
                suggestion.setSubNodes(nodeList);
                suggestion.setImageUrl(iconUrl);
                suggestion.setExtraJson(logPb);
                suggestion.setRank(rank);
                suggestion.setWordId(wordId);
                suggestion.setKgId(kgId);
            }
        }
        return suggestion;
    }

    /**
     * Unlike the list builders above, a non-empty array always yields a non-null list, and that
     * list is empty if every element is null. A missing or empty array yields null.
     */
    private SearchSubNodeList parseSubNodes(JSONArray jsonArray) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonArray}, this, changeQuickRedirect, false, 42985);
        if (proxy.isSupported) {
            return (SearchSubNodeList) proxy.result;
        }
        SearchSubNodeList searchSubNodeList = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            searchSubNodeList = new SearchSubNodeList();
            for (int i = 0;i < jsonArray.length();i++) {
                JSONObject object = getJsonObject(jsonArray, i);
                SearchSubNode node = parseSubNode(object);
                if (node != null) {
                    searchSubNodeList.add(node);
                }
            }
        }
        return searchSubNodeList;
    }

    /**
     * Any non-null element becomes a node, even one with no tag_name or display_url, so a node can
     * carry an empty title or URL.
     */
    private SearchSubNode parseSubNode(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 42986);
        if (proxy.isSupported) {
            return (SearchSubNode) proxy.result;
        }
        SearchSubNode searchSubNode = null;
        if (json != null) {
            searchSubNode = new SearchSubNode();
            String tagName = getString(json, "tag_name");
            String displayUrl = getString(json, "display_url");
            searchSubNode.setTitle(tagName);
            searchSubNode.setUrl(displayUrl);
        }
        return searchSubNode;
    }

    /**
     * Builds spans from index pairs. A non-empty input array always yields a HighLight object,
     * which may hold no spans.
     */
    private HighLight parseHighLight(JSONArray jsonArray) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonArray}, this, changeQuickRedirect, false, 42984);
        if (proxy.isSupported) {
            return (HighLight) proxy.result;
        }
        HighLight highLight = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            highLight = new HighLight();
            for (int i = 0; i < jsonArray.length(); i++) {
                // each entry is a [start, end] pair
                JSONArray jsonArray1 = getJsonArray(jsonArray, i);
                // Entries that are not two-element arrays are skipped without error.
                if (jsonArray1 != null && jsonArray1.length() == 2) {
                    int start = getInt(jsonArray1, 0);
                    int end = getInt(jsonArray1, 1);

                    // Only ranges with a start of at least 0 and an end beyond the start are kept;
                    // end > 0 already follows from those two checks. For example,
                    // [[0,3],[2,2],[-1,4]] keeps only the span 0 to 3: [2,2] is empty and [-1,4]
                    // starts below zero.
                    if (start >= 0 && end > 0 && end > start) {
                        HighLight.HighLightSpan span = new HighLight.HighLightSpan();
                        span.setStart(start);
                        span.setEnd(end);
                        highLight.add(span);
                    }
                }
            }
        }
        return highLight;
    }
}
