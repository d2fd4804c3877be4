/*
 * Holds a list of search suggestions. Each Suggestion carries its display text, its highlighted
 * ranges, a link, optional child links and image, and ids and ranking values such as rank,
 * priority, source and category. The class adds no logic of its own.
 */
package com.ss.android.homed.pm_app_base.web.search.bean;

import java.util.ArrayList;

import org.json.JSONObject;

public class SuggestList extends ArrayList<SuggestList.Suggestion> {

    /**
     * Does not override equals or hashCode, so two suggestions match only when they are the same
     * object.
     */
    public static class Suggestion {

        private String text;
        private int count;
        /**
         * Index ranges into text that should be highlighted; may be null.
         */
        private HighLight highlight;
        private String link;
        private int wordType;
        private String searchWord;

        private String imageUrl;
        /**
         * Optional child links shown under this suggestion; may be null.
         */
        private SearchSubNodeList subNodes;

        private int rank;
        private String source;
        private String trackId;
        private String category;
        private String hint;
        private String subtitle;
        /**
         * Raw JSON kept as given; the getter returns the stored object itself, not a copy.
         */
        private JSONObject extraJson;
        private String reason;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setWordType(int wordType) {
            this.wordType = wordType;
        }

        public void setSearchWord(String searchWord) {
            this.searchWord = searchWord;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public HighLight getHighlight() {
            return highlight;
        }


        public void setHighlight(HighLight highlight) {
            this.highlight = highlight;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public SearchSubNodeList getSubNodes() {
            return subNodes;
        }

        public void setSubNodes(SearchSubNodeList subNodes) {
            this.subNodes = subNodes;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public JSONObject getExtraJson() {
            return extraJson;
        }

        public void setExtraJson(JSONObject extraJson) {
            this.extraJson = extraJson;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getRank() {
            return rank;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTrackId() {
            return trackId;
        }

        public void setTrackId(String trackId) {
            this.trackId = trackId;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getReason() {
            return reason;
        }

        /**
         * These ids are declared halfway down the class but are ordinary fields like the ones
         * above.
         */
        private int priority;
        private String wordId;
        private String kgId;
        private String queryKgId;
        private String queryWordId;

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public String getWordId() {
            return wordId;
        }

        public void setWordId(String wordId) {
            this.wordId = wordId;
        }

        public String getKgId() {
            return kgId;
        }

        public void setKgId(String kgId) {
            this.kgId = kgId;
        }

        public String getQueryKgId() {
            return queryKgId;
        }

        public void setQueryKgId(String queryKgId) {
            this.queryKgId = queryKgId;
        }

        public String getQueryWordId() {
            return queryWordId;
        }

        public void setQueryWordId(String queryWordId) {
            this.queryWordId = queryWordId;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
