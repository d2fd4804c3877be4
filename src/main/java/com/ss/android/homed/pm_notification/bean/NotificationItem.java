/*
 * Carries one notification's display and routing fields and implements NotificationInfo over them.
 * The copy constructor reads each NotificationInfo getter into a matching field, so it can wrap
 * another implementation as a Serializable value. A null argument leaves all fields at their
 * defaults. The type code also sorts the item into ranges, which isInteractive and isOperation
 * check.
 */
package com.ss.android.homed.pm_notification.bean;

import com.ss.android.homed.pi_basemodel.notification.NotificationInfo;

import java.io.Serializable;

public class NotificationItem implements NotificationInfo, Serializable {
    private int type;
    private String title;
    private String description;
    private String actionUrl;
    private String imageUrl;
    private String subTitle;
    private String contentId;
    private boolean isLight;
    private String left;
    private String right;
    private String ruleId;
    private String target;
    private String mPushType;
    /**
     * Public, so it can be set directly; there is no setter, and the copy constructor is the only
     * other place that fills it.
     */
    public boolean isStrongNotice;

    public NotificationItem() {

    }

    /**
     * Copies field by field: left and right come from getDesLeft and getDesRight, and ruleId and
     * target come from getGuideRuleId and getGuideTarget.
     */
    public NotificationItem(NotificationInfo info) {
        if (info != null) {
            type = info.getType();
            title = info.getTitle();
            subTitle = info.getSubTitle();
            description = info.getDescription();
            actionUrl = info.getActionUrl();
            imageUrl = info.getImageUrl();
            contentId = info.getContentId();
            isLight = info.isLight();
            left = info.getDesLeft();
            right = info.getDesRight();
            ruleId = info.getGuideRuleId();
            target = info.getGuideTarget();
            mPushType = info.getPushType();
            isStrongNotice = info.isStrongNotice();
        }
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public String getContentId() {
        return contentId;
    }

    @Override
    public boolean isLight() {
        return isLight;
    }

    /**
     * Returns the left field, which only the copy constructor fills because no setter exists;
     * isLight, ruleId and target are filled the same way.
     */
    @Override
    public String getDesLeft() {
        return left;
    }

    @Override
    public String getDesRight() {
        return right;
    }

    @Override
    public String getGuideRuleId() {
        return ruleId;
    }

    @Override
    public String getGuideTarget() {
        return target;
    }

    @Override
    public String getPushType() {
        return mPushType;
    }

    public void setPushType(String pushType) {
        mPushType = pushType;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * Half-open range from 1000 to 1999: type 1000 gives true, while 2000 gives false and falls
     * into isOperation instead.
     */
    public boolean isInteractive() {
        return type >= 1000 && type < 2000;
    }

    /**
     * Half-open range from 2000 to 2999; types below 1000 or from 3000 up match neither this
     * method nor isInteractive.
     */
    public boolean isOperation() {
        return type >= 2000 && type < 3000;
    }

    @Override
    public boolean isStrongNotice() {
        return isStrongNotice;
    }
}
