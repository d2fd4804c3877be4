/*
 * RecyclerView adapter that shows space tag rows from a SpaceTagListDataHelper it receives through
 * onData. Because it implements DataCallback, it can be passed straight to the view model's
 * withDataHelper. Until a helper arrives, the list is empty and binding is skipped. Every row uses
 * one layout whatever the view type. SpaceTagViewHolder fills a square image and a title from a
 * SpaceTagItem and installs the click listener, which reports the item to the ItemClickListener
 * given to the constructor.
 */
package com.ss.android.homed.pm_usercenter.space.tag.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.space.tag.datahelper.SpaceTagListDataHelper;

/**
 * <p>
 *  空间标签列表适配器
 * </p>
 */
public class SpaceTagListAdapter extends RecyclerView.Adapter implements DataCallback<SpaceTagListDataHelper> {

	public static ChangeQuickRedirect patchRedirect;

	private Context context;
	private SpaceTagListDataHelper dataHelper;
	/**
	 * Public so the row click listener can read it through getAdapter; it may be null, in which
	 * case clicks are ignored.
	 */
	public ItemClickListener listener;

	public SpaceTagListAdapter(Context pContext, ItemClickListener pListener) {
        context = pContext;
        listener = pListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType reaches createSpaceTagViewHolder but is used there only for the patch check, so
        // every row inflates the same layout.
        return createSpaceTagViewHolder(parent, viewType);
	}

	public SpaceTagViewHolder createSpaceTagViewHolder(ViewGroup parent, int viewType) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 64280);
		if (proxy.isSupported) {
			return (SpaceTagViewHolder) proxy.result;
		}
		// attachToRoot is false because RecyclerView adds the view itself; the parent only
		// supplies layout params.
		return new SpaceTagViewHolder(LayoutInflater.from(context).inflate(R.layout.pm_usercenter_item_community_list_tag, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only SpaceTagViewHolder instances.
        bindViewHolder((SpaceTagViewHolder) holder, position);
	}

	public void bindViewHolder(SpaceTagViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, patchRedirect, false, 64278).isSupported) {
            return;
        }
        // A null helper leaves the holder unbound; getItemCount returns 0 in that case, so
        // RecyclerView has no positions to ask for.
        if (dataHelper != null) {
            viewHolder.bind(dataHelper.getItem(position), position);
        }
	}

	@Override
	public int getItemCount() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64279);
		if (proxy.isSupported) {
			return (Integer) proxy.result;
		}
		if (dataHelper != null) {
			return dataHelper.getCount();
		} else {
			return 0;
		}
	}

    @Override
    public void onData(SpaceTagListDataHelper pData) {
        // Only stores the reference and calls no notify method; rows change on screen only after
        // the owner notifies the adapter.
        dataHelper = pData;
    }

    /**
	 *  项点击回调
	 */
	public interface ItemClickListener {
		void onItemClick(SpaceTagListDataHelper.SpaceTagItem item);
	}

    public class SpaceTagViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect patchRedirect;

        /**
         * Last item bound; the click listener reads it when the row is tapped.
         */
        public SpaceTagListDataHelper.SpaceTagItem item;

        private SimpleDraweeView image;
        private TextView title;

        public SpaceTagViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
        }

        /**
         * A null item leaves the holder as it was, including its previous item and click listener.
         */
        public void bind(SpaceTagListDataHelper.SpaceTagItem pItem, int position) {
            if (PatchProxy.proxy(new Object[]{pItem, new Integer(position)}, this, patchRedirect, false, 64277).isSupported) {
                return;
            }
            if (pItem != null) {
                item = pItem;

                // An empty URL clears the image, so a recycled holder never shows an old picture.
                if (!TextUtils.isEmpty(pItem.imageUrl)) {
                    image.setImageURI(Uri.parse(pItem.imageUrl));
                } else {
                    image.setImageURI((Uri) null);
                }
                // Both sides take width, so the image is square: an item with width 120 gets a 120
                // by 120 view.
                image.getLayoutParams().width = pItem.width;
                image.getLayoutParams().height = pItem.width;
                // Needed because the LayoutParams object was edited in place, which by itself does
                // not re-measure the view.
                image.requestLayout();

                // An empty title likewise clears whatever text the recycled view held.
                if (!TextUtils.isEmpty(pItem.title)) {
                    title.setText(pItem.title);
                } else {
                    title.setText("");
                }

                // A new listener per bind replaces the one set by any earlier bind of this
                // recycled view.
                itemView.setOnClickListener(new SpaceTagListAdapter$SpaceTagViewHolder$1(this));
            }
        }

        // 供点击监听取外部适配器
        SpaceTagListAdapter getAdapter() {
            return SpaceTagListAdapter.this;
        }
    }
}
