/*
 * Parses one search-word entry into a TailSearchWord, accepting it only when it has both display
 * text and a display URL. The displayAlign flag is not read from the word's own JSON but supplied
 * by the caller, so every word from one list shares it. Fields are only written through setters.
 */
package com.ss.android.homed.pu_feed_card.tail.bean;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONObject;

public class TailSearchWord {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String searchWord;
    private String displayUrl;
    private String wordId;
    private String tagName;
    private int subRank;

    private String kgId;

    private String reqId;

    /**
     * Copied from the caller's argument, so every word built from the same item carries the same
     * value.
     */
    private boolean displayAlign;

    private String icon;


    public void setKgId(String kgId) {
        this.kgId = kgId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public void setSubRank(int subRank) {
        this.subRank = subRank;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }


    public void setDisplayAlign(boolean displayAlign) {
        this.displayAlign = displayAlign;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Returns null for a null object, or when "search_word" or "display_url" is missing or empty;
     * e.g. {"search_word":"sofa"} with no "display_url" gives null. Any other missing key becomes
     * an empty string or 0 and does not reject the word.
     */
    public static TailSearchWord fromJson(JSONObject jSearchWord, boolean displayAlign) {
        // The boolean is passed to PatchProxy boxed as a Byte, 1 for true and 0 for false.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSearchWord, new Byte(displayAlign ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 68487);
        if (proxy.isSupported) {
            return (TailSearchWord) proxy.result;
        }
        TailSearchWord tailSearchWord = null;
        if (jSearchWord != null) {
            String searchWord = jSearchWord.optString("search_word");
            String displayUrl = jSearchWord.optString("display_url");
            String wordId = jSearchWord.optString("word_id");
            String kgId = jSearchWord.optString("kg_id");
            int subRank = jSearchWord.optInt("sub_rank");
            String reqId = jSearchWord.optString("req_id");
            String icon = jSearchWord.optString("icon");
            String tagName = jSearchWord.optString("tag_name");
            // only words with both text and a target url are kept
            if (!TextUtils.isEmpty(searchWord) && !TextUtils.isEmpty(displayUrl)) {
                tailSearchWord = new TailSearchWord();
                tailSearchWord.setSearchWord(searchWord);
                tailSearchWord.setDisplayUrl(displayUrl);
                tailSearchWord.setKgId(kgId);
                tailSearchWord.setWordId(wordId);
                tailSearchWord.setSubRank(subRank);
                tailSearchWord.setReqId(reqId);
                tailSearchWord.setDisplayAlign(displayAlign);
                tailSearchWord.setIcon(icon);
                tailSearchWord.setTagName(tagName);
            }
        }
        return tailSearchWord;
    }
}
