/*
 * Keeps the inputs of a search recommend section and derives from them a cached row layout: how
 * many rows there are, each row's type and content, and the banner entries. Each setter stores its
 * input only when it differs by Objects.equals. It then bumps dataUpdateTime and calls
 * getTagCount, which runs buildTags only when that count has moved past lastComputedTime.
 * buildTags replaces bannerHelper and, when recommend is set, also replaces itemPositions,
 * keywords and tagsByPosition, which getItemPosition and getTagsAtPosition read later. setKeywords
 * takes a separate path and refills only the tags list through refreshTags.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.datahelper;

import android.content.Context;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.web.search.bean.BannerList;
import com.ss.android.homed.pm_app_base.web.search.bean.CellBeanList;
import com.ss.android.homed.pm_app_base.web.search.bean.HotTopicList;
import com.ss.android.homed.pm_app_base.web.search.bean.KeywordsList;
import com.ss.android.homed.pm_app_base.web.search.bean.ReadOnlyKeywordList;
import com.ss.android.homed.pm_app_base.web.search.bean.SearchResult;
import com.ss.android.homed.pm_app_base.web.search.bean.TextBeanList;
import com.ss.android.image.ImageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Holds the keyword tags and a cached layout of the recommend section, rebuilt from banner,
 * recommend, keyword selection and header data. dataUpdateTime counts the changes to any of
 * those, and lastComputedTime marks the data that the cached layout reflects.
 */
public class RecommendKeywordsDataHelper {
    public static ChangeQuickRedirect quickRedirect;
    public boolean enabled;
    public ReadOnlyKeywordList headerInfo;
    /**
     * Set by refreshTags to whether tags is non-empty.
     */
    private boolean hasTags;
    /**
     * Created once, then cleared and refilled in place by refreshTags, so a list obtained from
     * getTags stays current.
     */
    private UITagList tags = new UITagList();
    /**
     * Cell size in pixels, set by the constructor; both stay 0 when no Context was given.
     */
    private int itemWidth;
    private int itemHeight;
    private BannerDataHelper bannerHelper;
    private BannerList banner;
    private SearchResult recommend;
    private KeywordsList keywordsList;
    private HotTopicList keywordSelection;
    private long dataUpdateTime;
    private long lastComputedTime;
    /**
     * Row count from the last build; with the shown buildTags it is 0 or 1.
     */
    private int tagCount;
    /**
     * Maps a row index to a row type; every entry buildTags adds is 1.
     */
    private List<Integer> itemPositions;
    private List<String> keywords;
    /**
     * Maps a row index to that row's content, keyed by the row count at the moment buildTags added
     * it.
     */
    private HashMap<Integer, UITagMarker> tagsByPosition;

    /**
     * A titled group of tags. Because it is also a UITagMarker, it can be stored directly as one
     * row's content in tagsByPosition.
     */
    public static class UITagList extends ArrayList<UITag> implements UITagMarker {
        public String title;
        public String reqId;
    }

    public static class UITag {
        public static ChangeQuickRedirect quickRedirect;
        public int sortOrder;
        public String text;
        public String subtitle;
        public String iconUrl;
        public String count;
        public String style;
        public String color;
        public boolean isIcon;
        public boolean isHot;
        public String reqId;

        public KeywordsList.Keyword keyword;

