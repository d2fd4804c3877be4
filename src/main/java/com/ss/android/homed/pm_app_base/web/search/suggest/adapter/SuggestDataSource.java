/*
 * Turns a versioned SuggestList into position-indexed rows for a list adapter. update accepts a
 * list whose version is not older than the current one and stamps updatedAt. It then calls
 * getItemCount, which rebuilds itemTypes and itemMap only when builtAt differs from updatedAt.
 * Each non-null suggestion becomes a SuggestItem whose title has its highlight spans wrapped in
 * grey font tags. getItem and getItemType then read the last built rows by position.
 */
package com.ss.android.homed.pm_app_base.web.search.suggest.adapter;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.web.search.bean.HighLight;
import com.ss.android.homed.pm_app_base.web.search.bean.SearchSubNodeList;
import com.ss.android.homed.pm_app_base.web.search.bean.SuggestList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 联想词数据，按版本号更新，条目列表在数据变化后重新构建
 */

public class SuggestDataSource {

    /**
     * Every method in this class first asks PatchProxy with this field. When the result reports
     * isSupported, that result is returned and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Highest accepted version. It starts at 0, so a first update with a negative version is
     * rejected.
     */
    private long version;
    /**
     * updatedAt marks the last accepted update, and builtAt marks the update the cached rows were
     * built from. The rows are rebuilt whenever the two differ.
     */
    private long updatedAt;
    /**
     * Both start at 0, so getItemCount before any update returns the cached 0 without building
     * anything.
     */
    private long builtAt;

    private int itemCount;
    /**
     * Keyed by row position 0..n-1 with no gaps, which lets getItem bound-check against size(). It
     * is null when the list was null or empty.
     */
    private HashMap<Integer, SuggestItem> itemMap;
    /**
     * Holds one entry per built row, and every entry is 1, so getItemType yields 1 for any valid
     * position.
     */
    private List<Integer> itemTypes;

    private SuggestList suggestList;

