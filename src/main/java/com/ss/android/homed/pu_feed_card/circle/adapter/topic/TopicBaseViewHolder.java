/*
 * Common base for the topic-list rows. It inflates the given layout against the parent and keeps
 * the callback that subclasses use for clicks. bindData is a no-op that subclasses override; the
 * attach and detach hooks only pass through to the superclass after the PatchProxy check.
 */
package com.ss.android.homed.pu_feed_card.circle.adapter.topic;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.circle.adapter.CircleCardCallback;
import com.ss.android.homed.pu_feed_card.circle.datahelper.impl.CircleTopicCardData;

import java.util.List;

public class TopicBaseViewHolder extends VBaseViewHolder {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Null for ErrorViewHolder; the click handlers check it before use.
     */
    protected CircleCardCallback adapterListener;

    public TopicBaseViewHolder(ViewGroup parent, int layoutId, CircleCardCallback listener) {
        // attachToRoot is false because RecyclerView adds the view itself, while the parent still
        // supplies the layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));

        adapterListener = listener;
    }

    /**
     * Left empty, so holders that do not override it, such as ErrorViewHolder, bind nothing.
     */
    public void bindData(CircleTopicCardData data, List<Object> partial) {

    }

    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 65638).isSupported) {
            return;
        }

        super.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 65637).isSupported) {
            return;
        }

        super.onViewDetachedFromWindow();
    }
}