        /**
         * A tag with no backing keyword counts as selected. Otherwise the state lives in the
         * keyword, so it is shared with anything else holding that keyword object.
         */
        public boolean isSelected() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43132);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (keyword != null) {
                return keyword.isChecked();
            }
            return true;
        }

        public void setSelected(boolean selected) {
            if (PatchProxy.proxy(new Object[]{selected ? (byte) 1 : (byte) 0}, this, quickRedirect, false, 43133).isSupported) {
                return;
            }
            // Without a keyword this does nothing, and isSelected keeps returning true.
            if (keyword != null) {
                keyword.setChecked(selected);
            }
        }
    }

    /**
     * Tag whose selection state lives in a cell bean instead of a keyword. The same default of
     * true, and the same no-op setter, apply when cellItem is null.
     */
    public static class BannerUITag extends UITag implements UITagMarker {
        public static ChangeQuickRedirect quickRedirect;
        public CellBeanList.CellBean cellItem;
        public List<ImageInfo> images;
        public String title;

        @Override
        public boolean isSelected() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43130);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (cellItem != null) {
                return cellItem.isSelected();
            }
            return true;
        }

        @Override
        public void setSelected(boolean selected) {
            if (PatchProxy.proxy(new Object[]{selected ? (byte) 1 : (byte) 0}, this, quickRedirect, false, 43131).isSupported) {
                return;
            }
            if (cellItem != null) {
                cellItem.setSelected(selected);
            }
        }
    }

    /**
     * Empty marker for the row contents that getTagsAtPosition returns, implemented by UITagList
     * and BannerUITag.
     */
    public interface UITagMarker {
    }

    public RecommendKeywordsDataHelper(Context context) {
        if (context != null) {
            // Three equal columns across the screen after 20dp padding on each side and two 4dp
            // gaps, with height at 72/109 of the width. For a 1080px screen at density 3: (1080 -
            // 120 - 24) / 3 = 312 wide, and 312 * 72 / 109 = 206 high after integer division.
            int padding = (int) DimenUtils.dip2Px(context, 20.0f);
            int column_gap = (int) DimenUtils.dip2Px(context, 4.0f);
            int width = (DimenUtils.getScreenWidth(context) - (padding * 2) - (column_gap * 2)) / 3;
            itemWidth = width;
            itemHeight = (width * 72) / 109;
        }
    }

    /**
     * Does not touch dataUpdateTime, so the cached layout is not rebuilt, and it always returns
     * true.
     */
    public boolean setKeywords(KeywordsList keywords) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keywords}, this, quickRedirect, false, 43142);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        keywordsList = keywords;
        refreshTags();
        return true;
    }

    private void refreshTags() {
        List<RecommendKeywordsDataHelper.UITag> ts = null;
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43140).isSupported) {
            return;
        }
        // Null or empty input, or input with only null entries, ends with an empty tags list and
        // hasTags false.
        if (keywordsList != null && !keywordsList.isEmpty()) {
            ts = new UITagList();
            for (KeywordsList.Keyword item : keywordsList) {
                if (item != null) {
                    UITag tag = new RecommendKeywordsDataHelper.UITag();
                    tag.keyword = item;
                    tag.text = item.getName();
                    tag.isIcon = item.isIconStyle();
                    tag.isHot = item.isHotStyle();
                    // count is filled from the keyword's URL and color from its icon.
                    tag.count = item.getUrl();
                    tag.color = item.getIcon();
                    ts.add(tag);
                }
            }
        }

        // The shared list is emptied and refilled rather than replaced, so earlier holders of
        // getTags see the new contents.
        tags.clear();
        if (ts != null) {
            tags.addAll(ts);
        }
        hasTags = tags.size() > 0;
    }

    public UITagList getTags() {
        return tags;
    }

    public BannerDataHelper getBannerHelper() {
        return bannerHelper;
    }

    public boolean setBanner(BannerList banner) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{banner}, this, quickRedirect, false, 43141);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean updated = false;
        // Null against null counts as unchanged and returns false with no rebuild; null against
        // non-null counts as a change.
        if (!Objects.equals(banner, this.banner)) {
            this.banner = banner;
            updated = true;
        }
        if (updated) {
            // Changing the mark invalidates the cache, and getTagCount then rebuilds it right
            // away; a count, so two updates in the same millisecond are both picked up.
            dataUpdateTime++;
            getTagCount();
        }
        return updated;
    }

    public boolean setRecommend(SearchResult recommend) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recommend}, this, quickRedirect, false, 43134);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean updated = false;
        if (!Objects.equals(this.recommend, recommend)) {
            this.recommend = recommend;
            updated = true;
        }
        if (updated) {
            // Same rule as in setBanner: mark the data as changed, then rebuild at once.
            dataUpdateTime++;
            getTagCount();
        }
        return updated;
    }

    /**
     * buildTags never reads keywordSelection, so a change here only forces a rebuild from the same
     * banner and recommend.
     */
    public boolean setKeywordSelection(HotTopicList selection) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{selection}, this, quickRedirect, false, 43135);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean updated = false;
        if (!Objects.equals(keywordSelection, selection)) {
            keywordSelection = selection;
            updated = true;
        }
        if (updated) {
            dataUpdateTime++;
            getTagCount();
        }
        return updated;
    }

    /**
     * headerInfo is public, so assigning it directly skips the change count and the rebuild;
     * buildTags does not read it.
     */
    public boolean setHeader(ReadOnlyKeywordList header) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{header}, this, quickRedirect, false, 43138);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean updated = false;
        if (!Objects.equals(headerInfo, header)) {
            headerInfo = header;
            updated = true;
        }
        if (updated) {
            dataUpdateTime++;
            getTagCount();
        }
        return updated;
    }

    /**
     * Both counters start at 0, so a call before any setter has recorded a change returns 0
     * without building. Because the method is synchronized, callers waiting behind a build find
     * the counts equal and reuse its result.
     */
    public synchronized int getTagCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43136);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Reuse the cached result unless the data changed since the last build
        if (lastComputedTime == dataUpdateTime) {
            return tagCount;
        }
        // itemPositions is swapped to the new list only after buildTags has filled it.
        List<Integer> positions = new ArrayList<>();
        buildTags(positions);
        tagCount = positions.size();
        itemPositions = positions;
        // Recorded last, after the count and positions are stored, so a build that throws leaves
        // the cache marked stale.
        lastComputedTime = dataUpdateTime;
        return tagCount;
    }

    private void buildTags(List<Integer> positions) {
        if (PatchProxy.proxy(new Object[]{positions}, this, quickRedirect, false, 43143).isSupported) {
            return;
        }
        // The banner helper is rebuilt on every build, even when only another input changed; a
        // null banner clears it.
        if (banner != null) {
            bannerHelper = new BannerDataHelper(banner);
        } else {
            bannerHelper = null;
        }
        // When recommend is null, keywords and tagsByPosition are not assigned here.
        if (recommend != null) {
            HashMap<Integer, UITagMarker> tagsAtPosition = new HashMap();
            List<String> words = new ArrayList<>();

            TextBeanList textItems = recommend.getTextList();
            if (textItems != null && !textItems.isEmpty()) {
                // This local list shadows the tags field. It becomes one row's content, not the
                // list returned by getTags.
                UITagList tags = new UITagList();
                // The row title is a fixed string, and reqId is copied both to the group and to
                // every tag in it.
                tags.title = "热门搜索";
                tags.reqId = recommend.getReqId();
                for (Iterator it = textItems.iterator(); it.hasNext(); ) {
                    TextBeanList.TextBean textItem = (TextBeanList.TextBean) it.next();
                    if (textItem != null) {
                        // words keeps the keyword of every non-null text item in order, including
                        // keywords that are null.
                        words.add(textItem.getKeyword());
                        RecommendKeywordsDataHelper.UITag tag = new RecommendKeywordsDataHelper.UITag();
                        tag.text = textItem.getKeyword();
                        tag.subtitle = textItem.getWord();
                        tag.iconUrl = textItem.getIcon();
                        tag.count = textItem.getJumpUrl();
                        tag.style = textItem.getStyle();
                        tag.reqId = recommend.getReqId();
                        // Styles other than "icon" and "hot" leave both flags false and the
                        // keyword's style unset.
                        tag.isIcon = Objects.equals(textItem.getStyle(), "icon");
                        tag.isHot = Objects.equals(textItem.getStyle(), "hot");
                        tag.color = textItem.getIcon();

                        // A new keyword object is made on each build, so a selection made before a
                        // rebuild stays on the old object and is not shared with refreshTags'
                        // tags.
                        KeywordsList.Keyword keyword = new KeywordsList.Keyword();
                        keyword.setName(textItem.getKeyword());
                        keyword.setUrl(textItem.getJumpUrl());
                        keyword.setWordId(textItem.getWord());
                        keyword.setTag(textItem.getKgId());
                        keyword.setIcon(textItem.getIcon());
                        if ("icon".equals(textItem.getStyle())) {
                            keyword.setStyle("icon");
                        } else if ("hot".equals(textItem.getStyle())) {
                            keyword.setStyle("hot");
                        }
                        tag.keyword = keyword;

                        tag.sortOrder = textItem.getSubRank();
                        tags.add(tag);
                    }
                }
                // A row is added only if some item was non-null. Its key is the current row count,
                // 0 here, and its type is 1, so getItemPosition(0) then returns 1 and
                // getTagsAtPosition(0) returns this group.
                if (!tags.isEmpty()) {
                    tagsAtPosition.put(positions.size(), tags);
                    positions.add(1);
                }
            }

            this.keywords = words;
            this.tagsByPosition = tagsAtPosition;
        }
    }

    /**
     * Returns -1 before the first build, or for any index outside 0 to tagCount - 1.
     */
    public int getItemPosition(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{index}, this, quickRedirect, false, 43139);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (itemPositions != null && index >= 0 && index < itemPositions.size()) {
            return itemPositions.get(index);
        }
        return -1;
    }

    /**
     * Returns null before any build that had a recommend, or when no row is keyed at that
     * position.
     */
    public UITagMarker getTagsAtPosition(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, quickRedirect, false, 43137);
        if (result.isSupported) {
            return (UITagMarker) result.result;
        }
        if (tagsByPosition != null) {
            return tagsByPosition.get(position);
        }
        return null;
    }
}
