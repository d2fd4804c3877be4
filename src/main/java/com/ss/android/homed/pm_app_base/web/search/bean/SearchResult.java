/*
 * Bundles one search response: a request id, a text result list, a cell result list and a title.
 * Two results compare equal by the two lists and the title, so the check reaches down to TextBean
 * and CellBean equality.
 */
package com.ss.android.homed.pm_app_base.web.search.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Objects;

public class SearchResult {

    /**
     * Left out of equals and hashCode, so responses that differ only in request id compare equal.
     */
    private String reqId;

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    private TextBeanList textList;
    private CellBeanList cellList;
    private String title;

    public TextBeanList getTextList() {
        return textList;
    }

    public void setTextList(TextBeanList textList) {
        this.textList = textList;
    }

    public void setCellList(CellBeanList cellList) {
        this.cellList = cellList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 42880);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        if (this == o) return true;
        // getClass is used rather than instanceof, so an instance of a subclass never equals a
        // plain SearchResult.
        if (o == null || getClass() != o.getClass()) return false;
        SearchResult that = (SearchResult) o;
        // Each list is compared with ArrayList.equals, element by element in order, using
        // TextBean.equals and CellBean.equals; a null list equals only another null list.
        return !(!Objects.equals(textList, that.textList) ||
                !Objects.equals(cellList, that.cellList) ||
                !Objects.equals(title, that.title));
    }

    @Override
    public int hashCode() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42879);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        // Hashes the same three values that equals compares.
        return Objects.hash(textList, cellList, title);
    }

}
