/*
 * Turns a bound UserAccount into the flat row list the modify screen's adapter shows, kept as
 * parallel lists of view types and item objects indexed by adapter position. bindUserInfo updates
 * lastUpdateTime and rebuilds; rebuildAndCount reuses the lists while cachedTime still equals that
 * stamp, and getViewType and getItem read them back. The shown buildItems yields either no rows or
 * one ModifyItem row. The setFirstItem methods edit that first row in place.
 */
package com.ss.android.homed.pm_usercenter.modify.adapter;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.bean.UserAccount;
import com.ss.android.homed.pm_usercenter.modify.adapter.viewholder.ModifyViewHolderFactory;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.image.ImageInfo;

import java.util.ArrayList;

public class ModifyDataSource {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String title;
    private ArrayList<Integer> viewTypes;
    private ArrayList<Object> items;
    private UserAccount userInfo;
    private ImageList imageList;

    /**
     * itemCount, cachedTime and lastUpdateTime form the rebuild cache: both times start at 0, so
     * until bindUserInfo runs the cache counts as fresh and rebuildAndCount returns 0 without
     * building anything.
     */
    private int itemCount;
    protected long lastUpdateTime;
    private long cachedTime;

    public int bindUserInfo(UserAccount userInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 56769);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        this.userInfo = userInfo;
        // Updating the timestamp is what makes the following rebuildAndCount rebuild instead of
        // returning the cached count; the return value is always 0.
        lastUpdateTime = System.currentTimeMillis();
        rebuildAndCount();
        return 0;
    }

    public void setFirstItemSubtitle(String subtitle) {
        if (PatchProxy.proxy(new Object[]{subtitle}, this, changeQuickRedirect, false, 56765).isSupported) {
            return;
        }
        // getItem(0) returns null before the first build, so the field write throws
        // NullPointerException. It throws IndexOutOfBoundsException when no row was built, and the
        // assignment throws ClassCastException if row 0 is not a ModifyItem. Each case is
        // swallowed, and the call then does nothing.
        try {
            ModifyItem modifyItem = getItem(0);
            modifyItem.subtitle = subtitle;
        } catch (Exception e) {
            return;
        }
    }

    public void setFirstItemImageUrl(String imageUrl) {
        if (PatchProxy.proxy(new Object[]{imageUrl}, this, changeQuickRedirect, false, 56772).isSupported) {
            return;
        }
        try {
            ModifyItem modifyItem = getItem(0);
            // The edit lands on the cached object itself and leaves lastUpdateTime alone, so
            // rebuildAndCount keeps serving the same list, now holding the new value.
            modifyItem.imageUrl = imageUrl;
        } catch (Exception e) {
            return;
        }
    }

    public void setFirstItemValue(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 56768).isSupported) {
            return;
        }
        try {
            ModifyItem modifyItem = getItem(0);
            modifyItem.value = value;
        } catch (Exception e) {
            return;
        }
    }

    /** What the copy button copies: the link the business and designer providers keep as the title (showInfo). */
    public String getAvatarUrl() {
        // Returns the title field, the same value getTitle gives; setTitle is its only writer
        // here.
        return title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int rebuildAndCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56767);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Example: after bindUserInfo at time 1000, the first call builds and sets cachedTime to
        // 1000; later calls return itemCount without rebuilding until lastUpdateTime moves again.
        if (cachedTime == lastUpdateTime) {
            return itemCount;
        }
        // Rows are built into fresh lists and only then swapped in, so getViewType and getItem
        // keep reading the previous lists until the swap.
        ArrayList<Integer> viewTypes = new ArrayList();
        ArrayList<Object> items = new ArrayList();
        ImageList imageList = new ImageList();
        buildItems(viewTypes, items);
        this.itemCount = viewTypes.size();
        this.viewTypes = viewTypes;
        this.items = items;
        this.imageList = imageList;
        this.cachedTime = lastUpdateTime;
        return itemCount;
    }

    private void buildItems(ArrayList<Integer> viewTypes, ArrayList<Object> items) {
        if (PatchProxy.proxy(new Object[]{viewTypes, items}, this, changeQuickRedirect, false, 56770).isSupported) {
            return;
        }

        // With no user bound, no row is added and the count becomes 0.
        if (userInfo != null) {
            ModifyItem userInfoItem = new ModifyItem();
            userInfoItem.key = userInfo.getPhoneNumber();
            userInfoItem.subtitle = userInfo.getSessionToken();
            // A business account gets the logo-change hint; an account with no inner user info, or
            // any other account, gets the avatar-change hint.
            if (userInfo.getUserInfo() != null && userInfo.getUserInfo().isBusinessAccount()) {
                userInfoItem.hint = "点击修改logo";
            } else {
                userInfoItem.hint = "点击修改头像";
            }
            userInfoItem.imageUrl = userInfo.getDescription();
            userInfoItem.actionText = "签名";
            items.add(userInfoItem);
            viewTypes.add(ModifyViewHolderFactory.TYPE_USER_INFO);
        }

    }

    public int getViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 56771);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Returns -1 before the first build; after that, a position at or past itemCount throws
        // IndexOutOfBoundsException.
        return viewTypes != null ? viewTypes.get(position) : -1;
    }

    public <T> T getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 56766);
        if (result.isSupported) {
            return (T) result.result;
        }
        // The cast to T is unchecked, so a wrong expected type fails with ClassCastException only
        // where the caller assigns the result.
        return (T) (items != null ? items.get(position) : null);
    }

    public static class NameItem {
        public String title;
    }

    /**
     * Row model for ModifyImageViewHolderH: a null leftImage or rightImage hides that side, and
     * leftId and rightId are what its click listeners pass to onImageClicked.
     */
    public static class ImageRowItem {
        public String title;
        public ImageInfo leftImage;
        public int leftId;
        public ImageInfo rightImage;
        public int rightId;
    }

    public static class LinkItem {
        public String key;
        public String value;
    }

    public static class ModifyItem {

        public String key;
        public String value;
        public String imageUrl;
        public String actionText;
        public String subtitle;
        public String hint;
    }

}
