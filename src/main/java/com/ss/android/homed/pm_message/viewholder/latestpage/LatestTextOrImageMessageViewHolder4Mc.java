/*
 * Binds a latest-message card that shows either an image layout or a text-only layout. The
 * constructor inflates a fixed layout, and initViews caches its child views and hides image, title
 * and time. bindData then resets those views plus the dividers, picks the layout by whether the
 * item has an image, fills the texts and installs a click listener carrying the bound item, whose
 * clicks go through LatestTextOrImageMessageViewHolder4Mc$1.
 */
package com.ss.android.homed.pm_message.viewholder.latestpage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_message.adapter.listener.LatestMessageListener;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.ss.android.homed.pm_message.latest.LatestMessageItem;
import com.evsaria.android.uikit.image.FrescoImageLoader;

public class LatestTextOrImageMessageViewHolder4Mc extends BaseMessageCardViewHolder4Latest {
    public static ChangeQuickRedirect patchRedirect;
    private RelativeLayout container;
    private FrameLayout imageContainer;
    private SimpleDraweeView image;
    private SimpleDraweeView badge;
    private TextView titleText;
    private TextView contentText;
    private TextView timeText;
    private View divider1;
    private View divider2;
    private View divider3;

    /**
     * The boolean argument is ignored; the layout id is fixed.
     */
    public LatestTextOrImageMessageViewHolder4Mc(ViewGroup viewGroup, boolean isDark, int viewType, LatestMessageListener latestMessageListener) {
        super(viewGroup, 2131493820, viewType, latestMessageListener);
        // Must run after super has inflated itemView, since every view is looked up from it.
        initViews();
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 49214).isSupported) {
            this.container = (RelativeLayout) this.itemView.findViewById(2131297707);
            this.imageContainer = (FrameLayout) this.itemView.findViewById(2131296769);
            this.image = (SimpleDraweeView) this.itemView.findViewById(2131298114);
            // These starting states match the reset at the top of bindData.
            this.image.setVisibility(View.GONE);
            this.badge = (SimpleDraweeView) this.itemView.findViewById(2131298109);
            this.titleText = (TextView) this.itemView.findViewById(2131298648);
            this.titleText.setVisibility(View.GONE);
            this.contentText = (TextView) this.itemView.findViewById(2131298636);
            this.timeText = (TextView) this.itemView.findViewById(2131298617);
            this.timeText.setVisibility(View.INVISIBLE);
            this.divider1 = this.itemView.findViewById(2131299349);
            this.divider2 = this.itemView.findViewById(2131299346);
            this.divider3 = this.itemView.findViewById(2131299347);
        }
    }

    @Override
    public void bindData(int position, ItemProvider itemProvider) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), itemProvider}, this, patchRedirect, false, 49215).isSupported) {
            return;
        }
        // Any throwable in the body is swallowed, so a failure such as a non-LatestMessageItem
        // from getItem leaves the card partly bound and, if it comes before the last line, without
        // a new click listener.
        try {
            // Resetting first keeps a recycled holder from showing the previous item's image,
            // title, time or dividers; each branch below turns back on only what it needs.
            this.image.setVisibility(View.GONE);
            this.titleText.setVisibility(View.GONE);
            this.timeText.setVisibility(View.INVISIBLE);
            this.divider1.setVisibility(View.GONE);
            this.divider2.setVisibility(View.GONE);
            this.divider3.setVisibility(View.GONE);
            final LatestMessageItem latestMessageItem = (LatestMessageItem) itemProvider.getItem(position);
            // With a null item only the reset applies, and the listener below still receives null
            // as its item.
            if (latestMessageItem != null) {
                // Example: an item with an image that is type four ends with image container,
                // image, title, time, divider2, divider3 and the second badge visible, and
                // divider1 gone.
                if (latestMessageItem.getImage() != null) {
                    this.imageContainer.setVisibility(View.VISIBLE);
                    this.image.setVisibility(View.VISIBLE);
                    this.titleText.setText(latestMessageItem.getTitle());
                    this.titleText.setVisibility(View.VISIBLE);
                    this.timeText.setVisibility(View.VISIBLE);
                    this.divider2.setVisibility(View.VISIBLE);
                    this.divider3.setVisibility(View.VISIBLE);
                    FrescoImageLoader.displayImage(this.image, latestMessageItem.getImage());
                    if (latestMessageItem.isTypeTwo()) {
                        this.badge.setVisibility(View.VISIBLE);
                        this.badge.setImageResource(2131232348);
                    } else if (latestMessageItem.isTypeFour() || latestMessageItem.isTypeThree()) {
                        this.badge.setVisibility(View.VISIBLE);
                        this.badge.setImageResource(2131232340);
                    } else {
                        this.badge.setVisibility(View.GONE);
                    }
                } else {
                    // The text layout hides the whole image container and uses divider1 in place
                    // of divider2; badge visibility is left as it was.
                    this.imageContainer.setVisibility(View.GONE);
                    this.titleText.setText(latestMessageItem.getTitle());
                    this.titleText.setVisibility(View.VISIBLE);
                    this.timeText.setVisibility(View.VISIBLE);
                    this.divider1.setVisibility(View.VISIBLE);
                    this.divider3.setVisibility(View.VISIBLE);
                }
                this.contentText.setText(latestMessageItem.getSummary());
                this.timeText.setText(latestMessageItem.getViewCountText());
            }
            // Replaced on every bind so a click reports the item now shown.
            this.container.setOnClickListener(new LatestTextOrImageMessageViewHolder4Mc$1(this, latestMessageItem));
        } catch (Throwable throwable) {
        }
    }
}
