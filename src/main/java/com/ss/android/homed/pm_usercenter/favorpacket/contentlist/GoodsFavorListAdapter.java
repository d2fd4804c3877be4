/*
 * Shows goods items as a two-column staggered grid inside a vlayout DelegateAdapter. The data
 * helper arrives through onData and supplies both the item count, via refreshCount, and each
 * position's item, via getGoodsItem; onData only stores it and triggers no refresh. Each bind
 * fills cover, title, price and labels and attaches a fresh
 * GoodsFavorListAdapter$GoodsFavorViewHolder$1, which reports clicks through itemClickListener.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VBaseViewHolder;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.favorpacket.datahelper.GoodsFavorDataHelper;
import com.evsaria.android.uikit.view.LabelsLayout;
import com.evsaria.android.utils.FontUtil;

import java.util.List;

public class GoodsFavorListAdapter extends DelegateAdapter.Adapter<GoodsFavorListAdapter.GoodsFavorViewHolder> implements DataCallback<GoodsFavorDataHelper> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Receives the bound item on click; when it is null, clicks do nothing.
     */
    public GoodsFavorItemClickListener itemClickListener;
    private StaggeredGridLayoutHelper layoutHelper;
    private GoodsFavorDataHelper dataHelper;
    /**
     * Pixel width of one column, used for the square cover and as the width limit for labels.
     */
    public int itemWidth;

    public GoodsFavorListAdapter(Context context, GoodsFavorItemClickListener clickListener) {
        // 10dp in pixels serves as the column gap and as the grid's left and right padding.
        int itemOffset = (int) DimenUtils.dip2Px(context, 10.0f);
        // Item ids are positions (see getItemId), so an id names a slot rather than a particular
        // item.
        setHasStableIds(true);

        this.itemClickListener = clickListener;

        this.layoutHelper = new StaggeredGridLayoutHelper(2, itemOffset);
        this.layoutHelper.setPadding(itemOffset, 0, itemOffset, 0);

        // Three 10dp gaps (left padding, middle gap, right padding) come off the screen width, and
        // the rest is split between two columns. With 10dp = 30px on a 1080px screen, 1080 - 90 +
        // 0.5 truncates to 990, and 990 / 2 gives 495.
        this.itemWidth = (int) (DimenUtils.getScreenWidth(context) - 3*(int) DimenUtils.dip2Px(context, 10.0f) + 0.5f) / 2;
    }

    /**
     * Only stores the helper; a null helper makes getItemCount report 0.
     */
    public void onData(GoodsFavorDataHelper dataHelper) {
        this.dataHelper = dataHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public GoodsFavorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, quickRedirect, false, 54333);
        if (proxy.isSupported) {
            return (GoodsFavorViewHolder) proxy.result;
        }
        return new GoodsFavorViewHolder(viewGroup);
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, which does the binding.
     */
    @Override
    public void onBindViewHolder(@NonNull GoodsFavorViewHolder viewHolder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull GoodsFavorViewHolder viewHolder, int position, @NonNull List<Object> payloads) {
        if (!PatchProxy.proxy(new Object[]{viewHolder, new Integer(position), payloads}, this, quickRedirect, false, 54334).isSupported) {
            // Payloads are ignored, so every bind redraws the whole item.
            viewHolder.bind(position, this.dataHelper);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (!PatchProxy.proxy(new Object[]{recyclerView}, this, quickRedirect, false, 54332).isSupported) {
            super.onDetachedFromRecyclerView(recyclerView);
        }
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the stable id.
        return (long) i;
    }

    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54335);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        GoodsFavorDataHelper goodsFavorDataHelper = this.dataHelper;
        if (goodsFavorDataHelper == null) {
            return 0;
        }
        return goodsFavorDataHelper.refreshCount();
    }

    public class GoodsFavorViewHolder extends VBaseViewHolder {
        public static ChangeQuickRedirect quickRedirect;

        // Read by the click listener, which is declared outside this class.
        final GoodsFavorListAdapter adapter = GoodsFavorListAdapter.this;

        private SimpleDraweeView coverImage;
        private TextView titleView;
        private TextView priceView;
        private LabelsLayout labelsLayout;

        public GoodsFavorViewHolder(ViewGroup viewGroup) {
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pm_usercenter_item_favor_goods_in_list, (ViewGroup) null));
            initViews();
        }

        private void initViews() {
            if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54329).isSupported) {
                this.coverImage = (SimpleDraweeView) this.itemView.findViewById(R.id.image_cover);
                this.titleView = (TextView) this.itemView.findViewById(R.id.text_title);
                this.priceView = (TextView) this.itemView.findViewById(R.id.text_price);
                FontUtil.applyDinBold(this.priceView);
                this.labelsLayout = (LabelsLayout) this.itemView.findViewById(R.id.labelsLayout);
                // Labels start hidden; bind shows them only for items that have some.
                this.labelsLayout.setVisibility(View.GONE);
                // The cover is a square of itemWidth on both sides.
                this.coverImage.getLayoutParams().width = GoodsFavorListAdapter.this.itemWidth;
                this.coverImage.getLayoutParams().height = GoodsFavorListAdapter.this.itemWidth;
                this.itemView.requestLayout();
            }
        }

        public void bind(int position, GoodsFavorDataHelper dataHelper) {
            if (!PatchProxy.proxy(new Object[]{new Integer(position), dataHelper}, this, quickRedirect, false, 54330).isSupported) {
                if (dataHelper == null) {
                    return;
                }
                // A null item leaves the holder's previous contents and click listener in place.
                final GoodsFavorDataHelper.FavorGoodsItem item = dataHelper.getGoodsItem(position);
                if (item != null) {
                    this.coverImage.setImageURI(item.imageUrl);
                    this.titleView.setText(item.title);
                    setPrice(item.priceLabel);
                    // Both branches set visibility because a recycled holder may still show labels
                    // from its last item.
                    if (item.labels == null || item.labels.isEmpty()) {
                        this.labelsLayout.setVisibility(View.GONE);
                    } else {
                        this.labelsLayout.setVisibility(View.VISIBLE);
                        this.labelsLayout.setLabelsWithMaxWidth(item.labels, GoodsFavorListAdapter.this.itemWidth);
                    }
                    // A new listener per bind ties the click to this item rather than to the
                    // holder's position.
                    this.itemView.setOnClickListener(new GoodsFavorListAdapter$GoodsFavorViewHolder$1(this, item));
                }
            }
        }

        private void setPrice(String price) {
            if (!PatchProxy.proxy(new Object[]{price}, this, quickRedirect, false, 54331).isSupported) {
                if (!TextUtils.isEmpty(price)) {
                    SpannableString spannableString = new SpannableString(price);
                    try {
                        // Only the first ¥ is shrunk, to 0.6875 of the text size; in "¥99" just
                        // index 0 becomes smaller while the digits keep full size.
                        int index = price.indexOf("¥");
                        if (index >= 0 && index + 1 <= price.length()) {
                            spannableString.setSpan(new RelativeSizeSpan(0.6875f), index, index + 1, 33);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    this.priceView.setText(spannableString);
                    this.priceView.setVisibility(View.VISIBLE);
                    return;
                }
                // A null or empty price hides the price view.
                this.priceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Implemented by the adapter's owner to react to a tapped goods item.
     */
    public interface GoodsFavorItemClickListener {
        void onSelected(GoodsFavorDataHelper.FavorGoodsItem item);
    }
}
