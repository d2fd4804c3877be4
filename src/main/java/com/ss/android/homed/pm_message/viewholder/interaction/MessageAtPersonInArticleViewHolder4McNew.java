/*
 * Binds a message card telling the user they were @-mentioned in an article. The constructor
 * passes the listener up, and initViews looks up every child view once. bindData then runs for
 * each position, resetting visibilities, text colour and click listeners before filling them,
 * because the same holder is reused for different items. Deleted messages show placeholder text
 * and keep only avatar and name clickable; others show a cover image or text and get body, header
 * and footer listeners. All five listeners report back through the holder's listener field.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_message.adapter.listener.MessageActionListener;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;

import java.util.List;

/**
 * 消息卡片：文章中被@
 */
public class MessageAtPersonInArticleViewHolder4McNew extends BaseMessageCardViewHolder4Home {
    public static ChangeQuickRedirect redirector;
    private LinearLayout bodyLayout;
    private LinearLayout headerLayout;
    private SuperAvatarView avatarView;
    private TextView nameText;
    private TextView atText;
    private TextView infoText;
    private TextView timeText;
    private FrameLayout imageContainer;
    private SimpleDraweeView imageView;
    private ImageView playIcon;
    private TextView contentText;
    private FrameLayout footerLayout;
    private View bottomDivider;
    /**
     * Shown only for unread items (read state 0); otherwise INVISIBLE rather than GONE, so the
     * layout keeps its space.
     */
    private View dividerView;

    public MessageAtPersonInArticleViewHolder4McNew(ViewGroup viewGroup, boolean isAudioEnable, int from, MessageActionListener listener) {
        super(viewGroup, 2131493739, from, listener);
        // Must run in the constructor: bindData uses every field it sets without null checks.
        this.initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, redirector, false, 48954).isSupported) {
            return;
        }
        this.headerLayout = itemView.findViewById(2131297707);

        this.dividerView = itemView.findViewById(2131299389);
        this.dividerView.setVisibility(View.INVISIBLE);

        this.avatarView = itemView.findViewById(2131297827);

        this.nameText = itemView.findViewById(2131298643);

        this.bodyLayout = itemView.findViewById(2131297742);

        this.atText = itemView.findViewById(2131298620);
        this.infoText = itemView.findViewById(2131298631);
        this.timeText = itemView.findViewById(2131298776);
        this.imageContainer = itemView.findViewById(2131297843);
        this.imageContainer.setVisibility(View.GONE);
        this.imageView = itemView.findViewById(2131297846);
        this.imageView.setVisibility(View.GONE);
        this.playIcon = itemView.findViewById(2131297046);
        this.playIcon.setVisibility(View.GONE);
        this.contentText = itemView.findViewById(2131297837);
        this.contentText.setVisibility(View.GONE);
        this.footerLayout = itemView.findViewById(2131297663);

        this.bottomDivider = itemView.findViewById(2131297703);
    }

    @Override
    public void bindData(int position, ItemProvider provider, List<Object> objects) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), provider, objects}, this, redirector, false, 48955).isSupported) {
            return;
        }
        MessageItem item = (MessageItem) provider.getItem(position);
        // Hides the bottom divider on the last row only: with a count of 5, position 4 hides it
        // and positions 0 to 3 show it.
        if (position == provider.getCount() - 1) {
            this.bottomDivider.setVisibility(View.GONE);
        } else {
            this.bottomDivider.setVisibility(View.VISIBLE);
        }
        this.dividerView.setVisibility(View.INVISIBLE);
        if (item.getReadState() == 0) {
            this.dividerView.setVisibility(View.VISIBLE);
        }

        // Reset before choosing what to show, so a recycled holder never keeps the previous item's
        // image, play icon or text.
        this.imageContainer.setVisibility(View.GONE);
        ImageView hiddenImage = this.imageView;
        hiddenImage.setVisibility(View.GONE);
        hiddenImage = this.playIcon;
        hiddenImage.setVisibility(View.GONE);
        TextView hiddenText = this.contentText;
        hiddenText.setVisibility(View.GONE);
        this.avatarView.setAvatarImage(item.getAvatar().mUri);
        this.avatarView.setVipImage(item.getVipBadge().mUri);
        String userName = item.getUserName();
        // A null or empty name clears the text the view already holds.
        if (!TextUtils.isEmpty(userName)) {
            this.nameText.setText(userName);
        } else {
            this.nameText.setText("");
        }

        boolean isDeleted = item.isDeleted();
        this.atText.setText("@了你");
        // Listeners from an earlier bind are cleared here, so a deleted item leaves body, header
        // and footer unclickable.
        this.bodyLayout.setOnClickListener(null);
        this.headerLayout.setOnClickListener(null);
        this.footerLayout.setOnClickListener(null);
        // Resets the colour that the deleted branch changes; otherwise it would carry over to the
        // next item bound.
        this.contentText.setTextColor(Color.parseColor("#FF222222"));
        if (isDeleted) {
            this.contentText.setVisibility(View.VISIBLE);
            this.contentText.setText("原内容已删除");
            this.contentText.setTextColor(Color.parseColor("#FF999999"));
            // For deleted items the time text is hidden and the info text holds the display time
            // with no separator.
            this.timeText.setVisibility(View.INVISIBLE);
            this.infoText.setText(item.getDisplayTime() + "");
        } else {
            // A cover image wins over text: content is shown only when there is no cover, and if
            // both are missing the body stays empty.
            if (item.getCoverImage() != null) {
                this.imageContainer.setVisibility(View.VISIBLE);
                this.imageView.setVisibility(View.VISIBLE);
                FrescoImageLoader.displayImage(this.imageView, item.getCoverImage());
                // The play icon appears only for a video that also has a cover image.
                if (item.isVideo()) {
                    this.playIcon.setVisibility(View.VISIBLE);
                }
            } else if (!TextUtils.isEmpty(item.getContent())) {
                this.contentText.setVisibility(View.VISIBLE);
                this.contentText.setText(item.getContent());
            }
            // Each listener is new and captures this item, so clicks always refer to what this
            // bind showed.
            this.bodyLayout.setOnClickListener(new MessageAtPersonInArticleViewHolder4McNew$1(this, item));
            this.headerLayout.setOnClickListener(new MessageAtPersonInArticleViewHolder4McNew$2(this, item));
            this.footerLayout.setOnClickListener(new MessageAtPersonInArticleViewHolder4McNew$3(this, item));
            this.timeText.setVisibility(View.VISIBLE);
            // The trailing dot separates the display time from the time text made visible just
            // above.
            this.infoText.setText(item.getDisplayTime() + "  ·");
        }

        // Avatar and name listeners are set in both branches, so they stay clickable even for
        // deleted content.
        this.avatarView.setOnClickListener(new MessageAtPersonInArticleViewHolder4McNew$4(this, item));
        this.nameText.setOnClickListener(new MessageAtPersonInArticleViewHolder4McNew$5(this, item));
    }
}
