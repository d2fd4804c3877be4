/*
 * RecyclerView adapter that turns a UICircleTopicCardList into topic rows. getItemViewType reads
 * each card's getType, createHolder maps that number to a holder class and layout, and bindHolder
 * passes the card at that position to the holder's bindData. Every holder it creates except
 * ErrorViewHolder receives the same CircleCardCallback, so taps on those rows reach the adapter's
 * owner.
 */
package com.ss.android.homed.pu_feed_card.circle.adapter.topic;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.circle.adapter.CircleCardCallback;
import com.ss.android.homed.pu_feed_card.circle.datahelper.impl.UICircleTopicCardList;

public class TopicListAdapter4Circle extends RecyclerView.Adapter {
    public static ChangeQuickRedirect patchRedirect;

    private Context context;

    private UICircleTopicCardList topicList;

    private CircleCardCallback adapterListener;

    public TopicListAdapter4Circle(Context context, UICircleTopicCardList datalist, CircleCardCallback listener) {
        this.context = context;
        this.topicList = datalist;
        this.adapterListener = listener;
    }

    public TopicBaseViewHolder createHolder(ViewGroup parent, int viewType) {
        PatchProxyResult retValue = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 65642);
        if (retValue.isSupported) {
            return (TopicBaseViewHolder) retValue.result;
        }

        // Types 1, 2 and 3 pick the content, Pk and more holders. Any other value, for example 0
        // or 4, gets an ErrorViewHolder, whose bindData does nothing.
        if (viewType == 1) {
            return new CircleContentTopicViewHolder(parent, R.layout.com_circle_list_topic_content, adapterListener);
        } else if (viewType == 2) {
            return new CirclePkTopicViewHolder(parent, R.layout.com_circle_list_topic_pk, adapterListener);
        } else if (viewType == 3) {
            return new CircleMoreTopicViewHolder(parent, R.layout.com_circle_list_topic_more, adapterListener);
        } else {
            return new ErrorViewHolder(parent);
        }
    }

    public void bindHolder(TopicBaseViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 65640).isSupported) {
            return;
        }
        // With a null list nothing is bound; the partial payload passed here is always null.
        if (topicList != null) {
            holder.bindData(topicList.get(position), null);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult retValue = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 65641);
        if (retValue.isSupported) {
            return (Integer) retValue.result;
        }

        // A null list reports 0 items, so RecyclerView asks for no positions, and getItemViewType,
        // which does not check for null, is not reached.
        return topicList != null ? topicList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult retValue = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 65639);
        if (retValue.isSupported) {
            return (Integer) retValue.result;
        }

        return topicList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    /**
     * The cast holds because onCreateViewHolder only returns holders from createHolder, all of
     * which are TopicBaseViewHolder subclasses.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((TopicBaseViewHolder) viewHolder, position);
    }
}
