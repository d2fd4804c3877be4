/*
 * Maps integer view types to the view holders of the author task list: each type constant is
 * numbered when the class loads, and createViewHolder turns a type into a new holder bound to the
 * given parent and listener.
 */
package com.ss.android.homed.pm_usercenter.authortask.viewholder;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.authortask.adapter.TaskActionListener;

public class ViewHolderFactory {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Counter for the type constants below; Java initializes them in textual order, so they get 1
     * through 7 (typeLevelInfo 1, typeLevelLine 7), and inserting or reordering a line renumbers
     * every type after it.
     */
    private  static int nextTypeId = 1;
    public  static final int typeLevelInfo = nextTypeId++;   //用户信息
    public  static final int typeGradeRights = nextTypeId++;     //等级权益
    public  static final int typeLevelBanner = nextTypeId++;     //等级图片
    public  static final int typeUpgradeTaskTitle = nextTypeId++;     //升级任务标题
    public  static final int typeUpgradeTask = nextTypeId++;     //升级任务
    public  static final int typeTaskAwardTitle = nextTypeId++;     //颁发奖励标题
    public  static final int typeLevelLine = nextTypeId++;     //等级分割线

    /**
     * 创建view holder
     */
    public static LevelBaseViewHolder createViewHolder(int viewType, ViewGroup parent, TaskActionListener listener) {
        // A supported PatchProxy result is cast to LevelBaseViewHolder and returned in place of
        // the checks below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewType, parent, listener}, null, changeQuickRedirect, true, 52319);
        if (proxy.isSupported) {
            return (LevelBaseViewHolder) proxy.result;
        }

        if (viewType == typeLevelInfo) {
            return new LevelInfoViewHolder(parent, listener);
        } else if (viewType == typeGradeRights) {
            return new GradeRightsViewHolder(parent, listener);
        } else if (viewType == typeUpgradeTaskTitle) {
            return new UpgradeTaskTitleViewHolder(parent, listener);
        } else if (viewType == typeUpgradeTask) {
            return new UpgradeTaskViewHolder(parent, listener);
        } else if (viewType == typeLevelBanner) {
            return new LevelBannerViewHolder(parent, listener);
        } else if (viewType == typeTaskAwardTitle) {
            return new TaskAwardTitleViewHolder(parent, listener);
        } else if (viewType == typeLevelLine) {
            return new LevelLineViewHolder(parent, listener);
        }

        // Any type not listed, such as 0 or 8, gets an ErrorViewHolder, which takes only the
        // parent and not the listener.
        return new ErrorViewHolder(parent);
    }


}
