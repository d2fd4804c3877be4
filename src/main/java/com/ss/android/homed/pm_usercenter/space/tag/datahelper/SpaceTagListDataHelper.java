/*
 * Turns a SpaceList of UserBannerInfo entries into a list of SpaceTagItem rows that all share one
 * width computed from the screen size. setSpaceList stores a new list, stamps lastModified and
 * calls getCount, which rebuilds the tag list only when lastModified differs from the version it
 * last cached. getItem then reads from that built list. Each public method returns the proxy
 * result early when PatchProxy reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.space.tag.datahelper;

import android.content.Context;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.bean.SpaceList;
import com.ss.android.homed.pm_usercenter.bean.UserBannerInfo;
import com.ss.android.homed.pu_feed_card.bean.Image;

import java.util.ArrayList;
import java.util.Objects;

public class SpaceTagListDataHelper
{

    public static ChangeQuickRedirect quickRedirect;
    private SpaceList spaceList = null;
    protected long lastModified = 0;

    private int cachedCount = 0;
    /**
     * The lastModified value the cached count belongs to; before any setSpaceList both are 0, so
     * getCount returns 0 without building anything.
     */
    private long cachedVersion = 0;
    private int itemWidth;
    private int screenWidth;
    private UISpaceList tagList;

    public SpaceTagListDataHelper(Context context)
    {
        screenWidth = DimenUtils.getScreenWidth(context);

        // Three items share the screen width left after a 195dp margin, rounded down after adding
        // 0.5; e.g. a 1080px screen at density 3 gives (1080 - 585 + 0.5) / 3 = 165.
        itemWidth = (int) ((screenWidth - (int) DimenUtils.dip2Px(context, 195.0F) + 0.5F) / 3.0F);
    }

    public boolean setSpaceList(SpaceList spaceList)
    {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{spaceList}, this, quickRedirect, false, 64281);
        if (proxy.isSupported)
            return (boolean) proxy.result;
        // An equal list is ignored and returns false, so the timestamp and the cached count stay
        // as they were.
        if (!Objects.equals(this.spaceList, spaceList))
        {
            this.spaceList = spaceList;
            this.lastModified = System.currentTimeMillis();
            // Calling getCount here rebuilds tagList at once, so getItem sees the new items
            // without a separate count call.
            this.getCount();
            return true;
        }
        return false;
    }

    public int getCount()
    {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64282);
        if (proxy.isSupported)
            return (int) proxy.result;
        // The tag list is rebuilt only when the space list changed since the last count
        if (this.cachedVersion == this.lastModified)
        {
            return this.cachedCount;
        }

        this.rebuildTagList();

        if (this.tagList != null)
        {
            this.cachedCount = this.tagList.size();
        } else
        {
            this.cachedCount = 0;
        }

        this.cachedVersion = this.lastModified;
        return this.cachedCount;
    }

    public SpaceTagItem getItem(int position)
    {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, quickRedirect, false, 64283);
        if (proxy.isSupported)
            return (SpaceTagItem) proxy.result;
        // A position out of range, or a list that was never built, gives null instead of an
        // exception.
        if (this.tagList != null && position < this.tagList.size() && position >= 0)
        {
            return this.tagList.get(position);
        }

        return null;
    }

    public void rebuildTagList()
    {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64284).isSupported)
            return;

        UISpaceList tagList = null;
        // A null or empty space list leaves tagList null, which getCount reports as a count of 0.
        if (this.spaceList != null && this.spaceList.size() > 0)
        {
            tagList = new UISpaceList();
            for (UserBannerInfo userBannerInfo : this.spaceList)
            {
                // Null entries are skipped, so the count can be smaller than spaceList.size().
                if (userBannerInfo != null)
                {
                    SpaceTagItem tagItem = new SpaceTagItem();

                    String title = userBannerInfo.getTitle();
                    String subtitle = userBannerInfo.getSummary();

                    int width = itemWidth;

                    tagItem.title = title;
                    tagItem.subtitle = subtitle;
                    Image cover = userBannerInfo.getCover();
                    // Without a cover, imageUrl keeps its empty default.
                    if (cover != null)
                    {
                        tagItem.imageUrl = cover.getUrl();
                    }
                    // Gap and width both take the shared item width.
                    tagItem.gap = tagItem.width = width;

                    tagList.add(tagItem);
                }
            }
        }
        this.tagList = tagList;
    }

    public class SpaceTagItem
    {

        public String title;
        public String subtitle;
        public int width;
        public int gap;
        public String imageUrl = "";
    }


    public class UISpaceList extends ArrayList<SpaceTagItem>
    {

    }
}
