/*
 * Maps an adapter view type to a new recommend-list view holder, giving each holder the same
 * parent ViewGroup and keyword listener.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.viewholder;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.web.search.recommend.adapter.RecommendKeywordsListener;

public class ViewHolderFactory {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Types 1 to 4 build hot-search, recommend, title and hot-top holders. Any other value returns
     * null, so callers must keep their type codes within 1..4 or handle null. Example: viewType 3
     * builds a TitleViewHolder.
     */
    public static BaseRecommendViewHolder createViewHolder(int viewType,
            ViewGroup viewGroup,
            RecommendKeywordsListener recommendKeywordsListener) {
        // A supported PatchProxy result skips the whole mapping and is cast to
        // BaseRecommendViewHolder.
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{Integer.valueOf(viewType), viewGroup, recommendKeywordsListener}, null, quickRedirect,
                true, 43179);
        if (proxy.isSupported) {
            return (BaseRecommendViewHolder) proxy.result;
        }
        if (viewType == 1) {
            return new HotSearchViewHolder(viewGroup, recommendKeywordsListener);
        }
        if (viewType == 2) {
            return new RecommendViewHolder(viewGroup, recommendKeywordsListener);
        }
        if (viewType == 3) {
            return new TitleViewHolder(viewGroup, recommendKeywordsListener);
        }
        if (viewType == 4) {
            return new HotTopViewHolder(viewGroup, recommendKeywordsListener);
        }
        return null;
    }
}
