/*
 * Binds one company-case feed item to a card that shows up to three images, a title, house-case
 * labels, a flag icon and a badge. The constructor inflates a fixed layout, and initViews looks up
 * the child views once. bindData then fills those views for the item at a position, using
 * getCardImages to trim the image list by the item's layout type. Clicks on the title or image
 * grid go through onClick, which wraps the call in a join point and hands it to the double-click
 * interception aspect; if the aspect proceeds, ViewClickClosure calls handleClick with the holder
 * and the view. The item bound last is kept in feedData so a later click acts on that item.
 */
package com.ss.android.homed.pm_usercenter.author.designcase.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.HouseCaseLabel;
import com.ss.android.homed.pu_feed_card.bean.HouseCaseLabelContent;
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;
import com.ss.android.homed.pu_feed_card.follow.adapter.ImageLayoutAdapter;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.view.TagsLayout;
import com.ss.android.homed.pu_feed_card.follow.viewholder.BaseFollowCardViewHolder;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.uikit.view.TangramLayout;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardArticleViewHolder4Company extends BaseFollowCardViewHolder implements View.OnClickListener {
    /**
     * Hot-fix redirect checked at the top of each method; when it reports a call as supported, its
     * result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // static join point of onClick, used by the woven click interception
    private static JoinPoint.StaticPart onClickStaticPart;
    private TangramLayout tangramLayout;
    private TagsLayout tagsLayout;
    private TextView titleView;
    private ImageLayoutAdapter imageAdapter;
    /**
     * Item from the most recent bindData call; it stays null until a non-null item is bound, and
     * handleClick ignores clicks while it is null.
     */
    private FollowItemData feedData;
    private TextView goldBadge;
    private ImageView flagIcon;

    static {
        // Runs once at class load so onClickStaticPart exists before any onClick builds a join
        // point from it.
        initStaticParts();
    }

    private static void initStaticParts() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51451).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardArticleViewHolder4Company.java",
                FollowCardArticleViewHolder4Company.class);
        // Records onClick's signature (name, declaring class, one View parameter, void return) as
        // the static part shared by every click join point.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.ss.android.homed.pm_usercenter.author.designcase.viewholder.FollowCardArticleViewHolder4Company",
                        "android.view.View", "v", "", "void"), 155);
    }

    /**
     * Inflates the company-case article layout through the base holder, then binds the child
     * views, using the parent's context for colour lookup.
     */
    public FollowCardArticleViewHolder4Company(ViewGroup parent, boolean shouLike, int secondTabType, boolean isFollowTab, int positionInTab, FollowActionListener onActionListener) {
        super(parent, R.layout.user_center_company_case_item_article, positionInTab, onActionListener);
        initViews(parent.getContext());
    }

    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 51455).isSupported) {
            return;
        }
        tangramLayout = itemView.findViewById(R.id.follow_card_images_layout);
        tagsLayout = itemView.findViewById(R.id.topic_tags_layout_article);
        // The tag row shows at most three tags, however many are passed in.
        tagsLayout.setMaxCount(3);
        tagsLayout.setTextColor(ContextCompat.getColor(context, R.color.C_8));
        titleView = itemView.findViewById(R.id.follow_card_title);
        goldBadge = itemView.findViewById(R.id.bottom_gold_badge_holder);
        imageAdapter = new ImageLayoutAdapter(itemView.getContext());
        // The adapter is attached only once, here; bindData only swaps its images and notifies it.
        tangramLayout.setAdapter(imageAdapter);
        // Only the title and the image grid get this listener, so only clicks on those two views
        // reach handleClick.
        titleView.setOnClickListener(this);
        tangramLayout.setOnClickListener(this);
        flagIcon = itemView.findViewById(R.id.flag_iv);
    }

    @Override
    public void bindData(int position, FollowFeedList feedList, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), feedList, payloads}, this, changeQuickRedirect, false, 51452).isSupported) {
            return;
        }
        FollowItemData feedData = (FollowItemData) feedList.getItem(position);
        // A null item returns early and leaves the views showing whatever the previous bind put
        // there.
        if (feedData == null) return;
        this.feedData = feedData;

        if (feedData.isShowFlag()) {
            flagIcon.setVisibility(View.VISIBLE);
        } else {
            flagIcon.setVisibility(View.GONE);
        }
        // Null means the item has no images, so the whole grid is hidden rather than shown empty.
        List<ImageInfo> cardImages = getCardImages(feedData);
        if (cardImages == null) {
            tangramLayout.setVisibility(View.GONE);
        } else {
            tangramLayout.setVisibility(View.VISIBLE);
            imageAdapter.setImages(cardImages);
            // The adapter needs this notification to redraw with the new list.
            imageAdapter.notifyDataChanged();
        }

        List<String> tags = feedData.getTags();
        if (tags != null && tags.size() > 0) {
            tagsLayout.setTags(tags);
            tagsLayout.setVisibility(View.VISIBLE);
        } else {
            tagsLayout.setVisibility(View.GONE);
        }

        titleView.setText(feedData.getTitle());

        tagsLayout.setVisibility(View.GONE);
        // The badge is reset to hidden on every bind so a recycled card does not keep the badge
        // from an earlier item.
        goldBadge.setVisibility(View.GONE);
        HouseCaseLabel houseCaseLabel = feedData.getHouseCaseLabel();
        if (houseCaseLabel != null) {
            // Labels are collected in area, type, budget order, and empty or null values are
            // skipped; for example, an area and a budget with an empty type give a two-entry tag
            // list.
            ArrayList<String> outerLabels = new ArrayList<>();
            if (!TextUtils.isEmpty(houseCaseLabel.getHouseArea())) {
                outerLabels.add(houseCaseLabel.getHouseArea());
            }
            if (!TextUtils.isEmpty(houseCaseLabel.getHouseType())) {
                outerLabels.add(houseCaseLabel.getHouseType());
            }
            if (!TextUtils.isEmpty(houseCaseLabel.getHouseBudget())) {
                outerLabels.add(houseCaseLabel.getHouseBudget());
            }
            if (outerLabels.size() > 0) {
                tagsLayout.setTags(outerLabels);
                tagsLayout.setVisibility(View.VISIBLE);
            }

            // Shows the badge on the first label content whose text equals the fixed string; break
            // stops the scan after one match.
            if (houseCaseLabel.getHouseCaseLabelContentList() != null && houseCaseLabel.getHouseCaseLabelContentList().size() > 0) {
                for (HouseCaseLabelContent content : houseCaseLabel.getHouseCaseLabelContentList()) {
                    if ("金牌整屋".equals(content.getLabelText())) {
                        goldBadge.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns null when the item's image list is null or empty, otherwise a new list holding at
     * most the allowed count. Indexes beyond the available images are skipped, so layout type 3
     * with two images yields both, and type 2 with five yields the first two.
     */
    private List<ImageInfo> getCardImages(FollowItemData<Feed> feedData) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{feedData}, this, changeQuickRedirect, false, 51456);
        if (proxy.isSupported) return (List<ImageInfo>) proxy.result;

        List<ImageInfo> images = feedData.getImageList();
        List<ImageInfo> cardImages = null;
        if (images != null && !images.isEmpty()) {
            cardImages = new ArrayList<>();
            // layout type 1 shows one image, 2 up to two, any other up to three
            if (feedData.getImageLayoutType() == 1) {
                cardImages.add(images.get(0));
            } else if (feedData.getImageLayoutType() == 2) {
                cardImages.add(images.get(0));
                if (images.size() >= 2) {
                    cardImages.add(images.get(1));
                }
            } else {
                cardImages.add(images.get(0));
                if (images.size() >= 2) {
                    cardImages.add(images.get(1));
                }
                if (images.size() >= 3) {
                    cardImages.add(images.get(2));
                }
            }
        }
        return cardImages;
    }

    /**
     * Reached through ViewClickClosure once the aspect lets the click through. It acts only for
     * the title or the image grid, and only when an item is bound and the base holder's adapter is
     * set, passing that item with a null callback.
     */
    static final void handleClick(FollowCardArticleViewHolder4Company holder, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{holder, view, joinPoint}, null, changeQuickRedirect, true, 51454).isSupported) {
            return;
        }
        if ((view == holder.tangramLayout || view == holder.titleView) && holder.feedData != null && holder.adapter != null) {
            holder.adapter.onTopicUnfollowClickWithCallback(holder.feedData, null);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 51453).isSupported) {
                return;
            }
            // The join point uses this holder as both this and target and the clicked view as its
            // argument, built from the static part created at class load.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The aspect decides whether to proceed; proceeding runs ViewClickClosure.run, which
            // unpacks the state in the order holder, view, join point.
            aspect.aroundViewClick(new ViewClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows anything the aspect throws unchanged, including checked throwables, which
            // onClick cannot declare.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked generic cast lets any Throwable escape without a throws clause; the method
     * never returns normally, so its return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
