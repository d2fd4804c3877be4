/*
 * Builds the rows of the user's own page from several stored inputs and hands each new list to the
 * caller as a pending diff. Each setter stores one input and calls buildList. buildList assembles
 * a fresh row list in a fixed order, using the stored inputs and the account from
 * UserCenterManager, and diffs it against the rows last applied. The new rows replace items only
 * when the returned DataResult's getResult is called, and only if no later build has happened
 * since. The lock and version tie these two steps together.
 */
package com.ss.android.homed.pm_usercenter.my.datahelper;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.collection2.DataResult;
import com.ss.android.homed.pi_basemodel.guide.GuideInfo;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.UserCenterUtils;
import com.ss.android.homed.pm_usercenter.bean.CreatorInfo;
import com.ss.android.homed.pm_usercenter.bean.ReadOnlyServiceList;
import com.ss.android.homed.pm_usercenter.bean.UserAccount;
import com.ss.android.homed.pm_usercenter.bean.UserCardHeader;
import com.ss.android.homed.pm_usercenter.bean.UserCenterMenuHelper;
import com.ss.android.homed.pm_usercenter.bean.UserHomeDetail;
import com.ss.android.homed.pm_usercenter.bean.UserProfileUpdate;
import com.ss.android.homed.pm_usercenter.bean.UserTitleList;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacket;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacketList;
import com.ss.android.homed.pm_usercenter.my.CountFormatter;
import com.ss.android.homed.pm_usercenter.my.datahelper.flags.FlagStore;
import com.ss.android.homed.pm_usercenter.my.datahelper.flags.FlagStoreImpl;
import com.ss.android.homed.pm_usercenter.my.viewholder.favor.HorizonFavorViewHolderFactory;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.evsaria.android.uikit.recyclerview.DiffHelper;
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyPageDataHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rows last applied through a DataResult; null until the first apply. getItem and getItemCount
     * read this list, so they report the applied rows, never a pending build.
     */
    public ArrayList<ListItem> items;
    /**
     * Held while a build diffs against items, and while a DataResult checks version and swaps in
     * its rows.
     */
    public final Object lock = new Object();
    /**
     * Incremented by every build that yields a diff. A DataResult applies its rows only if version
     * still equals the value it captured.
     */
    public volatile int version;
    private UserProfileUpdate userInfoData;
    private ReadOnlyServiceList publishData;
    private ReadOnlyServiceList moreData;
    private CreatorInfo favorPacketData;
    private FavorPacketList favorPacketList;
    private UserCardHeader userInfo;
    private GuideInfo guide;
    /**
     * Header label cached by buildUserInfoItem and reused while userInfo has not changed.
     */
    private UserHeaderData userInfoItem;
    /**
     * Passed to UICreatorInfo and to UserCenterMenuHelper.toCardItems whenever cards are built.
     */
    private FlagStore cardFactory;

    /**
     * Builds the first list and applies it right away, so items is set after construction. It
     * stays null only if buildList returns null.
     */
    public MyPageDataHelper(Context context) {
        cardFactory = new FlagStoreImpl();
        DataResult<RecyclerItem> recyclerItemDataResult = buildList();
        if (recyclerItemDataResult != null) {
            recyclerItemDataResult.getResult();
        }
    }

    /**
     * Returns the row at position from the applied list, cast to whatever type the caller expects;
     * a wrong type fails with ClassCastException at the caller. Returns null before any list is
     * applied. A position outside 0 to getItemCount()-1 throws.
     */
    @SuppressWarnings("unchecked")
    public <I extends ListItem> I getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this,
                changeQuickRedirect, false, 57104);
        if (result.isSupported) {
            return (I) result.result;
        }
        if (items == null) return null;
        return (I) items.get(position);
    }

    /**
     * Falls back to type 0 when no list has been applied yet.
     */
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this,
                changeQuickRedirect, false, 57100);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ListItem listItem = getItem(position);
        return listItem != null ? listItem.getItemType() : 0;
    }

    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 57112);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items == null ? 0 : items.size();
    }

    /**
     * Each setter below stores its input and rebuilds the whole list. The change reaches items
     * only when getResult is called on the returned DataResult. The return value is null when
     * buildList yields no diff.
     */
    public DataResult<RecyclerItem> setGuide(GuideInfo guide) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{guide}, this,
                changeQuickRedirect, false, 57115);
        if (result.isSupported) {
            return (DataResult) result.result;
        }
        this.guide = guide;
        return buildList();
    }

    public DataResult<RecyclerItem> clearGuide() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 57116);
        if (result.isSupported) {
            return (DataResult) result.result;
        }
        // With no guide, addHeader builds the title span from an empty string.
        this.guide = null;
        return buildList();
    }

    public DataResult<RecyclerItem> setUserInfoData(UserProfileUpdate userInfoData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userInfoData}, this,
                changeQuickRedirect, false, 57106);
        if (result.isSupported) {
            return (DataResult) result.result;
        }
        this.userInfoData = userInfoData;
        return buildList();
    }

    public DataResult<RecyclerItem> setPublishData(ReadOnlyServiceList publishData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{publishData}, this,
                changeQuickRedirect, false, 57095);
        if (result.isSupported) {
            return (DataResult) result.result;
        }
        this.publishData = publishData;
        return buildList();
    }

    public DataResult<RecyclerItem> setMoreData(ReadOnlyServiceList moreData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{moreData}, this,
                changeQuickRedirect, false, 57102);
        if (result.isSupported) {
            return (DataResult) result.result;
        }
        this.moreData = moreData;
        return buildList();
    }

    public DataResult<RecyclerItem> setFavorPacketList(FavorPacketList favorPacketList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{favorPacketList}, this,
                changeQuickRedirect, false, 57105);
        if (result.isSupported) {
            return (DataResult) result.result;
        }
        this.favorPacketList = favorPacketList;
        return buildList();
    }

    public DataResult<RecyclerItem> setFavorPacketData(CreatorInfo favorPacketData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{favorPacketData}, this,
                changeQuickRedirect, false, 57096);
        if (result.isSupported) {
            return (DataResult) result.result;
        }
        this.favorPacketData = favorPacketData;
        return buildList();
    }

    public DataResult<RecyclerItem> setUserInfo(UserCardHeader userInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userInfo}, this,
                changeQuickRedirect, false, 57113);
        if (result.isSupported) {
            return (DataResult) result.result;
        }
        this.userInfo = userInfo;
        return buildList();
    }

    public DataResult<RecyclerItem> refresh() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 57110);
        if (result.isSupported) {
            return (DataResult) result.result;
        }
        // Rebuilds from the same stored inputs, so changes read from UserCenterManager, such as
        // login state and account data, reach the rows.
        return buildList();
    }

    private DataResult<RecyclerItem> buildList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 57114);
        if (result.isSupported) {
            return (DataResult) result.result;
        }
        // Rows are rebuilt from scratch each time, in the order below: header first, the two grid
        // groups last. Any row except the header may be left out by its own checks.
        ArrayList<ListItem> newItems = new ArrayList<>();
        addHeader(newItems);
        // Logged in, the order is header, publish entry, favor packets, asset card, then the
        // groups. Logged out, it is header, favor packets, then the groups.
        if (UserCenterManager.getInstance().isLoggedIn()) {
            addPublishEntry(newItems);
            addFavorPackets(newItems);
            addAssetCard(newItems);
        } else {
            addFavorPackets(newItems);
        }
        addPersonalCenterGroup(newItems);
        addMoreFunctionGroup(newItems);
        synchronized (lock) {
            // Diffs against the last applied items, not against a pending list from an earlier
            // build that was never applied. A null diff makes buildList return null and leaves
            // version unchanged.
            RecyclerItem recyclerItem = DiffHelper.calculateDiff(new ItemDiffCallback(items, newItems));
            if (recyclerItem != null) {
                // Example: two builds capture versions 4 and 5. Calling getResult on the version 4
                // result then returns null and keeps items. The version 5 result applies its rows.
                version += 1;
                int resultVersion = this.version;
                return new DataResult<RecyclerItem>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public RecyclerItem getResult() {
                        return getRecyclerItem();
                    }

                    public RecyclerItem getRecyclerItem() {
                        PatchProxyResult result1 = PatchProxy.proxy(new Object[0], this,
                                changeQuickRedirect, false, 57090);
                        if (result1.isSupported) {
                            return (RecyclerItem) result1.result;
                        }
                        synchronized (lock) {
                            // Only apply the diff if no newer list was built in the meantime.
                            if (resultVersion == version) {
                                // Once these rows are applied, later builds diff against them.
                                items = newItems;
                                return recyclerItem;
                            } else {
                                return null;
                            }
                        }
                    }
                };
            }
        }
        return null;
    }

    private void addHeader(ArrayList<ListItem> newItems) {
        if (PatchProxy.proxy(new Object[]{newItems}, this,
                changeQuickRedirect, false, 57098).isSupported) {
            return;
        }
        // A header row is always added; its fields depend on whether an account is present.
        UserInfo2 header = new UserInfo2();
        UserAccount account = UserCenterManager.getInstance().getUserInfo();
        // The label is null while setUserInfo has not supplied a value.
        header.setLabel(buildUserInfoItem());
        if (account != null) {
            if (guide != null) {
                header.buildTitleSpan(guide.getImageUrl());
            } else {
                header.buildTitleSpan("");
            }
            header.setName(account.getSessionToken());
            header.setBio(account.getDescription());
            header.setPhone(account.getDescription());
            header.setCompany("homed://page_modify_user_info");
            header.setPosition("homed://page_user_info?user_id=" + UserCenterManager.getInstance().getUserIdString());
            header.setSchool("homed://page_message_center");
            header.setCity("homed://page_setting");
            // When home detail is present, its values overwrite the bio and phone set just above.
            UserHomeDetail detail = account.getUserInfo();
            if (detail != null) {
                header.setBio(detail.getSignature());
                header.setAge(detail.getLargeImageUrl());
                if (detail.getAvatar() != null) {
                    header.setAddress(detail.getAvatar().getUrl());
                }
                ImageList imageList = detail.getImages();
                if (imageList != null && imageList.size() > 0) {
                    header.setAvatar(imageList);
                }
                UserTitleList userTitleList = detail.getUserTitleList();
                if (userTitleList != null && userTitleList.size() > 0) {
                    // Keeps at most two titles. Example: with three titles, count is 2, and at i =
                    // 1 the second title gets hasMore. With exactly two titles, neither is marked.
                    // The flag is set on the title object from the account's own list.
                    int count = Math.min(2, userTitleList.size());
                    UserTitleList topTitleList = new UserTitleList();
                    for (int i = 0; i < count; i++) {
                        if (i == count - 1 && userTitleList.size() > 2) {
                            userTitleList.get(i).setHasMore(true);
                        }
                        topTitleList.add(userTitleList.get(i));
                    }
                    header.setTitleList(topTitleList);
                }
                header.setPhone(detail.getUserName());
                header.setUserCode(detail.getContent());
            }
            // Falls back to a fixed placeholder text when neither the account nor the detail gave
            // a value.
            if (TextUtils.isEmpty(header.getPhone())) {
                header.setPhone("这个人还没有描述自己。");
            }
            ILogParams logParams = LogParams.create();
            // The enter_from log value differs between this logged-in header and the header built
            // without an account.
            logParams.put("enter_from", "click_my_home");
            header.setLogParams(logParams);
        } else {
            // Without an account, the header keeps the same link targets, and the user page link
            // has an empty user_id.
            header.setCompany("homed://page_modify_user_info");
            header.setPosition("homed://page_user_info?user_id=");
            header.setSchool("homed://page_message_center");
            header.setCity("homed://page_setting");
            ILogParams logParams = LogParams.create();
            logParams.put("enter_from", "my_avatar");
            header.setLogParams(logParams);
        }
        newItems.add(header);
    }

    /**
     * Returns null when no userInfo is stored. Otherwise it keeps a single UserHeaderData. It
     * returns that object unchanged when userInfo equals the card stored in it. If not, it updates
     * that same object in place with the new card, title, home url and cover, so one instance is
     * returned in both cases.
     */
    private UserHeaderData buildUserInfoItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 57108);
        if (result.isSupported) {
            return (UserHeaderData) result.result;
        }
        if (userInfo == null) return null;
        if (userInfoItem != null) {
            if (Objects.equals(userInfo, userInfoItem.getUserInfo())) {
                return userInfoItem;
            }
        } else {
            userInfoItem = new UserHeaderData();
        }
        // setUserInfo stores a new UserCardHeader built from userInfo; the next call compares the
        // current card against that stored object.
        userInfoItem.setUserInfo(userInfo);
        userInfoItem.setTitle(userInfo.getTitle());
        userInfoItem.setHomeUrl(userInfo.getSummary());
        userInfoItem.setImage(userInfo.getCover());
        return userInfoItem;
    }

    private void addPublishEntry(ArrayList<ListItem> newItems) {
        if (PatchProxy.proxy(new Object[]{newItems}, this,
                changeQuickRedirect, false, 57101).isSupported) return;
        UserAccount account = UserCenterManager.getInstance().getUserInfo();
        // The row is skipped when there is no account or the account has no home detail.
        if (account == null) return;
        UserHomeDetail homeDetail = account.getUserInfo();
        if (homeDetail == null) return;
        RelationInfo info = new RelationInfo();
        info.setSubtitle(homeDetail.getNickname());
        info.setTitle(homeDetail.getCity());
        // Like, comment and view counts are turned into display text by CountFormatter.
        info.setContent(CountFormatter.formatCount(homeDetail.getLikeCount()));
        info.setDate(CountFormatter.formatCount(homeDetail.getCommentCount()));
        info.setSource(CountFormatter.formatCount(homeDetail.getViewCount()));
        info.setRemark("homed://page_user_info?user_id=" + UserCenterManager.getInstance().getUserIdString());
        info.setLink("homed://page_related_list?user_id=" + UserCenterManager.getInstance().getUserIdString());
        info.setActionUrl("homed://page_fans_list?user_id=" + UserCenterManager.getInstance().getUserIdString());
        // One of two fixed labels is chosen by whether the detail reports a business account.
        info.setDetail(homeDetail.isBusiness() ? "品牌主页" : "个人主页");
        ILogParams logParams = LogParams.create();
        logParams.put("enter_from", "click_my_publish");
        info.setLogParams(logParams);
        newItems.add(info);
    }

    /**
     * Adds the creator card only when favorPacketData is set, an account with home detail exists,
     * and that detail reports isOnline.
     */
    private void addAssetCard(ArrayList<ListItem> newItems) {
        if (PatchProxy.proxy(new Object[]{newItems}, this,
                changeQuickRedirect, false, 57107).isSupported) return;
        if (favorPacketData == null) return;
        UserAccount account = UserCenterManager.getInstance().getUserInfo();
        if (account == null) return;
        UserHomeDetail homeDetail = account.getUserInfo();
        if (homeDetail == null) return;
        if (!homeDetail.isOnline()) {
            return;
        }
        UICreatorInfo creatorInfo = new UICreatorInfo(favorPacketData, cardFactory);
        newItems.add(creatorInfo);
    }

    private void addFavorPackets(ArrayList<ListItem> newItems) {
        if (PatchProxy.proxy(new Object[]{newItems}, this,
                changeQuickRedirect, false, 57099).isSupported) return;
        UserAccount account = UserCenterManager.getInstance().getUserInfo();
        // The packet strip appears only when there is no account, or the profile is not complete,
        // and a packet list has been set.
        boolean noComplete = account == null || !account.isProfileComplete();
        if (noComplete && favorPacketList != null) {
            UIFavorPacketList uiFavorPacketList = new UIFavorPacketList();
            // Converts at most the first five packets, skipping any that convert to null, then
            // always appends the create entry last. Example: seven packets give five entries plus
            // the create entry; two packets give two plus it.
            for (int i = 0; i < 5 && i < favorPacketList.size(); i++) {
                FavorPacketItem item = toFavorPacketItem(favorPacketList.get(i));
                if (item != null) {
                    uiFavorPacketList.add(item);
                }
            }
            uiFavorPacketList.add(createAddPacketItem());
            uiFavorPacketList.setSchemeUrl("homed://page_favor_packet_list");
            // Paging and header fields are copied from the full source list, so offset, total and
            // hasMore describe that list rather than the five entries shown.
            uiFavorPacketList.setOffset(favorPacketList.getOffset());
            uiFavorPacketList.setHasMore(favorPacketList.isHasMore());
            uiFavorPacketList.setTotalNumber(favorPacketList.getTotalNumber());
            uiFavorPacketList.setFavoritesListDetail(favorPacketList.getFavoritesListDetail());
            uiFavorPacketList.setFavorButton(favorPacketList.getFavorButton());
            uiFavorPacketList.setShareInfo(favorPacketList.getShareInfo());
            newItems.add(uiFavorPacketList);
        }
    }

    /**
     * The create entry carries no packet data. Only contentCount is set, to CREATE_ITEM_TYPE,
     * while every converted packet gets LIST_ITEM_TYPE there.
     */
    private FavorPacketItem createAddPacketItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 57097);
        if (result.isSupported) {
            return (FavorPacketItem) result.result;
        }
        FavorPacketItem item = new FavorPacketItem();
        item.setContentCount(HorizonFavorViewHolderFactory.CREATE_ITEM_TYPE);
        return item;
    }

    /**
     * Returns null for a null packet. The image is set only when compressImage produces imageInfo;
     * otherwise the entry has no image.
     */
    private FavorPacketItem toFavorPacketItem(FavorPacket favorPacket) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{favorPacket}, this,
                changeQuickRedirect, false, 57103);
        if (proxyResult.isSupported) {
            return (FavorPacketItem) proxyResult.result;
        }
        if (favorPacket == null) return null;
        FavorPacketItem item = new FavorPacketItem();
        if (favorPacket.getImage() != null) {
            UserCenterUtils.ImageResult result = UserCenterUtils.compressImage(favorPacket.getImage(),
                    400, 1.0f, 1.0f, -2);
            if (result.imageInfo != null) {
                item.setImage(result.imageInfo);
            }
        }
        item.setPacket(favorPacket);
        item.setName(favorPacket.getName());
        item.setFavoriteId(favorPacket.getFavoriteId());
        item.setCanRename(favorPacket.isCanRename());
        item.setContentType(favorPacket.getFavorPacketType());
        item.setFavorPacketType(favorPacket.getContentCount());
        item.setAvatar(favorPacket.getFromUserAvatar());
        item.setHasNew(favorPacket.isHasNew());
        item.setContentCount(HorizonFavorViewHolderFactory.LIST_ITEM_TYPE);
        return item;
    }

    /**
     * Adds a grid group built from publishData only when toCardItems returns a non-empty list; the
     * group title is fixed.
     */
    private void addPersonalCenterGroup(ArrayList<ListItem> newItems) {
        if (PatchProxy.proxy(new Object[]{newItems}, this,
                changeQuickRedirect, false, 57109).isSupported)
            return;
        List<UIGridEntrance> uiPublishList = UserCenterMenuHelper.toCardItems(publishData, cardFactory);
        if (uiPublishList == null || uiPublishList.isEmpty()) return;
        UIGridEntranceList uiGridEntranceList = new UIGridEntranceList("个人中心");
        uiGridEntranceList.setEntrances(uiPublishList);
        newItems.add(uiGridEntranceList);
    }

    /**
     * Same as the group above, built from moreData, with its own fixed title.
     */
    private void addMoreFunctionGroup(ArrayList<ListItem> newItems) {
        if (PatchProxy.proxy(new Object[]{newItems}, this,
                changeQuickRedirect, false, 57111).isSupported)
            return;
        List<UIGridEntrance> uiPublishList = UserCenterMenuHelper.toCardItems(moreData, cardFactory);
        if (uiPublishList == null || uiPublishList.isEmpty()) return;
        UIGridEntranceList uiGridEntranceList = new UIGridEntranceList("更多功能");
        uiGridEntranceList.setEntrances(uiPublishList);
        newItems.add(uiGridEntranceList);
    }

    /**
     * Diff callback over two row lists. A null list counts as empty, which covers the first build,
     * when items is still null.
     */
    private static class ItemDiffCallback extends DiffHelper.DiffCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ArrayList<ListItem> oldList;
        private ArrayList<ListItem> newList;

        ItemDiffCallback(ArrayList<ListItem> oldList, ArrayList<ListItem> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                    changeQuickRedirect, false, 57093);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return oldList == null ? 0 : oldList.size();
        }

        @Override
        public int getNewListSize() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                    changeQuickRedirect, false, 57091);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return newList == null ? 0 : newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)}, this,
                    changeQuickRedirect, false, 57092);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Rows are paired when their prime keys match; TextUtils.equals treats two null keys
            // as equal.
            return TextUtils.equals(oldList.get(oldItemPosition).getPrimeKey(), newList.get(newItemPosition).getPrimeKey());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)}, this,
                    changeQuickRedirect, false, 57094);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Paired rows count as unchanged only when equals holds, so each row type's equals
            // decides whether the diff reports a change.
            return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
        }
    }

}
