/*
 * Level-list holder whose whole item view is a BannerViewDotInside. The constructor gives the
 * banner a fixed aspect ratio from the screen width. bind supplies the banner list and forwards
 * item clicks to the TaskActionListener. Attach and detach start and stop auto play, so the banner
 * only cycles while it is on screen.
 */
package com.ss.android.homed.pm_usercenter.authortask.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;
import com.ss.android.homed.pm_usercenter.authortask.adapter.TaskActionListener;
import com.evsaria.android.uikit.view.banner.BannerAdapter;
import com.evsaria.android.uikit.view.banner.BannerItem;
import com.evsaria.android.uikit.view.banner.BannerViewDotInside;

public class LevelBannerViewHolder extends LevelBaseViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    private BannerViewDotInside bannerView;
    public TaskActionListener listener;
    private int screenWidth;

    public LevelBannerViewHolder(ViewGroup parent, TaskActionListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(2131493387, parent, false));
        this.listener = listener;
        initBanner();
    }

    private void initBanner() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 52306).isSupported) {
            return;
        }
        // The inflated root itself must be a BannerViewDotInside, otherwise this cast throws.
        this.bannerView = (BannerViewDotInside) this.itemView;
        this.screenWidth = DimenUtils.getScreenWidth(this.itemView.getContext());
        // Height keeps a 335:88 ratio to the screen width minus 20dp on each side. For example, a
        // 1080px screen at density 3 gives (1080 - 120) / 335 * 88, about 252px.
        this.bannerView.getLayoutParams().height = (int) ((this.screenWidth - (((int) DimenUtils.dip2Px(this.itemView.getContext(), 20.0f)) * 2)) / 335.0f * 88.0f);
    }

    @Override // com.ss.android.homed.pm_usercenter.authortask.viewholder.LevelBaseViewHolder
    public void bind(AuthorLevelDataHelper dataHelper, int position) {
        if (PatchProxy.proxy(new Object[]{dataHelper, new Integer(position)}, this, patchRedirect, false, 52307).isSupported || dataHelper == null) {
            return;
        }
        // Each bind replaces the banner items and registers a new click listener in place of the
        // old one.
        this.bannerView.setItems(dataHelper.getBannerList());
        this.bannerView.setOnItemClick(new BannerAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // com.evsaria.android.uikit.view.banner.BannerAdapter.OnItemClickListener
            public void onItemClick(BannerItem item, int position) {
                if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, patchRedirect, false, 52305).isSupported) {
                    return;
                }
                // The listener field is read at click time, and a null one ignores the click. The
                // cast requires every banner item to be an AuthorLevelDataHelper.BannerItem.
                if (LevelBannerViewHolder.this.listener != null) {
                    LevelBannerViewHolder.this.listener.onBannerClick((AuthorLevelDataHelper.BannerItem) item);
                }
            }
        });
    }

    @Override // com.alibaba.android.vlayout.VBaseViewHolder
    public void onViewAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 52311).isSupported) {
            return;
        }
        // The base callback runs first; auto play then starts only once the holder is in the
        // window.
        super.onViewAttachedToWindow();
        BannerViewDotInside bannerViewDotInside = this.bannerView;
        if (bannerViewDotInside != null) {
            bannerViewDotInside.startAutoPlay();
        }
    }

    @Override // com.alibaba.android.vlayout.VBaseViewHolder
    public void onViewDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 52309).isSupported) {
            return;
        }
        // Stopping on detach pairs with the start on attach, so a banner scrolled out of view
        // stops cycling.
        super.onViewDetachedFromWindow();
        BannerViewDotInside bannerViewDotInside = this.bannerView;
        if (bannerViewDotInside != null) {
            bannerViewDotInside.stopAutoPlay();
        }
    }
}
