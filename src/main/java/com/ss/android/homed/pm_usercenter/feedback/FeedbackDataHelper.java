/*
 * Turns a feedback message list into two parallel lists for a chat-style adapter: items holds the
 * row objects and viewTypes holds each row's view type at the same index. updateMessages stores a
 * new list only when it differs from the current one, then rebuilds through buildViewTypes and
 * buildItems. Those walk the messages and add image rows, then a text row, then an optional time
 * row for each message, with one closing time row at the end. The previousPubDate field carries
 * the last handled timestamp across those calls and is reset after every non-empty build.
 * getItemCount, getViewType and getItem read the built lists by position.
 */
package com.ss.android.homed.pm_usercenter.feedback;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.feedback.adapter.viewholder.FeedbackViewHolderFactory;
import com.ss.android.homed.pm_usercenter.feedback.bean.FeedbackMessage;
import com.ss.android.homed.pm_usercenter.feedback.bean.FeedbackMessageList;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.utils.common.AppContext2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FeedbackDataHelper {

    /**
     * Hook checked by every PatchProxy.proxy call in this class; when the returned result reports
     * isSupported, the method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect quickRedirect;

    protected List<Integer> viewTypes;
    /**
     * Set to the current time whenever updateMessages accepts a changed list.
     */
    protected long lastUpdateTime;
    private String typeCode = "10";
    private List<BaseItem> items;
    private FeedbackMessageList messages;
    /**
     * Pixel bounds for image rows: 160dp and 44dp converted with the application's display
     * density, so their pixel values vary by device.
     */
    private int maxImageSize = (int) DimenUtils.dip2Px(AppContext2.getApplication2(), 160.0F);
    private int minImageSize = (int) DimenUtils.dip2Px(AppContext2.getApplication2(), 44.0F);

    /**
     * 消息列表有变化时替换并重建条目
     *
     * @param messages 新的消息列表
     * @return 是否有变化
     */
    public boolean updateMessages(FeedbackMessageList messages) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{messages}, this, quickRedirect, false, 54804);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Objects.equals treats two nulls as equal and otherwise defers to
        // FeedbackMessageList.equals, so passing the same or an equal list returns false without a
        // rebuild and leaves lastUpdateTime unchanged.
        if (!Objects.equals(messages, this.messages)) {
            this.messages = messages;
            lastUpdateTime = System.currentTimeMillis();
            buildViewTypes();
            return true;
        }
        return false;
    }

    public void buildViewTypes() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54797).isSupported) {
            return;
        }
        // The new list is filled completely before it replaces viewTypes, and buildItems assigns
        // items at its own end, so both fields are replaced by the same build.
        final List<Integer> viewTypes = new ArrayList<>();
        buildItems(viewTypes);
        this.viewTypes = viewTypes;
    }

    /**
     * Timestamp of the message handled just before the current one during a build; 0 means none
     * yet, which suppresses the in-between time row for the first message.
     */
    private long previousPubDate;

    private void buildItems(List<Integer> types) {
        if (PatchProxy.proxy(new Object[]{types}, this, quickRedirect, false, 54801).isSupported) {
            return;
        }
        // Stays null when messages is null or empty, so items becomes null while viewTypes becomes
        // an empty list and getItemCount returns 0.
        List<BaseItem> items = null;
        if (messages != null && !messages.isEmpty()) {
            items = new ArrayList<>();
            for (FeedbackMessage message : messages) {
                if (null == message) {
                    continue;
                }
                // Image rows are added before the text row, so a message's images sit at lower
                // indexes than its text.
                addImageItems(message, types, items);
                addMessageItem(message, types, items);
            }
            //添加最后一条消息的时间显示
            String timeStr = FeedbackUtils.getTimeStringAutoShort(previousPubDate * 1000, true);
            DateItem dateItem = new DateItem();
            dateItem.dateText = timeStr;
            items.add(dateItem);
            types.add(FeedbackViewHolderFactory.TYPE_TIME);
            previousPubDate = 0;
        }
        this.items = items;
    }

    private void addMessageItem(FeedbackMessage message, List<Integer> types,
                                List<BaseItem> items) {
        if (PatchProxy.proxy(new Object[]{message, types, items}, this, quickRedirect, false, 54798)
                    .isSupported) {
            return;
        }
        if (message != null) {
            MessageItem messageItem = new MessageItem();
            messageItem.message = message;
            messageItem.avatarUrl = message.getAvatarUrl();
            messageItem.content = message.getContent();
            messageItem.id = message.getId();
            messageItem.pubDate = message.getPubDate();
            messageItem.type = message.getType();
            messageItem.uuid = message.getUuid();
            // Type 0 marks the user's own message, which gets a right-side row; any other type
            // gets a left-side row whose avatar is replaced by a fixed app-logo address.
            messageItem.isOwn = message.getType() == 0;
            // Every items.add in this class is paired with a types.add for the same row, keeping
            // the two lists index-aligned; a new row kind must add to both in the same order.
            items.add(messageItem);
            if (messageItem.isOwn) {
                types.add(FeedbackViewHolderFactory.TYPE_TEXT_RIGHT);
            } else {
                messageItem.avatarUrl = "https://images.example/app_logo.png";
                types.add(FeedbackViewHolderFactory.TYPE_TEXT_LEFT);
            }
            //添加时间显示
            if (previousPubDate != 0 && previousPubDate - messageItem.pubDate > 300) {
                String timeStr = FeedbackUtils.getTimeStringAutoShort(previousPubDate * 1000, true);
                DateItem dateItem = new DateItem();
                dateItem.dateText = timeStr;
                items.add(dateItem);
                types.add(FeedbackViewHolderFactory.TYPE_TIME);
            }
            // Updated for every message, so the gap is always measured between neighbours in list
            // order.
            previousPubDate = messageItem.pubDate;

        }
    }

    private void addImageItems(FeedbackMessage message, List<Integer> types,
                               List<BaseItem> items) {
        if (PatchProxy.proxy(new Object[]{message, types, items}, this, quickRedirect, false, 54802)
                    .isSupported) {
            return;
        }
        if (message != null && message.getImageList() != null && !message.getImageList()
                .isEmpty()) {
            // One image row per Image, each copying the owning message's id, timestamp, type, uuid
            // and avatar, so several rows can share one message.
            for (Image resource : message.getImageList()) {
                ImageItem imageItem = new ImageItem();
                imageItem.message = message;
                imageItem.avatarUrl = message.getAvatarUrl();
                imageItem.id = message.getId();
                imageItem.pubDate = message.getPubDate();
                imageItem.type = message.getType();
                imageItem.uuid = message.getUuid();
                imageItem.isOwn = message.getType() == 0;
                // The clamped width, not the source width, is what buildImageInfo receives.
                computeImageSize(imageItem, resource.getWidth(), resource.getHeight());
                imageItem.imageInfo = FeedbackUtils.buildImageInfo(resource, imageItem.width,
                        0.275f, 3.6360f).imageInfo;

                items.add(imageItem);
                if (imageItem.isOwn) {
                    types.add(FeedbackViewHolderFactory.TYPE_IMAGE_RIGHT);
                } else {
                    imageItem.avatarUrl = "https://images.example/app_logo.png";
                    types.add(FeedbackViewHolderFactory.TYPE_IMAGE_LEFT);
                }

            }
        }
    }

    /**
     * Fits a source size into the min/max pixel box using the first matching case: any side below
     * min gives a min-by-min square; both sides in bounds keep the size; otherwise the side over
     * max becomes max and the other is scaled by integer division, then raised to min if it falls
     * short. A Throwable leaves width and height as assigned so far.
     */
    private void computeImageSize(ImageItem imageItem, int width, int height) {
        try {
            // With min 44 and max 160, a 30×500 source becomes 44×44, since one small side is
            // enough.
            if (width < minImageSize || height < minImageSize) {
                imageItem.width = minImageSize;
                imageItem.height = minImageSize;
                return;
            }

            if (minImageSize <= width && width <= maxImageSize && minImageSize <= height
                        && height <= maxImageSize) {
                imageItem.width = width;
                imageItem.height = height;
                return;
            }

            // E.g. 320×240: width is larger, so width 160 and height 160*240/320 = 120; equal
            // sides take the else branch and give 160×160.
            if (width > maxImageSize && height > maxImageSize) {
                if (width > height) {
                    imageItem.width = maxImageSize;
                    imageItem.height = maxImageSize * height / width;
                    if (imageItem.height < minImageSize) {
                        imageItem.height = minImageSize;
                    }
                } else {
                    imageItem.height = maxImageSize;
                    imageItem.width = maxImageSize * width / height;
                    if (imageItem.width < minImageSize) {
                        imageItem.width = minImageSize;
                    }
                }
                return;
            }

            // Reached only with height in bounds, e.g. 400×100 gives width 160 and height
            // 160*100/400 = 40, raised to 44.
            if (width > maxImageSize) {
                imageItem.width = maxImageSize;
                imageItem.height = maxImageSize * height / width;
                if (imageItem.height < minImageSize) {
                    imageItem.height = minImageSize;
                }
                return;
            }

            // Reached only with width in bounds; e.g. 100×400 gives height 160 and width 40,
            // raised to 44.
            if (height > maxImageSize) {
                imageItem.height = maxImageSize;
                imageItem.width = maxImageSize * width / height;
                if (imageItem.width < minImageSize) {
                    imageItem.width = minImageSize;
                }
            }
        } catch (Throwable t) {
            // do nothing
        }
    }

    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54799);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Counts viewTypes, not items, so a build over an empty list reports 0 through the empty
        // viewTypes even though items is null.
        return viewTypes == null ? 0 : viewTypes.size();
    }

    public int getViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 54800);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Expects a position below getItemCount; before the first build viewTypes is null.
        return viewTypes.get(position);
    }

    public <T> T getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 54803);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // The cast is unchecked; callers choose T from getViewType at the same position, e.g.
        // TYPE_TIME means a DateItem.
        return (T) items.get(position);
    }

    public static class BaseItem {
    }

    public static class MessageItem extends BaseItem {
        public String id;
        public String avatarUrl;
        public int type;
        public long pubDate;
        public String uuid;
        public boolean isOwn;
        public String content;
        public FeedbackMessage message;
    }

    public static class ImageItem extends BaseItem {
        public String id;
        public String avatarUrl;
        public int type;
        public long pubDate;
        public String uuid;
        public boolean isOwn;
        public FeedbackMessage message;
        public int width;
        public int height;
        public ImageInfo imageInfo;
    }

    /**
     * Time-divider row; equals and hashCode use dateText alone, so two dividers with the same text
     * compare equal.
     */
    public static class DateItem extends BaseItem {
        public static ChangeQuickRedirect quickRedirect;
        public String dateText;

        @Override
        public boolean equals(Object o) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, quickRedirect, false, 54796);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            DateItem dateItem = (DateItem) o;
            return Objects.equals(dateText, dateItem.dateText);
        }

        @Override
        public int hashCode() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54795);
            if (proxy.isSupported) {
                return (int) proxy.result;
            }
            return Objects.hash(dateText);
        }
    }

    public static class UIMessageList extends ArrayList<MessageItem> {
    }
}