    public boolean update(long version, SuggestList suggestList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(version), suggestList}, this, changeQuickRedirect, false, 43251);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // Equal versions are accepted, so resending the same version replaces the list, while an
        // older one changes nothing and returns false. Example: with current version 5, update(5)
        // returns true and update(4) returns false.
        if (version >= this.version) {
            this.version = version;
            this.suggestList = suggestList;
            // updatedAt always moves forward, so two updates within the same millisecond still
            // get distinct values and each one is rebuilt.
            this.updatedAt = Math.max(System.currentTimeMillis(), this.updatedAt + 1);

            // Rebuilds now so the rows match the new list before the adapter reads them; the
            // returned count is not needed here.
            getItemCount();
            return true;
        } else {
            return false;
        }
    }

    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43250);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        // Cache hit: there has been no update since the last build.
        if (builtAt == updatedAt) {
            return itemCount;
        } else {
            List<Integer> itemTypes = new ArrayList<>();
            // Builds into a fresh list; itemTypes keeps the previous rows until the swap below.
            buildItemTypes(itemTypes);

            itemCount = itemTypes.size();
            this.itemTypes = itemTypes;
            // Recording which update was built makes the next call a cache hit.
            this.builtAt = updatedAt;
            return itemCount;
        }
    }

    private void buildItemTypes(List<Integer> itemTypes) {
        if (PatchProxy.proxy(new Object[]{itemTypes}, this, changeQuickRedirect, false, 43253).isSupported) {
            return;
        }

        HashMap<Integer, SuggestItem> itemMap = null;

        if (suggestList != null && suggestList.size() > 0) {
            itemMap = new HashMap<>();

            for (SuggestList.Suggestion suggestion : suggestList) {
                SuggestItem item = buildItem(suggestion);

                if (item != null) {
                    // The key is the row count before adding, so skipped null items leave no gap.
                    // Example: suggestions [a, null, b] give keys 0 and 1.
                    itemMap.put(itemTypes.size(), item);
                    itemTypes.add(1);
                }
            }
        }

        // Replaces the previous map even with null, so an empty or null list clears all rows.
        this.itemMap = itemMap;
    }

    private SuggestItem buildItem(SuggestList.Suggestion suggest) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{suggest}, this, changeQuickRedirect, false, 43255);
        if (proxy.isSupported) {
            return (SuggestItem) proxy.result;
        }

        // Copies the suggestion's values onto a new row. The four flags are true only for counts 1
        // to 4 respectively, so any other count leaves all four false.
        if (suggest != null) {
            SuggestItem showItem = new SuggestItem();
            showItem.type = suggest.getCount();
            showItem.isTypeOne = suggest.getCount() == 1;
            showItem.isTypeTwo = suggest.getCount() == 2;
            showItem.isTypeThree = suggest.getCount() == 3;
            showItem.isTypeFour = suggest.getCount() == 4;
            showItem.title = highlightTitle(suggest.getText(), suggest.getHighlight());
            showItem.keyword = suggest.getText();
            showItem.imageUrl = suggest.getLink();
            showItem.url = suggest.getImageUrl();
            showItem.subNodes = suggest.getSubNodes();
            showItem.extras = suggest.getExtraJson();
            showItem.typeCode = suggest.getRank();
            showItem.trackType = suggest.getSource();
            showItem.trackName = suggest.getTrackId();
            showItem.searchId = suggest.getSubtitle();
            showItem.searchFrom = suggest.getCategory();
            showItem.trackId = suggest.getReason();

            return showItem;
        } else {
            return null;
        }
    }

    public int getItemType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 43252);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        // Positions that are out of range, or requested before any build, return -1 instead of
        // throwing.
        if (itemTypes == null || position < 0 || position >= itemTypes.size()) {
            return -1;
        }

        return itemTypes.get(position);
    }

    public SuggestItem getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 43249);
        if (proxy.isSupported) {
            return (SuggestItem) proxy.result;
        }

        // Returns null for positions outside the built rows, and the view holder then shows an
        // empty row.
        if (itemMap == null || position < 0 || position >= itemMap.size()) {
            return null;
        }
        return itemMap.get(position);
    }

    private String highlightTitle(String title, HighLight highLight) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{title, highLight}, this, changeQuickRedirect, false, 43254);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        // A null or empty title, or missing spans, returns the title unchanged with no markup.
        if (TextUtils.isEmpty(title)) {
            return title;
        }
        if (highLight == null || highLight.size() == 0) {
            return title;
        }

        int begIndex = 0; //截取开始坐标
        String result = "";

        // Spans are applied in order, each wrapped in a grey font tag, with the plain text between
        // spans copied as is. A span is skipped if it is negative, reaches past the title, is
        // empty, or starts before the end of the last applied span. Example: title "abcdef" with
        // spans [1,3) and [2,4) gives "a<font color=#737373>bc</font>def", because the overlapping
        // second span is dropped.
        for (int i = 0; i < highLight.size(); i++) {
            HighLight.HighLightSpan span = highLight.get(i);
            if (span.getStart() >= 0 && span.getEnd() >= 0) {
                if (span.getStart() >= title.length() || span.getEnd() > title.length()) {
                    continue;
                }
                if (span.getStart() >= span.getEnd()) {
                    continue;
                }

                if (span.getStart() == begIndex) {
                    result = result + "<font color=#737373>" + title.substring(span.getStart(), span.getEnd()) + "</font>";
                    begIndex = span.getEnd();
                } else if (span.getStart() > begIndex) {       //先加入上一段未高亮的文字
                    String normalText = title.substring(begIndex, span.getStart());
                    result = result + normalText + "<font color=#737373>" + title.substring(span.getStart(), span.getEnd()) + "</font>";
                    begIndex = span.getEnd();
                }
            }
        }
        //加入后面部分
        if (begIndex < title.length()) {
            String normalText = title.substring(begIndex, title.length());
            result = result + normalText;
        }
        return result;
    }

    /**
     * Display row built by buildItem and passed to the view holders and listener callbacks. Its
     * fields are public and set directly.
     */
    public static class SuggestItem {

        public int type;
        public boolean isTypeOne;
        public boolean isTypeTwo;
        public boolean isTypeThree;
        public boolean isTypeFour;

        public String title;
        public String keyword;
        public String imageUrl;
        public String url;
        public SearchSubNodeList subNodes;
        public JSONObject extras;
        public int typeCode;
        public String trackType;
        public String trackName;
        public String trackId;
        /**
         * These defaults are overwritten by buildItem, which assigns both fields for every row it
         * builds.
         */
        public String searchId = "be_null";
        public String searchFrom = "be_null";

    }

}
