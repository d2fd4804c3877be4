/*
 * Builds a list of TailSearchWord entries from a JSON array, passing one shared displayAlign flag
 * to each element and dropping entries that do not parse.
 */
package com.ss.android.homed.pu_feed_card.tail.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;

import org.json.JSONArray;

public class TailSearchWordList extends ArrayList<TailSearchWord> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null for a null or empty array; otherwise a list that may be shorter than the array,
     * or empty, because rejected words are skipped.
     */
    public static TailSearchWordList buildFromJson(JSONArray jsonArray, boolean displayAlign) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonArray, new Byte(displayAlign ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 68488);
        if (proxy.isSupported) {
            return (TailSearchWordList) proxy.result;
        }

        TailSearchWordList searchWordList = null;

        if (jsonArray != null && jsonArray.length() > 0) {
            searchWordList = new TailSearchWordList();
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject gives null for a non-object slot, which fromJson turns into a null
                // word, so such slots are skipped as well.
                TailSearchWord searchWord = TailSearchWord.fromJson(jsonArray.optJSONObject(i), displayAlign);
                if (searchWord != null) {
                    searchWordList.add(searchWord);
                }
            }
        }
        return searchWordList;
    }
}
