/*
 * Turns one saved publish draft into a row model for the draft list. The constructor copies the
 * type, timestamp, cover URL and flags and formats the time as text. It also turns the content and
 * its rich spans into a clickable Spanned and reads group_id from the extra JSON. getKey groups
 * items by draft type, and equals compares the shown fields so a list diff can tell whether a row
 * changed. A null draft gives an item in which every field keeps its default value.
 */
package com.ss.android.homed.pm_usercenter.draft.adapter;

import android.graphics.Color;
import android.text.Spanned;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.info.SpanHelper.SpanClickListener;
import com.ss.android.homed.pi_basemodel.publish.PublishDraft;
import com.ss.android.homed.pm_usercenter.UserCenterUtils;
import com.evsaria.android.uikit.callback.mention.SpanConfigBuilder;
import com.evsaria.android.uikit.callback.mention.TextRange;
import com.evsaria.android.uikit.richtext.LinkParser;
import com.evsaria.android.uikit.recyclerview.diff.RecyclerItem;

import java.util.Objects;

import org.json.JSONObject;

public class DraftItem extends RecyclerItem {

    public static ChangeQuickRedirect redirect;


    private int index;
    private long timestamp;
    private boolean hidden;
    private int draftType;

    private String timeText;
    private String imageUrl;
    private Spanned content;
    private boolean showFlag;
    private String extra;
    private String groupId;

    /**
     * With a null draft nothing is assigned: the strings and content stay null, the numbers zero
     * and the flags false.
     */
    public DraftItem(PublishDraft publishDraft, SpanClickListener listener) {
        if(publishDraft != null){
            draftType = publishDraft.getDraftType();
            // The raw timestamp is also kept below; this text form, year-month-day then
            // hour:minute, is only for display.
            timeText = UserCenterUtils.formatDate(publishDraft.getTimestamp(), "yyyy-MM-dd HH:mm");
            this.imageUrl = publishDraft.getImageUrl();
            // Both ranges use the same colour and size 14, so both kinds of span in the content
            // look alike, and the listener receives their clicks.
            TextRange textRange0 = new TextRange(Color.parseColor("#FF3E72F9"), 14);
            TextRange textRange1 = new TextRange(Color.parseColor("#FF3E72F9"), 14);
            SpanConfigBuilder builder = new SpanConfigBuilder(textRange0, textRange1);
            this.content = LinkParser.parseRichText(publishDraft.getContent(), publishDraft.getRichSpan(),builder,listener);
            this.hidden = publishDraft.isHidden();
            this.showFlag = publishDraft.isShowFlag();
            this.extra = publishDraft.getExtra();
            this.timestamp = publishDraft.getTimestamp();
            // group_id is read only from a non-empty extra. optString gives an empty string when
            // the key is absent, and malformed JSON is swallowed, which leaves groupId null.
            if(!TextUtils.isEmpty(extra)){
                try {
                    JSONObject jsonObject = new JSONObject(extra);
                    groupId = jsonObject.optString("group_id");
                }catch (Exception e){

                }
            }
        }
    }


    public int getDraftType() {
        return draftType;
    }

    public String getTimeText() {
        return timeText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Spanned getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, DraftItem.redirect, false, 53803);
        if(result.isSupported) {
            return (String)result.result;
        }
        // The key depends only on the draft type: draftType 2 gives "TYPE_UI_DRAFT2", so all
        // drafts of one type share a key.
        return "TYPE_UI_DRAFT" + this.draftType;
    }

    @Override
    public int getType() {
        // Every draft item reports the same type, 0.
        return 0;
    }

    public String getGroupId() {
        return groupId;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, DraftItem.redirect, false, 53802);
        if(result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        }

        // Equality covers index, time text, image URL, extra, hidden and showFlag only; content,
        // groupId, timestamp and draftType are not compared.
        if(this == obj) {
            return true;
        } else if(obj != null && this.getClass() == obj.getClass()) {
            DraftItem draftItem = (DraftItem)obj;
            return this.index != draftItem.index?false: (
                    !Objects.equals(this.timeText, draftItem.timeText)? false: (
                            !Objects.equals(this.imageUrl, draftItem.imageUrl)?false: (
                                    !Objects.equals(this.extra, draftItem.extra)?false:
                                            !Objects.equals(Boolean.valueOf(this.hidden), Boolean.valueOf(draftItem.hidden))?false:
                                                        Objects.equals(Boolean.valueOf(this.showFlag), Boolean.valueOf(draftItem.showFlag))
                            )
                    )
            );
        } else {
            return false;
        }
    }
}
