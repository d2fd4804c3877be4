/*
 * Declares the contract for holding another user's profile data for display. Setters take the raw
 * user detail, space list, comment callback, add flag and comment permission, and getters return
 * those values or display lists built from them. UISpaceList and UISpaceItem are the plain display
 * models for the space row.
 */
package com.ss.android.homed.pm_usercenter.bean.datahelper;

import com.ss.android.homed.pi_basemodel.advisoryinfo.ICommentPermission;
import com.ss.android.homed.pm_usercenter.bean.SpaceList;
import com.ss.android.homed.pm_usercenter.bean.uibean.UIUserTitleList;
import com.ss.android.homed.pm_usercenter.bean.UserHomeDetail;
import com.ss.android.homed.pm_usercenter.other.data.model.CommentData;

import java.util.ArrayList;

public interface IOtherInfoDataHelper {

    UISpaceList getSpaceItems();

    CommentData getCallback();

    ICommentPermission getCommentPermission();

    UserHomeDetail getUserInfo();

    UIUserTitleList getUserTitles();

    String getUserId();

    String getUserName();

    boolean isAddEnabled();

    void setUserInfo(UserHomeDetail userHomeDetail);

    boolean setSpaceList(SpaceList spaceList);

    void setCallback(CommentData commentData);

    void setAddEnabled(boolean enabled);

    void setCommentPermission(ICommentPermission commentPermission);

    public class UISpaceList extends ArrayList<UISpaceItem> {
    }

    public class UISpaceItem {
        /**
         * Starts as an empty string, so an item built without a cover image keeps a non-null URL.
         */
        public String imageUrl = "";
        public String title;
        public String subtitle;
        public boolean isAddItem;
        public int width;
        public int height;
    }
}
