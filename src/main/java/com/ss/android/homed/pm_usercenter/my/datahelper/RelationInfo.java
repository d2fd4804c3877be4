/*
 * Holds the strings and log parameters for one relation-info row of the "my" page list, and
 * reports the relation-info view type and a fixed key through ListItem. Setters fill the fields
 * and getters read them back. equals compares the content fields, so two rows built from the same
 * data count as equal.
 */
package com.ss.android.homed.pm_usercenter.my.datahelper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.my.viewholder.MyViewHolderFactory;

import java.util.Objects;

public class RelationInfo implements ListItem {

    /**
     * Static redirect passed to PatchProxy.proxy in equals; when the proxy result is supported,
     * that result is returned instead of running the body.
     */
    public static ChangeQuickRedirect quickRedirect;
    private String title;
    private String subtitle;
    private String content;
    private String date;
    private String source;
    private String link;
    private String actionUrl;
    private String imageUrl;
    private String tag;
    private String badge;
    private String remark;
    private String detail;
    private ILogParams logParams;

    /**
     * Maps this item to the view type constant that MyViewHolderFactory uses for relation-info
     * rows.
     */
    @Override
    public int getItemType() {
        return MyViewHolderFactory.typeRelationInfo;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public ILogParams getLogParams() {
        return logParams;
    }

    public void setLogParams(ILogParams logParams) {
        this.logParams = logParams;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Equality ignores title and subtitle. The eleven fields from content through logParams are
     * compared with Objects.equals, so two nulls match but a null against a value does not.
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, quickRedirect, false, 57139);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (this == o) {
            return true;
        }

        if (!(o instanceof RelationInfo)) {
            return false;
        }

        RelationInfo other = (RelationInfo) o;
        // isEqual becomes true as soon as any one field differs, and the negation below turns that
        // into the result; for example, matching content with dates "a" and "b" gives isEqual true
        // and equals false.
        boolean isEqual = !Objects.equals(content, other.content)
                || !Objects.equals(date, other.date)
                || !Objects.equals(source, other.source)
                || !Objects.equals(link, other.link)
                || !Objects.equals(actionUrl, other.actionUrl)
                || !Objects.equals(imageUrl, other.imageUrl)
                || !Objects.equals(tag, other.tag)
                || !Objects.equals(badge, other.badge)
                || !Objects.equals(remark, other.remark)
                || !Objects.equals(detail, other.detail)
                || !Objects.equals(logParams, other.logParams);
        return !isEqual;
    }

    /**
     * Every RelationInfo returns this same key string, so the key names the kind of item, not a
     * single row.
     */
    @Override
    public String getPrimeKey() {
        return "ITEM_TYPE_RELATION_INFO";
    }

}
