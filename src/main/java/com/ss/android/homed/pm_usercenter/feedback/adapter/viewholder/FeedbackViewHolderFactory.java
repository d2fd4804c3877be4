/*
 * Assigns the list's view type ids and maps each one to its holder class; the adapter's
 * onCreateViewHolder calls create with the type the helper reported.
 */
package com.ss.android.homed.pm_usercenter.feedback.adapter.viewholder;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.feedback.adapter.FeedbackAdapterCallback;

public class FeedbackViewHolderFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Counter read once per constant below, in declaration order, giving TYPE_TIME 1,
     * TYPE_TEXT_LEFT 2, TYPE_TEXT_RIGHT 3, TYPE_IMAGE_LEFT 4 and TYPE_IMAGE_RIGHT 5; reordering or
     * inserting a line renumbers every later type.
     */
    private static int nextTypeId = 1;
    public static final int TYPE_TIME = nextTypeId++;
    public static final int TYPE_TEXT_LEFT = nextTypeId++;
    public static final int TYPE_TEXT_RIGHT = nextTypeId++;
    public static final int TYPE_IMAGE_LEFT = nextTypeId++;
    public static final int TYPE_IMAGE_RIGHT = nextTypeId++;

    public static BaseFeedbackViewHolder create(int viewType, ViewGroup parent, int layoutId, FeedbackAdapterCallback callback) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{ viewType, parent, layoutId, callback }, null, changeQuickRedirect, true, 54904);
        if (result.isSupported) {
            return (BaseFeedbackViewHolder) result.result;
        }

        // Compared by value, so a type of 3 yields a FeedbackTextRightViewHolder.
        if (viewType == TYPE_TIME) {

            return new FeedbackTimeViewHolder(parent, layoutId, callback);
        } else if (viewType == TYPE_TEXT_LEFT) {

            return new FeedbackTextLeftViewHolder(parent, layoutId, callback);
        } else if (viewType == TYPE_TEXT_RIGHT) {

            return new FeedbackTextRightViewHolder(parent, layoutId, callback);
        } else if (viewType == TYPE_IMAGE_LEFT) {

            return new FeedbackImageLeftViewHolder(parent, layoutId, callback);
        } else if (viewType == TYPE_IMAGE_RIGHT) {

            return new FeedbackImageRightViewHolder(parent, layoutId, callback);
        }

        // Any id outside 1 to 5 returns null.
        return null;
    }
}
