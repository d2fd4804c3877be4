/*
 * Carries the cell results of a search as a list of CellBean items. Each cell holds display data
 * (name, type, url, link, description, image list, icon, caption) and list state (position,
 * selected). Equality covers only the display content, so two cells with the same content but a
 * different selection or position compare equal.
 */
package com.ss.android.homed.pm_app_base.web.search.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Objects;

public class CellBeanList extends ArrayList<CellBeanList.CellBean> {


    /**
     * Equality and hashing use only name, type, url, desc, link and images. The fields kgId,
     * wordId, searchCount, icon, position, selected and caption are ignored, so changing them
     * never changes how a cell matches in a list or set.
     */
    public static class CellBean {

        private String kgId;

        public String getKgId() {
            return kgId;
        }

        public void setKgId(String kgId) {
            this.kgId = kgId;
        }

        private String wordId;

        public String getWordId() {
            return wordId;
        }

        public void setWordId(String wordId) {
            this.wordId = wordId;
        }

        private String searchCount;

        public String getSearchCount() {
            return searchCount;
        }

        public void setSearchCount(String searchCount) {
            this.searchCount = searchCount;
        }

        /**
         * Static and shared by every CellBean; it is passed to the PatchProxy.proxy calls in
         * equals and hashCode.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        private String name;
        private String type;
        private String url;
        private String link;
        private String desc;

        /**
         * Compared through ArrayList.equals, which matches element by element in order using
         * Image.equals, so the same images in a different order make two cells unequal.
         */
        private ArrayList<Image> images;
        private String icon;

        private int position;

        /**
         * Runtime selection flag; it takes no part in equals or hashCode.
         */
        private boolean selected;

        private String caption;

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public ArrayList<Image> getImages() {
            return images;
        }

        public void setImages(ArrayList<Image> images) {
            this.images = images;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public boolean equals(Object o) {
            // When the PatchProxy hook reports isSupported, its boolean result replaces the
            // comparison below.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 42826);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
            if (this == o) return true;
            if (!(o instanceof CellBean)) return false;
            CellBean cellBean = (CellBean) o;
            // Goes through the getters rather than the fields, and is true only when none of the
            // six compared values differs; two null values count as equal.
            return !(!Objects.equals(getName(), cellBean.getName()) ||
                    !Objects.equals(getType(), cellBean.getType()) ||
                    !Objects.equals(getUrl(), cellBean.getUrl()) ||
                    !Objects.equals(getDesc(), cellBean.getDesc()) ||
                    !Objects.equals(getLink(), cellBean.getLink()) ||
                    !Objects.equals(getImages(), cellBean.getImages()));
        }

        @Override
        public int hashCode() {
            // When the hook reports isSupported, its int result is returned instead of the
            // computed hash.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42825);
            if (patchProxyResult.isSupported) {
                return (int) patchProxyResult.result;
            }
            // Hashes the same six values that equals compares, in the same order, so equal cells
            // hash alike.
            return Objects.hash(getName(), getType(), getUrl(), getDesc(), getLink(), getImages());
        }
    }
}
