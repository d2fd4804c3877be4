/*
 * Carries the text results of a search as a list of TextBean items. Each item holds display
 * strings, ids, style and ranking values. Equality covers only the four display texts, so a list
 * compares equal to another with the same texts in the same order.
 */
package com.ss.android.homed.pm_app_base.web.search.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Objects;

public class TextBeanList extends ArrayList<TextBeanList.TextBean> {

    /**
     * Equality and hashing use only title, subtitle, desc and detail. The fields jumpUrl,
     * searchCount, style, kgId, icon, subRank, type, word, keyword and displayText are ignored, so
     * items that differ only there compare equal.
     */
    public static class TextBean {

        private String jumpUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        private String searchCount;

        public String getSearchCount() {
            return searchCount;
        }

        public void setSearchCount(String searchCount) {
            this.searchCount = searchCount;
        }

        private String style;

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        private String kgId;

        public String getKgId() {
            return kgId;
        }

        public void setKgId(String kgId) {
            this.kgId = kgId;
        }

        private String icon;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * Plain int with a default of 0; it takes no part in equals or hashCode.
         */
        private int subRank;

        public int getSubRank() {
            return subRank;
        }

        public void setSubRank(int subRank) {
            this.subRank = subRank;
        }
        /**
         * Static and shared by every TextBean; it is passed to the PatchProxy.proxy calls in
         * equals and hashCode.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private int type;
        private String word;
        private String keyword;

        private String displayText;

        private String subtitle;
        private String desc;
        private String detail;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getDisplayText() {
            return displayText;
        }

        public void setDisplayText(String displayText) {
            this.displayText = displayText;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        @Override
        public boolean equals(Object o) {
            // When the PatchProxy hook reports isSupported, its boolean result replaces the
            // comparison below.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 42918);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
            if (this == o) return true;
            if (!(o instanceof TextBean)) return false;
            TextBean textBean = (TextBean) o;
            // True only when none of the four texts differs; two nulls count as equal, so items
            // whose four texts are all null are equal.
            return !(!Objects.equals(getTitle(), textBean.getTitle()) ||
                    !Objects.equals(getSubtitle(), textBean.getSubtitle()) ||
                    !Objects.equals(getDesc(), textBean.getDesc()) ||
                    !Objects.equals(getDetail(), textBean.getDetail()));
        }

        @Override
        public int hashCode() {
            // When the hook reports isSupported, its int result is returned instead of the
            // computed hash.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42917);
            if (patchProxyResult.isSupported) {
                return (int) patchProxyResult.result;
            }
            // Hashes the same four values that equals compares, in the same order, so equal items
            // hash alike.
            return Objects.hash(getTitle(), getSubtitle(), getDesc(), getDetail());
        }
    }
}
