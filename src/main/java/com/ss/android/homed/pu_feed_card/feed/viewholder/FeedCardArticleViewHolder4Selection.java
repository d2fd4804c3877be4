/*
 * Shows one article card of the selection feed. The constructor inflates the slim or full layout,
 * and initViews looks up the views and hides the optional rows. bindItemTag then fetches the
 * FeedCardData at a position, and bindArticle fills the images, then the date and contact rows
 * through bindDate, then the labels, cover, texts and click listeners through bindCardInfo. The
 * title view's tag holds the bound card's group id. The callback from createRefreshCallback
 * compares that tag with its card before it re-runs bindCardInfo on the UI thread. Each
 * PatchProxy.proxy check skips a method body, or returns its result, when the redirect reports the
 * call as supported.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.evsaria.android.uikit.view.AvatarView;
import com.evsaria.android.utils.FontUtil;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class FeedCardArticleViewHolder4Selection extends BaseFeedCardViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    private FrameLayout coverContainer;
    private LinearLayout tagLayout;
    private SimpleDraweeView tagIcon;
    private TextView tagText;
    private SimpleDraweeView coverImage;
    private SimpleDraweeView badgeImage;
    private TextView statusText;
    public TextView titleView;
    private AvatarView avatarView;
    private TextView statsText;
    private LinearLayout clickArea;
    private TextView summaryText;
    private ImageView likeIcon;
    private TextView dateText;
    private FrameLayout infoContainer;
    private LinearLayout contactLayout;
    private TextView contactText;
    private TextView phoneText;
    private TextView emailText;

    /**
     * slim picks the slim layout; feedType and adapter go to the base holder, and the adapter is
     * what both click listeners call.
     */
    public FeedCardArticleViewHolder4Selection(ViewGroup parent, boolean slim, int feedType, FeedCardActionListener adapter) {
        super(parent, slim ? R.layout.pu_feed_card_item_card_article4_selection_slim : R.layout.pu_feed_card_item_card_article4_selection, feedType, adapter);
        this.initViews();
    }

    /**
     * Runs after super so itemView exists. The tag row, date, info container, contact row and
     * email start hidden; bindDate and bindCardInfo decide when they show.
     */
    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 66955).isSupported) {
            this.coverContainer = this.itemView.findViewById(R.id.cover_container);
            this.tagLayout = this.itemView.findViewById(R.id.tag_layout);
            this.tagLayout.setVisibility(View.GONE);
            this.tagIcon = this.itemView.findViewById(R.id.tag_icon);
            this.tagText = this.itemView.findViewById(R.id.tag_text);
            this.coverImage = this.itemView.findViewById(R.id.cover_image);
            this.badgeImage = this.itemView.findViewById(R.id.badge_image);
            this.statusText = this.itemView.findViewById(R.id.status_text);
            this.titleView = this.itemView.findViewById(R.id.title_view);
            this.avatarView = this.itemView.findViewById(R.id.avatar_view);
            this.statsText = this.itemView.findViewById(R.id.stats_text);
            this.clickArea = this.itemView.findViewById(R.id.click_area);
            this.summaryText = this.itemView.findViewById(R.id.summary_text);
            this.likeIcon = this.itemView.findViewById(R.id.like_icon);
            this.dateText = this.itemView.findViewById(R.id.date_text);
            FontUtil.applyDinBold(this.dateText);
            this.dateText.setVisibility(View.GONE);
            this.infoContainer = this.itemView.findViewById(R.id.info_container);
            this.infoContainer.setVisibility(View.GONE);
            this.contactLayout = this.itemView.findViewById(R.id.contact_layout);
            this.contactLayout.setVisibility(View.GONE);
            this.contactText = this.itemView.findViewById(R.id.contact_text);
            FontUtil.applyDinRegular(this.contactText);
            this.phoneText = this.itemView.findViewById(R.id.phone_text);
            FontUtil.applyDinBold(this.phoneText);
            this.emailText = this.itemView.findViewById(R.id.email_text);
            FontUtil.applyDinBold(this.emailText);
            this.emailText.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindItemTag(int position, FeedDataSource dataSource) {
        // A null data source or a null item at the position returns early and leaves the views
        // showing whatever was bound before.
        if (!PatchProxy.proxy(new Object[]{position, dataSource}, this, patchRedirect, false, 66956).isSupported) {
            if (dataSource == null) {
                return;
            }

            FeedCardData data = (FeedCardData) dataSource.getItem(position);
            if (data == null) {
                return;
            }

            this.bindArticle(data);
        }
    }

    /**
     * The avatar and VIP images are cleared when absent, so a recycled holder whose new card lacks
     * them does not keep showing the old ones.
     */
    private void bindArticle(FeedCardData data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 66960).isSupported) {
            FrescoImageLoader.displayImageWithFlag(this.coverImage, data.getCoverImage(), true);
            this.avatarView.setAvatarImage(data.getAvatarImage() != null ? data.getAvatarImage().mUri : null);

            this.avatarView.setVipImage(data.getVipImage() != null ? data.getVipImage().mUri : null);

            this.avatarView.setDecorationImage(data.getSmallDecorationUrl());
            this.bindDate(data);
            this.bindCardInfo(data);
        }
    }

    /**
     * Despite its name, this also fills the contact rows. Name and phone show only when both are
     * non-empty; otherwise the email alone shows if present, and with no email the whole info
     * container is hidden. Each visible branch sets both rows, so a recycled holder never shows
     * the previous card's other row.
     */
    private void bindDate(FeedCardData data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 66957).isSupported) {
            String mobile = data.getMobile();
            String email = data.getEmail();
            String name = data.getContactName();
            if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(name)) {
                if (!TextUtils.isEmpty(email)) {
                    this.infoContainer.setVisibility(View.VISIBLE);
                    this.contactLayout.setVisibility(View.GONE);
                    this.emailText.setVisibility(View.VISIBLE);
                    this.emailText.setText(email);
                } else {
                    this.infoContainer.setVisibility(View.GONE);
                }
            } else {
                this.infoContainer.setVisibility(View.VISIBLE);
                this.contactLayout.setVisibility(View.VISIBLE);
                this.emailText.setVisibility(View.GONE);
                this.phoneText.setText(mobile);
                this.contactText.setText(name);
            }

            String dateStr = data.getLabelDatePart();
            if (!TextUtils.isEmpty(dateStr)) {
                try {
                    // Shrink the year and month characters next to the digits.
                    SpannableString spStr = new SpannableString(dateStr);
                    // Only the first year character and the first month character are shrunk,
                    // since each indexOf searches once from index 0.
                    int fromIndex = 0;
                    int yearIndex = dateStr.indexOf("年", fromIndex);
                    int monthIndex = dateStr.indexOf("月", fromIndex);
                    // If the year character sits at index 4, the span covers [4, 5), so that one
                    // character is drawn at 0.375 of the text size. A missing character gives -1
                    // and no span is added.
                    if (yearIndex >= 0 && yearIndex + 1 <= dateStr.length()) {
                        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.375F / 1.0F);
                        spStr.setSpan(relativeSizeSpan, yearIndex, yearIndex + 1, 33);
                    }

                    if (monthIndex >= 0 && monthIndex + 1 <= dateStr.length()) {
                        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.375F / 1.0F);
                        spStr.setSpan(relativeSizeSpan, monthIndex, monthIndex + 1, 33);
                    }

                    this.dateText.setVisibility(View.VISIBLE);
                    this.dateText.setText(spStr);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    this.dateText.setVisibility(View.GONE);
                }
            } else {
                this.dateText.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Hides the tag row and status text first, so a recycled holder never keeps a previous card's
     * label. Label types 2 and 3 show the status text, 6 and 16 show the tag row, and any other
     * type leaves both hidden.
     */
    private void bindCardInfo(FeedCardData data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 66959).isSupported) {
            this.tagLayout.setVisibility(View.GONE);
            this.statusText.setVisibility(View.GONE);
            // createRefreshCallback reads this tag and rebinds only while it still equals the
            // card's group id.
            this.titleView.setTag(data.getGroupId());
            if (data.getUiLabelType() == 1) {
                this.statusText.setVisibility(View.GONE);
            } else if (data.getUiLabelType() == 2) {
                this.statusText.setVisibility(View.VISIBLE);
                this.statusText.setText(data.getUiLabelText());
                this.statusText.setTextColor(Color.parseColor("#3B77D8"));
                Drawable drawable = this.itemView.getContext().getResources().getDrawable(R.drawable.pd_pu_event_status);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set
                // before the call. Here the top edge starts at 2, while type 3's icon starts at 0.
                drawable.setBounds(0, 2, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                this.statusText.setCompoundDrawables(drawable, null, null, null);
            } else if (data.getUiLabelType() == 3) {
                this.statusText.setVisibility(View.VISIBLE);
                this.statusText.setText(data.getUiLabelText());
                this.statusText.setTextColor(Color.parseColor("#FF007D8B"));
                Drawable drawable = this.itemView.getContext().getResources().getDrawable(R.drawable.pd_pu_event_fire);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                this.statusText.setCompoundDrawables(drawable, null, null, null);
            } else if (data.getUiLabelType() == 6 || data.getUiLabelType() == 16) {
                this.tagLayout.setVisibility(View.VISIBLE);
                this.tagText.setText(data.getUiLabelText());
                this.tagIcon.setImageURI(data.getUiLabelImage());
            }

            // The cover size comes from the card, and requestLayout makes the changed layout
            // params take effect for this bind.
            this.coverImage.getLayoutParams().width = data.getImageWidth();
            this.coverImage.getLayoutParams().height = data.getImageHeight();
            this.coverImage.requestLayout();
            // The badge is hidden when the icon string is null or empty; otherwise the string is
            // parsed as a URI.
            if (TextUtils.isEmpty(data.getCoverTagIcon())) {
                this.badgeImage.setVisibility(View.GONE);
            } else {
                this.badgeImage.setVisibility(View.VISIBLE);
                this.badgeImage.setImageURI(Uri.parse(data.getCoverTagIcon()));
            }

            this.titleView.setText(data.getTitle());
            this.statsText.setText(data.getFavorCountText());
            if (TextUtils.isEmpty(data.getContent())) {
                this.summaryText.setVisibility(View.GONE);
            } else {
                this.summaryText.setVisibility(View.VISIBLE);
                this.summaryText.setText(data.getContent());
            }

            // The like icon's selected state follows whether the user liked the card.
            this.likeIcon.setSelected(data.isUserDigg());
            // Both listeners are replaced on every bind, so a click always reports the card bound
            // last. The click area goes to onFeedCardAction with a refresh callback, and the rest
            // of the item goes to onFeedCardData.
            this.clickArea.setOnClickListener(new FeedCardArticleViewHolder4Selection$1(this, data));
            this.itemView.setOnClickListener(new FeedCardArticleViewHolder4Selection$2(this, data));
        }
    }

    /**
     * Builds the callback handed to the adapter by the click-area listener. It holds the card and
     * this holder only through weak references, so a pending callback keeps neither alive. When
     * run, it does nothing if either has been collected.
     */
    final FeedCardActionListener.ActionCallback createRefreshCallback(final FeedCardData feedCardData) {
        PatchProxyResult localObject = PatchProxy.proxy(new Object[]{feedCardData}, this, patchRedirect, false, 66961);
        if (localObject.isSupported) {
            return (FeedCardActionListener.ActionCallback) localObject.result;
        }

        return new FeedCardActionListener.ActionCallback() {
            public static ChangeQuickRedirect patchRedirect;
            private WeakReference<FeedCardData> cardRef = new WeakReference<FeedCardData>(feedCardData);
            private WeakReference<FeedCardArticleViewHolder4Selection> holderRef = new WeakReference<FeedCardArticleViewHolder4Selection>(FeedCardArticleViewHolder4Selection.this);

            @Override
            public void run() {
                if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 66954).isSupported) {
                    FeedCardData card;
                    if (this.cardRef != null) {
                        card = this.cardRef.get();
                    } else {
                        card = null;
                    }

                    FeedCardArticleViewHolder4Selection holder = null;
                    if (this.holderRef != null) {
                        holder = this.holderRef.get();
                    }

                    // If the holder has been rebound to another card in the meantime, the tag
                    // differs and the old card is not drawn over the new one.
                    if (card != null) {
                        if (holder != null) {
                            // Rebind only while the holder still shows this card.
                            if (Objects.equals(holder.titleView.getTag(), card.getGroupId())) {
                                final FeedCardData cardData = card;
                                final FeedCardArticleViewHolder4Selection articleViewHolder = holder;
                                // post queues the rebind on the view's message queue, so it runs
                                // on the UI thread. Only bindCardInfo runs, so the cover image,
                                // avatar and date are not reloaded.
                                holder.itemView.post(new Runnable() {
                                    public static ChangeQuickRedirect patchRedirect;

                                    @Override
                                    public void run() {
                                        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 66953).isSupported) {
                                            articleViewHolder.bindCardInfo(cardData);
                                        }
                                    }
                                });
                            }

                        }
                    }
                }
            }
        };
    }
}
