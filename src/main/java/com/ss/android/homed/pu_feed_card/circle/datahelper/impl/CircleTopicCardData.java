/*
 * Turns a Topic into display-ready values for one card in a horizontal topic list. The constructor
 * does all the work. It copies the id, URL and hot flag, then picks a vote layout (type 2) when
 * the topic's vote has at least two items, or a plain layout (type 1) otherwise. Each layout gets
 * its own heading and participant text. Getters return these precomputed values, and only
 * displayUrl can change afterwards. A null topic leaves every field at its default, as in the
 * placeholder that TopicGroupCardViewHolder4Circle creates.
 */
package com.ss.android.homed.pu_feed_card.circle.datahelper.impl;

import android.text.TextUtils;

import com.ss.android.homed.pu_feed_card.bean.Topic;
import com.ss.android.homed.pu_feed_card.bean.VoteInfo;
import com.ss.android.homed.pu_feed_card.util.ImageHelper;

public class CircleTopicCardData {

    private Topic topic;
    private String topicId;
    private String displayUrl;
    private boolean hot;

    private boolean hasVote;
    private String heading;
    private int type;
    private int participantCount;
    private String participantText;
    private String firstOption;
    private String secondOption;
    public String[] covers;

    private int listIndex;
    private int listSize;

    public CircleTopicCardData(Topic topic, int listIndex, int listSize) {
        // Returning here also skips storing listIndex and listSize, so they stay 0 and type stays
        // 0.
        if (topic == null) {
            return;
        }
        this.topic = topic;
        topicId = topic.getTopicId();
        displayUrl = topic.getDisplayUrl();
        hot = topic.isHot();
        VoteInfo voteInfo = topic.getVoteInfo();
        // At least two items are needed because the card reads items 0 and 1; with one item or
        // none it falls back to the plain layout.
        if (voteInfo != null && voteInfo.getItems() != null && voteInfo.getItems().size() > 1) {
            hasVote = true;
            heading = "#" + voteInfo.getSubject();
            type = 2;
            participantCount = voteInfo.getTotalInvolveCount();
            // Negative totals are clamped before formatting, so -5 is formatted as 0.
            if (participantCount < 0) {
                participantCount = 0;
            }
            // The formatted count is followed by a suffix meaning people taking part; "0" is the
            // fallback passed to formatCountOrDefault.
            participantText = ImageHelper.formatCountOrDefault(participantCount, "0") + "人参与";
            firstOption = voteInfo.getItems().get(0).getItemTitle();
            // Option titles are cut to three characters, so "ABCDE" becomes "ABC"; null, empty and
            // short titles are kept unchanged.
            if (!TextUtils.isEmpty(firstOption) && firstOption.length() > 3) {
                firstOption = firstOption.substring(0, 3);
            }
            secondOption = voteInfo.getItems().get(1).getItemTitle();
            if (!TextUtils.isEmpty(secondOption) && secondOption.length() > 3) {
                secondOption = secondOption.substring(0, 3);
            }
        } else {
            hasVote = false;
            heading = "#" + topic.getTitle();
            type = 1;
            // Without a usable vote, the count comes from visits and gets a suffix meaning
            // onlookers.
            participantCount = topic.getVisitCount();
            if (participantCount < 0) {
                participantCount = 0;
            }
            participantText = ImageHelper.formatCountOrDefault(participantCount, "0") + "人围观";
        }
        // Keeps the array reference returned by the topic; the array is not copied.
        covers = topic.getCovers();

        this.listIndex = listIndex;
        this.listSize = listSize;

        initialize();
    }

    public String getTopicId() {
        return topicId;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public boolean isHot() {
        return hot;
    }

    public String getParticipantText() {
        return participantText;
    }

    public String getFirstOption() {
        return firstOption;
    }

    public String getSecondOption() {
        return secondOption;
    }

    public int getListIndex() {
        return listIndex;
    }

    public int getListSize() {
        return listSize;
    }

    public int getType() {
        return type;
    }

    public String getHeading() {
        return heading;
    }

    public String[] getCovers() {
        return covers;
    }

    /**
     * TopicGroupCardViewHolder4Circle calls this to put the list's enterUrl on its placeholder
     * card.
     */
    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    private void initialize() {

    }
}
