package com.ss.android.homed.pm_im.bean;

import com.ss.android.homed.pi_basemodel.notification.NotificationInfo;

/**
 * A local notification for a new IM message: title/image of the sender, the chat url to open, the
 * message's brief text and whether it is a strong (heads-up) notice.
 */
public class PushNotice implements NotificationInfo {
    private int type;
    private String title;
    private String description;
    private String actionUrl;
    private String imageUrl;
    private String subTitle;
    private String contentId;
    private boolean strongNotice;

    @Override
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    @Override
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    @Override
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    @Override
    public String getActionUrl() { return actionUrl; }
    public void setActionUrl(String actionUrl) { this.actionUrl = actionUrl; }
    @Override
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    @Override
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    @Override
    public String getContentId() { return contentId; }
    public void setContentId(String contentId) { this.contentId = contentId; }
    @Override
    public boolean isLight() { return false; }
    @Override
    public String getDesLeft() { return null; }
    @Override
    public String getDesRight() { return null; }
    @Override
    public String getGuideRuleId() { return null; }
    @Override
    public String getGuideTarget() { return null; }
    @Override
    public String getPushType() { return "im"; }
    @Override
    public boolean isStrongNotice() { return strongNotice; }
    public boolean getStrongNotice() { return strongNotice; }
    public void setStrongNotice(boolean strongNotice) { this.strongNotice = strongNotice; }
}
